/*
 * Shows the app's modal messages and one loading spinner through static calls that take the
 * Context of the screen to draw on. The connection error, account block, maintenance, generic
 * error, update prompt and reward offer each build an AlertDialog and show it at once; their
 * buttons either end the process or pass the click to the caller's listener. loading and
 * loadingClose share one ProgressDialog held in a static field, so only the most recently kept
 * spinner can be closed.
 */
package br.com.misavo.thecrimsrio.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class Alert {

    /**
     * Shared across calls: it is created from the Context passed to loading, reused while loading
     * is called with that same Context, and dropped by loadingClose.
     */
    private static ProgressDialog dialog;
    /**
     * With a null context nothing is shown and the listener is never called. "Sair" ends the whole
     * process with System.exit(0); "Tentar novamente" forwards the click unchanged to onClick,
     * which must be non-null or that click throws.
     */
    public static void erroConnection(Context context, final DialogInterface.OnClickListener onClick){
        if(context!=null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Erro de conexão");
            alert.setMessage("");
            alert.setCancelable(false);
            alert.setNegativeButton("Sair", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    System.exit(0);
                }
            });
            alert.setPositiveButton("Tentar novamente", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    onClick.onClick(dialog, whichButton);
                }
            });
            alert.show();
        }
    }
    /**
     * Same null-context rule as erroConnection, but the only button exits the process, and since
     * the dialog is not cancelable, a blocked account cannot get back into the app.
     */
    public static void ban(Context context) {
        if(context!=null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Conta Bloqueada!");
            alert.setMessage("Sua conta foi bloqueada temporariamente, por favor entre em contato conosco pela fanpage");
            alert.setCancelable(false);
            alert.setNegativeButton("Sair", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    System.exit(0);
                }
            });
            alert.show();
        }
    }

    public static void errorGeneric(Context context, String msg, DialogInterface.OnClickListener onClick){
        // Any exception while building or showing, for example from a null context, is swallowed,
        // so the caller gets neither a dialog nor a signal.
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Erro");
            alert.setMessage(msg);
            alert.setCancelable(false);
            alert.setPositiveButton("Ok", onClick);
            alert.show();
        }catch (Exception e){

        }
    }

    public static void messageGeneric(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        // Unlike errorGeneric there is no guard: a null or unusable context throws to the caller.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setCancelable(false);
        alert.setPositiveButton("ATUALIZAR", listener);
        alert.show();
    }

    public static void messageManutence(Context context, DialogInterface.OnClickListener onClick) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Manutenção");
        alert.setMessage("O Servidor esta em manutenção, tente novamente mais tarde");
        alert.setCancelable(false);
        alert.setPositiveButton("FECHAR", onClick);
        alert.show();
    }

    public static void showMsgRechargeMoney(Context context, DialogInterface.OnClickListener onClickListenerSuccess, DialogInterface.OnClickListener onClickListenerFailure){
        try{
            // Cancelable is left at its default, so back or an outside tap can close this dialog
            // without either listener running.
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Ruby Gratis");
            alert.setMessage("Que tal ganhar alguns rubys extra? Assista ao video e ganhe 4 rubys");

            alert.setPositiveButton("Assistir", onClickListenerSuccess);
            alert.setNegativeButton("Assistir depois", onClickListenerFailure);
            alert.show();
        }catch (Exception e){

        }
    }

    public static void loading(Context context, String msg){
        try {
            // A dialog lives in the window of the screen that made it, so another screen gets a
            // new one; the same screen just updates the message and shows it again.
            if(dialog==null || ((ContextWrapper) dialog.getContext()).getBaseContext()!=context){
                dialog = new ProgressDialog(context);
            }
            dialog.setCancelable(false);
            dialog.setMessage(msg);
            dialog.show();
        }catch (Exception e){
            Logg.d("Alert", "Não foi possivel abrir dialog");
        }
    }

    /**
     * With no open dialog the null dereference is caught, so a second close does nothing; dialog
     * is cleared only after dismiss returns.
     */
    public static void loadingClose(){
        try {
            dialog.dismiss();
            dialog = null;
        }catch (Exception e){

        }
    }

}
