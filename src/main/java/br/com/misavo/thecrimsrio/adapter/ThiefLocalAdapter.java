/*
 * Lists theft locations and lets the user attempt a theft at each one. Each row shows the
 * location's name, stamina cost, money range and picture. Tapping its button opens a blocking
 * progress dialog, logs an analytics event and posts the location id with the saved access token.
 * The reply closes the dialog and then either publishes the returned user to profileManager and
 * reports the outcome, shows the server's message, or shows a generic server error; a transport
 * failure ends in a short toast.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.entity.ThiefLocal;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.model.ThiefStealModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.util.Logg;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThiefLocalAdapter extends RecyclerView.Adapter<ThiefLocalViewHolder> {


    /**
     * The progress dialog currently shown; showLoading replaces it and closeLoading dismisses
     * whatever it holds.
     */
    private ProgressDialog dialog;

    /**
     * Used to publish the user returned by a successful theft.
     */
    @Inject ProfileManager profileManager;

    private List<ThiefLocal> thiefLocals;
    private Context context;
    /**
     * Profile name sent with each analytics event.
     */
    private String profileName;
    public ThiefLocalAdapter(Context context, List<ThiefLocal> mThiefLocals, String profileName) {
        this.thiefLocals = mThiefLocals;
        this.context = context;
        this.profileName = profileName;

        // profileManager is set only from this line on, so the application's component must
        // already exist when an adapter is built.
        CustomApplication.appComponent.inject(this);
    }

    @Override
    public ThiefLocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thief_local, parent, false);
        return new ThiefLocalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ThiefLocalViewHolder holder, int position) {
        final ThiefLocal thiefLocal = this.thiefLocals.get(position);

        holder.txtTitle.setText(thiefLocal.nome);
        // The stamina template receives the stamina cost, as text, as its single argument.
        holder.txtEstamina.setText(String.format(context.getResources().getString(R.string.template_estamina), String.valueOf(thiefLocal.attr_estamina)));
        // The money template receives the minimum and then the maximum, in that order.
        holder.txtMoney.setText(String.format(context.getResources().getString(R.string.template_money), String.valueOf(thiefLocal.attr_grana_minimo), String.valueOf(thiefLocal.attr_grana_maximo)));

        // picture is appended to the BASE_URL string resource, and Picasso loads the result into
        // the row's image.
        Picasso.with(context).load(context.getString(R.string.BASE_URL)+thiefLocal.picture).into(holder.imgThiefLocal);

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a tap always acts on the location bound last.
        holder.fabSteal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the request so that the non-cancelable dialog blocks further taps
                // until a reply arrives.
                showLoading();

                AnalyticsHelper.eventStealLocal(profileName, thiefLocal.nome);

                ApiClient api = new ApiClient(context);
                // enqueue runs the request off the main thread, and on Android Retrofit delivers
                // the callback back on the main thread.
                Call<ThiefStealModelRest> call = api.service.postThiefSteal(Preferences.getAccessToken(context), thiefLocal.id);
                call.enqueue(new Callback<ThiefStealModelRest>() {
                    @Override
                    public void onResponse(Call<ThiefStealModelRest> call, Response<ThiefStealModelRest> response) {
                        // The dialog is closed first on every response path, whatever the outcome.
                        closeLoading();

                        // There are three outcomes: an HTTP success whose body reports success, an
                        // HTTP success whose body reports failure, and a non-2xx status.
                        if (response.isSuccessful() && response.body().getSuccess()) {
                            // The updated user is handed to profileManager before the alert is
                            // built.
                            profileManager.publish(response.body().data.user);

                            AlertDialog.Builder alert = new AlertDialog.Builder(context);

                            alert.setCancelable(true);
                            // ganhou picks the template. The success one gets six arguments,
                            // ending with the money gained; the failure one gets five and stops
                            // after charisma.
                            if (response.body().data.ganhou) {
                                alert.setMessage(String.format(
                                    context.getResources().getString(R.string.msg_thief_success),
                                    response.body().data.mensagem,
                                    String.valueOf(response.body().data.attr_forca),
                                    String.valueOf(response.body().data.attr_resistencia),
                                    String.valueOf(response.body().data.attr_inteligencia),
                                    String.valueOf(response.body().data.attr_carisma),
                                    String.valueOf(response.body().data.attr_grana)
                                ));
                            } else {
                                alert.setMessage(String.format(
                                    context.getResources().getString(R.string.msg_thief_failure),
                                    response.body().data.mensagem,
                                    String.valueOf(response.body().data.attr_forca),
                                    String.valueOf(response.body().data.attr_resistencia),
                                    String.valueOf(response.body().data.attr_inteligencia),
                                    String.valueOf(response.body().data.attr_carisma)
                                ));
                            }
                            alert.show();

                        } else if(response.isSuccessful()) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setCancelable(true);
                            // The HTTP call succeeded but the body's success flag is false, so the
                            // server's own message is shown.
                            alert.setMessage(response.body().getMessage());
                            alert.show();

                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setCancelable(true);
                            // A non-2xx status shows a fixed server-error title and description
                            // from resources.
                            alert.setTitle(context.getResources().getString(R.string.erro_servidor_title));
                            alert.setMessage(context.getResources().getString(R.string.erro_servidor_description));
                            alert.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ThiefStealModelRest> call, Throwable t) {
                        // On a transport failure the dialog is dismissed, the error logged and
                        // the user told that it failed.
                        dialog.dismiss();
                        Toast.makeText(context, "Houve um problema no rolô, tenta de novo mais tarde", Toast.LENGTH_SHORT).show();

                        // The throwable's message is logged under the tag "teste".
                        Logg.e("teste", t.getMessage());
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        return this.thiefLocals.size();
    }

    /**
     * Each call builds a fresh indeterminate dialog that the back button cannot dismiss.
     */
    private void showLoading() {
        this.dialog = new ProgressDialog(context);
        this.dialog.setMessage(context.getResources().getString(R.string.msg_waiting_steal));
        this.dialog.setIndeterminate(true);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }
    private void closeLoading() {
        // Must follow showLoading, which sets the dialog this dismisses.
        this.dialog.dismiss();
    }
}
