// Stand-in for Google Mobile Ads' RewardedVideoAd, written for this app: loading always succeeds on
// the main thread, and showing plays nothing but reports a watched video and its reward.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final String REWARD_TYPE = "ruby";
    private static final int REWARD_AMOUNT = 4;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** Made by MobileAds.getRewardedVideoAdInstance. */
    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Reports the ad loaded, on the main thread; isLoaded is true from then. */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * When loaded, reports opened, started, rewarded and closed, in that order; the ad is then
     * used up, and a new loadAd loads another.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new Reward(REWARD_TYPE, REWARD_AMOUNT));
            listener.onRewardedVideoAdClosed();
        }
    }

    /** Nothing plays, so there is nothing to resume. */
    public void resume(Context context) {
    }

    /** Nothing plays, so there is nothing to pause. */
    public void pause(Context context) {
    }

    private static final class Reward implements RewardItem {

        private final String type;
        private final int amount;

        Reward(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        @Override
        public String toString() {
            return "RewardItem{type=" + type + ", amount=" + amount + "}";
        }
    }
}
