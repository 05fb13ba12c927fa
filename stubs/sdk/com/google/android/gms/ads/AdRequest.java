// Stand-in for Google Mobile Ads' AdRequest, written for this app: the stand-in ad does not read
// the network extras, so they are accepted and ignored.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
