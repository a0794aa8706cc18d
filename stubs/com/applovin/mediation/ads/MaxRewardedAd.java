/*
 * Stand-in for the AppLovin SDK (an ad network, not rebuilt): a rewarded ad, one instance per ad
 * unit id until it is destroyed. It behaves as MaxInterstitialAd and rewards before it hides.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, id -> new MaxRewardedAd(id, activity));
    }

    @Override
    public void destroy() {
        super.destroy();
        instances.remove(getAdUnitId());
    }
}
