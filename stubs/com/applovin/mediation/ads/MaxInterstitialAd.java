/*
 * Stand-in for the AppLovin SDK (an ad network, not rebuilt): a full-screen ad. Loads always
 * succeed; showAd reports the ad displayed, then (a rewarded ad having rewarded first) hidden.
 * Every listener call is posted to the main thread, never made inside the call.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxInterstitialAd implements MaxAd {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainThread.post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        ready = false;
        mainThread.post(() -> listener.onAdDisplayed(this));
        if (listener instanceof MaxRewardedAdListener) {
            mainThread.post(() -> ((MaxRewardedAdListener) listener).onUserRewarded(this, new MaxReward() {
            }));
        }
        mainThread.post(() -> listener.onAdHidden(this));
    }

    public void destroy() {
        ready = false;
        mainThread.removeCallbacksAndMessages(null);
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
