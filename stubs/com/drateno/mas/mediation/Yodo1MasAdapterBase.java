/*
 * Stand-in for the ad-mediation core (an ad service, not rebuilt): the base of an ad-network
 * adapter. It keeps the activity, context and ad ids that init gives, reloads through the
 * adapter's load*Advert with that activity (a retry after RETRY_DELAY_MS), and hands the adapter's
 * events to Yodo1Mas.
 */
package com.drateno.mas.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.event.Yodo1MasAdEvent;

import org.json.JSONObject;

/**
 * Holds the activity, context and ad ids from initSDK, which every load*Ad and retry uses, so
 * initSDK must run before any load or getter. Each retryLoad*Ad posts load*Ad to the main thread
 * after RETRY_DELAY_MS, 5000 ms; the callback methods wrap a code or error in a Yodo1MasAdEvent
 * for Yodo1Mas.onAdvertEvent. Subclasses override the load, show and loaded hooks, which here do
 * nothing or give false.
 */
public abstract class Yodo1MasAdapterBase {
    public static final long RETRY_DELAY_MS = 5000;

    public enum BannerState {NONE, LOADING, LOADED}

    public interface InitCallback {
        void onAdapterInitSuccessful(String advertCode);
    }

    public interface AdvertCallback {
    }

    public static class AdId {
        public final String adId;

        public AdId(String adId) {
            this.adId = adId;
        }
    }

    public static class Config {
        public AdId bannerAdId, interstitialAdId, rewardAdId;
    }

    public final String tag = "[" + getClass().getSimpleName() + "]";
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    public Activity activity;
    public Context context;
    public Config config;
    public boolean initStarted;
    public BannerState bannerState = BannerState.NONE;

    public void initSDK(Activity activity, Config config, InitCallback callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.config = config;
    }

    public boolean isInitSDK() {
        return initStarted;
    }

    public abstract String getAdvertCode();

    public abstract String getMediationVersion();

    public abstract String getSDKVersion();

    public void updatePrivacy() {
    }

    public AdId getBannerAdId() {
        return config.bannerAdId;
    }

    public AdId getInterstitialAdId() {
        return config.interstitialAdId;
    }

    public AdId getRewardAdId() {
        return config.rewardAdId;
    }

    public boolean isAdvertShowable(Yodo1Mas.AdType type, AdvertCallback callback) {
        return type == Yodo1Mas.AdType.Banner ? isBannerAdvertLoaded()
                : type == Yodo1Mas.AdType.Interstitial ? isInterstitialAdvertLoaded() : isRewardAdvertLoaded();
    }

    public void callbackAdvertEvent(int code, Yodo1Mas.AdType type, String message) {
        Yodo1Mas.getInstance().onAdvertEvent(new Yodo1MasAdEvent(code, type, message), null);
    }

    public void callbackAdvertError(Yodo1MasError error, Yodo1Mas.AdType type) {
        Yodo1Mas.getInstance().onAdvertEvent(new Yodo1MasAdEvent(error.code, type, error.message), error);
    }

    public boolean isBannerAdvertLoaded() {
        return false;
    }

    public void loadBannerAdvert(Activity activity) {
    }

    public void showBannerAdvert(Activity activity, JSONObject options, AdvertCallback callback) {
    }

    public void dismissBannerAdvert(boolean destroy) {
    }

    public void loadBannerAd() {
        loadBannerAdvert(activity);
    }

    public void retryLoadBannerAd() {
        mainThread.postDelayed(this::loadBannerAd, RETRY_DELAY_MS);
    }

    public void handleBannerAdError() {
    }

    public boolean isInterstitialAdvertLoaded() {
        return false;
    }

    public void loadInterstitialAdvert(Activity activity) {
    }

    public void showInterstitialAdvert(Activity activity, JSONObject options, AdvertCallback callback) {
    }

    public void dismissInterstitialAdvert() {
    }

    public void loadInterstitialAd() {
        loadInterstitialAdvert(activity);
    }

    public void retryLoadInterstitialAd() {
        mainThread.postDelayed(this::loadInterstitialAd, RETRY_DELAY_MS);
    }

    public void handleInterstitialAdError() {
    }

    public boolean isRewardAdvertLoaded() {
        return false;
    }

    public void loadRewardAdvert(Activity activity) {
    }

    public void showRewardAdvert(Activity activity, JSONObject options, AdvertCallback callback) {
    }

    public void dismissRewardAdvert() {
    }

    public void loadRewardAd() {
        loadRewardAdvert(activity);
    }

    public void retryLoadRewardAd() {
        mainThread.postDelayed(this::loadRewardAd, RETRY_DELAY_MS);
    }

    public void handleRewardAdError() {
    }
}
