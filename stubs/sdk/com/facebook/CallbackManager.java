// Stand-in for the Facebook SDK's CallbackManager, written for this app: it turns the result of the
// stand-in login screen into the callback that LoginManager registered with it.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginCallbackManager;

public interface CallbackManager {

    /** True when the result came from the login screen and was handled here. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new LoginCallbackManager();
        }
    }
}
