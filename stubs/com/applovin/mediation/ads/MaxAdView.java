/*
 * Stand-in for the AppLovin SDK (an ad network, not rebuilt): a banner, shown as a plain solid
 * 320x50 dp placeholder. Loads always succeed; the listener is called later, on the main thread.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View implements MaxAd {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(320 * density));
        setMinimumHeight(Math.round(50 * density));
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setPlacement(String placement) {
    }

    public void loadAd() {
        mainThread.post(() -> listener.onAdLoaded(this));
    }

    public void destroy() {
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
