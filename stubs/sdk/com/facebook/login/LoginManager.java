// Stand-in for the Facebook SDK's LoginManager, written for this app: logging in opens the stand-in
// login screen, FacebookActivity, whose result reaches the callback registered in a CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The permissions are not asked for: the stand-in has no account to grant them. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        activity.startActivityForResult(intent, FacebookActivity.REQUEST_CODE);
    }

    /** Stores the callback in the manager; a later registration replaces it. */
    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        ((LoginCallbackManager) callbackManager).setCallback(callback);
    }
}
