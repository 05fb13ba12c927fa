// Stand-in for the Facebook SDK's AccessToken, written for this app: the token string made by the
// stand-in login screen, FacebookActivity.
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Leaves the token itself out, since the app logs this. */
    @Override
    public String toString() {
        return "AccessToken(stand-in)";
    }
}
