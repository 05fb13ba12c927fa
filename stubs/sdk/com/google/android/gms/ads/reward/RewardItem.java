// Stand-in for Google Mobile Ads' RewardItem, written for this app.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
