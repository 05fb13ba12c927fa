// Stand-in for the Facebook SDK's CallbackManager implementation, written for this app: it holds
// the login callback and turns the stand-in login screen's result into it.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/** Made by CallbackManager.Factory.create(); LoginManager.registerCallback fills it. */
public class LoginCallbackManager implements CallbackManager {

    private FacebookCallback<LoginResult> callback;

    public LoginCallbackManager() {
    }

    void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FacebookActivity.REQUEST_CODE) {
            return false;
        }
        if (callback == null) {
            return true;
        }
        String token =
                data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            callback.onSuccess(new LoginResult(new AccessToken(token)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("login ended without a token"));
        }
        return true;
    }
}
