/*
 * Stand-in for the ad-mediation core (an ad service, not rebuilt): init creates the project's
 * Yodo1MasAppLovinAdapter, every ad call goes to it, and every adapter event reaches the listener
 * of its ad type.
 */
package com.drateno.mas;

import android.app.Activity;

import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.event.Yodo1MasAdEvent;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.applovin.Yodo1MasAppLovinAdapter;

import java.util.Collections;

import org.json.JSONObject;

/**
 * A lazily created singleton builds one Yodo1MasAppLovinAdapter on the first init, forwards loaded
 * checks, shows and banner dismissal to it, and routes each adapter event to the listener set for
 * its ad type. Show and dismiss calls need init first, since adapter is null until then, while the
 * loaded checks just give false.
 */
public class Yodo1Mas {
    public static Yodo1Mas _instance;

    public static synchronized Yodo1Mas getInstance() {
        if (_instance == null) _instance = new Yodo1Mas();
        return _instance;
    }

    public enum AdType {Banner, Interstitial, Reward}

    public interface AdListener {
        void onAdOpened(Yodo1MasAdEvent event);

        void onAdError(Yodo1MasAdEvent event, Yodo1MasError error);

        void onAdClosed(Yodo1MasAdEvent event);
    }

    public interface BannerListener extends AdListener {
    }

    public interface InterstitialListener extends AdListener {
    }

    public interface RewardListener extends AdListener {
        void onAdvertRewardEarned(Yodo1MasAdEvent event);
    }

    public Yodo1MasAppLovinAdapter adapter;
    private BannerListener bannerListener;
    private InterstitialListener interstitialListener;
    private RewardListener rewardListener;

    /**
     * The ad ids of every type are made from the app key.
     */
    public void init(Activity activity, String appKey) {
        if (adapter == null) adapter = new Yodo1MasAppLovinAdapter();
        Yodo1MasAdapterBase.Config config = new Yodo1MasAdapterBase.Config();
        config.bannerAdId = new Yodo1MasAdapterBase.AdId(appKey + "-banner");
        config.interstitialAdId = new Yodo1MasAdapterBase.AdId(appKey + "-interstitial");
        config.rewardAdId = new Yodo1MasAdapterBase.AdId(appKey + "-reward");
        adapter.initSDK(activity, config, null);
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return adapter != null && adapter.isInterstitialAdvertLoaded();
    }

    public boolean isRewardedAdLoaded() {
        return adapter != null && adapter.isRewardAdvertLoaded();
    }

    public void showInterstitialAd(Activity activity) {
        adapter.showInterstitialAdvert(activity, null, null);
    }

    public void showRewardedAd(Activity activity) {
        adapter.showRewardAdvert(activity, null, null);
    }

    public void showBannerAd(Activity activity, int align) {
        adapter.showBannerAdvert(activity, new JSONObject(Collections.singletonMap("arg_align", align)), null);
    }

    public void dismissBannerAd() {
        adapter.dismissBannerAdvert(false);
    }

    /**
     * An adapter event: 1001 opened, 1002 closed, 2001 reward earned; with an error, onAdError.
     */
    public void onAdvertEvent(Yodo1MasAdEvent event, Yodo1MasError error) {
        AdListener listener = event.type == AdType.Banner ? bannerListener
                : event.type == AdType.Interstitial ? interstitialListener : rewardListener;
        if (listener == null) return;
        if (error != null) {
            listener.onAdError(event, error);
        } else if (event.code == 1001) {
            listener.onAdOpened(event);
        } else if (event.code == 1002) {
            listener.onAdClosed(event);
        } else if (event.code == 2001 && listener instanceof RewardListener) {
            ((RewardListener) listener).onAdvertRewardEarned(event);
        }
    }
}
