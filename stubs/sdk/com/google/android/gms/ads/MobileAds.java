// Stand-in for Google Mobile Ads' MobileAds, written for this app: no ad network is reached; the
// rewarded video ads it hands out are the local stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.d(TAG, "initialized for " + applicationCode);
    }

    /** A new stand-in ad for each call. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
