/*
 * Static helpers over the private SharedPreferences file Pref_Crims. They store the access token
 * as a string and a tutorial-seen flag as a boolean. Every call reopens the file by name from the
 * given Context.
 */
package br.com.misavo.thecrimsrio.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static final String PREF = "Pref_Crims";
    private static final String PREF_ACCESS_TOKEN = "access_token_round_2";
    private static final String PREF_VIEW_TUTORIAL = "view_tutorial";

    public static void setAccessToken(Context ctx, String token){
        SharedPreferences pref = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREF_ACCESS_TOKEN, token);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getAccessToken already sees the new token.
        editor.apply();
    }

    public static String getAccessToken(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // With nothing saved, this returns an empty string rather than null.
        return pref.getString(PREF_ACCESS_TOKEN, "");
    }

    /**
     * The flag can only be set to true here. Before the first call, getViewTutorial reports false.
     */
    public static void setViewTutorial(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_VIEW_TUTORIAL, true);
        editor.apply();
    }

    public static boolean getViewTutorial(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return pref.getBoolean(PREF_VIEW_TUTORIAL, false);
    }

}
