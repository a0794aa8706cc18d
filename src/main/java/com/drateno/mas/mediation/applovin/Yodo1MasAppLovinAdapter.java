/*
 * Connects the AppLovin SDK to the mediation base class for banner, interstitial and rewarded ads.
 * initSDK starts AppLovin, and its completion callback applies the consent flags before requesting
 * each ad type. Each load method reads an ad unit id from the base class, builds or fetches the
 * matching AppLovin object, attaches the listener held in a field, and calls loadAd. The three
 * listeners turn AppLovin events into base class error and event callbacks, and start the next
 * load after an ad hides or fails. Banner readiness is tracked in the shared bannerState field,
 * while interstitial and rewarded readiness is read from the AppLovin objects themselves.
 */
package com.drateno.mas.mediation.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasBanner;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public ad field is null until a load has run with a non-empty ad id, and the dismiss
 * methods can set it back to null.
 */
public class Yodo1MasAppLovinAdapter extends Yodo1MasAdapterBase {

    /**
     * Holds the unit id the current bannerAd was built for. loadBannerAdvert compares the
     * configured id against it to decide whether a new MaxAdView is needed.
     */
    public String currBannerUnitId;
    public MaxAdView bannerAd;
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedAd rewardAd;

    /**
     * This returns false, so initSDK skips setMediationProvider and both show methods call showAd
     * without a placement. A subclass that overrides it to return true enables both.
     */
    public boolean isMax() {
        return false;
    }

    @Override
    public void initSDK(@NonNull Activity activity, @NonNull Config config, @Nullable InitCallback callback) {
        super.initSDK(activity, config, callback);

        // Returns before initStarted is set and before AppLovin is initialized whenever isInitSDK
        // reports true.
        if (isInitSDK()) return;

        this.initStarted = true;

        if (isMax()) {
            AppLovinSdk.getInstance(context).setMediationProvider("max");
        }

        // The lambda runs once AppLovin has finished initializing. Privacy is applied before any
        // load so the first requests carry the consent flags, and the callback is told this
        // adapter is ready only after the loads have been requested.
        AppLovinSdk.initializeSdk(context, configuration -> {
            Log.d(this.tag, "method: onSdkInitialized, configuration: " + configuration.getConsentDialogState());

            updatePrivacy();
            loadRewardAd();
            loadInterstitialAd();
            loadBannerAd();

            if (callback != null) {
                callback.onAdapterInitSuccessful(getAdvertCode());
            }
        });
    }

    @Override
    public String getAdvertCode() {
        return "AppLovin";
    }

    @Override
    public String getMediationVersion() {
        return "4.0.0.3";
    }

    @Override
    public String getSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public void updatePrivacy() {
        super.updatePrivacy();
        // Returns when no context is held yet. The init callback calls this method again once the
        // SDK is up.
        if (context == null) return;
        // Copies the three consent answers kept by Yodo1MasHelper into AppLovin's privacy
        // settings, each one passed with the context.
        AppLovinPrivacySettings.setHasUserConsent(Yodo1MasHelper.getInstance().isGDPRUserConsent(), context);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(Yodo1MasHelper.getInstance().isCOPPAAgeRestricted(), context);
        AppLovinPrivacySettings.setDoNotSell(Yodo1MasHelper.getInstance().isCCPADoNotSell(), context);
    }

    //Banner
    @Override
    public boolean isBannerAdvertLoaded() {
        super.isBannerAdvertLoaded();
        // The base call's return value is ignored. A banner counts as loaded only when a view
        // exists, a banner ad id is configured, and the listener has set bannerState to LOADED.
        return bannerAd != null && getBannerAdId() != null && bannerState == BannerState.LOADED;
    }

    @Override
    public void loadBannerAdvert(@NonNull Activity activity) {
        super.loadBannerAdvert(activity);

        // Does nothing before the SDK is initialized. The init callback requests the first banner
        // later.
        if (!isInitSDK()) return;

        AdId adId = getBannerAdId();
        if (adId != null && !TextUtils.isEmpty(adId.adId)) {
            // A new MaxAdView is built only when no id is recorded or the id has changed. For
            // example, loading with id A and then A again reuses the view, while A followed by B
            // replaces it.
            if (TextUtils.isEmpty(currBannerUnitId) || !adId.adId.equals(currBannerUnitId)) {
                bannerAd = new MaxAdView(adId.adId, activity);
                bannerAd.setListener(bannerListener);
                currBannerUnitId = adId.adId;
            }
        }

        // The LOADING check stops a second call from issuing another loadAd while one is already
        // in flight. The listener later moves the state to LOADED or NONE. If no ad id was ever
        // present, bannerAd stays null and nothing loads.
        if (bannerAd != null && bannerState != BannerState.LOADING) {
            Log.d(tag, "method: loadBannerAdvert, load banner ad...");
            bannerAd.loadAd();
            bannerState = BannerState.LOADING;
        }
    }

    @Override
    public void showBannerAdvert(@NonNull Activity activity, @Nullable JSONObject options, @Nullable AdvertCallback callback) {
        super.showBannerAdvert(activity, options, callback);

        if (!isAdvertShowable(Yodo1Mas.AdType.Banner, callback)) return;

        Log.d(tag, "method: showBannerAdvert, show banner ad...");

        // arg_placement is optional. If the key is missing or fails to parse, placement stays null
        // and the view keeps any placement set earlier.
        String placement = null;
        if (options != null && options.has("arg_placement")) {
            try {
                placement = options.getString("arg_placement");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(placement)) {
            bannerAd.setPlacement(placement);
        }
        // Passes the view and the whole options object to Yodo1MasBanner, which places the view in
        // the activity.
        Yodo1MasBanner.showBanner(activity, bannerAd, options);
    }

    @Override
    public void dismissBannerAdvert(boolean destroy) {
        super.dismissBannerAdvert(destroy);
        // The view is always detached. With destroy set, it is also released and all banner state
        // is cleared, so the following loadBannerAd path builds a fresh MaxAdView because
        // currBannerUnitId is null.
        if (bannerAd != null) {
            Yodo1MasBanner.removeBanner(bannerAd);
            if (destroy) {
                bannerAd.destroy();
                bannerAd = null;
                currBannerUnitId = null;
                bannerState = BannerState.NONE;
                loadBannerAd();
            }
        }
    }

    /**
     * Drives bannerState: a load sets it to LOADED, and a load failure, display failure or hide
     * sets it to NONE, which reopens the LOADING guard in loadBannerAdvert.
     */
    public final MaxAdViewAdListener bannerListener = new MaxAdViewAdListener() {

        @Override
        public void onAdLoaded(MaxAd ad) {
            Log.d(tag, "method: onAdLoaded, banner: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
            bannerState = BannerState.LOADED;
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int error) {
            String debugStr = "method: onAdLoadFailed, placementId: " + adUnitId + ", error:" + error;
            Log.d(tag, debugStr);

            Yodo1MasError advertError = new Yodo1MasError(-2005, tag + ":{" + debugStr + "}");
            callbackAdvertError(advertError, Yodo1Mas.AdType.Banner);
            // The state is set to NONE before the retry so the LOADING guard does not block the
            // new request.
            bannerState = BannerState.NONE;
            handleBannerAdError();
            retryLoadBannerAd();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Log.d(tag, "method: onAdClicked, banner: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            String debugStr = "method: onAdDisplayed, banner: ";
            Log.d(tag, debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
            callbackAdvertEvent(1001, Yodo1Mas.AdType.Banner, tag + ":{" + debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + "}");
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Log.d(tag, "method: onAdHidden, banner: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());

            // Hiding clears LOADED, so isBannerAdvertLoaded reports false until the load started
            // here completes.
            bannerState = BannerState.NONE;
            loadBannerAd();
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int error) {
            String debugStr = "method: onAdDisplayFailed, reward:" + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + ", error: " + error;
            Log.d(tag, debugStr);

            Yodo1MasError advertError = new Yodo1MasError(-2006, tag + ":{" + debugStr + "}");
            callbackAdvertError(advertError, Yodo1Mas.AdType.Banner);
            // Unlike a load failure, a display failure requests a new load directly instead of
            // going through retryLoadBannerAd.
            bannerState = BannerState.NONE;
            handleBannerAdError();
            loadBannerAd();
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            Log.d(tag, "method: onAdExpanded, banner: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            String debugStr = "method: onAdCollapsed, banner: ";
            Log.d(tag, debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());

            callbackAdvertEvent(1002, Yodo1Mas.AdType.Banner, tag + ":{" + debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + "}");
        }
    };

    //Interstitial
    @Override
    public boolean isInterstitialAdvertLoaded() {
        super.isInterstitialAdvertLoaded();
        // Readiness comes from AppLovin itself, so no state field is kept for interstitials.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void loadInterstitialAdvert(@NonNull Activity activity) {
        super.loadInterstitialAdvert(activity);

        // Returns silently before init. The init callback issues the first interstitial request.
        if (!isInitSDK()) return;

        AdId adId = getInterstitialAdId();
        if (adId != null && !TextUtils.isEmpty(adId.adId)) {
            // Each load destroys the previous instance and builds a new one when an ad id is
            // present. Without an id, the previous instance, if any, is reloaded.
            if (interstitialAd != null) interstitialAd.destroy();
            interstitialAd = new MaxInterstitialAd(adId.adId, activity);
            interstitialAd.setListener(interstitialListener);
        }

        // interstitialAd is null here only when no id has been seen since creation or since the
        // last dismiss. In that case nothing loads.
        if (interstitialAd != null) {
            Log.d(tag, "method: loadRewardAdvert, loading interstitial ad...");
            interstitialAd.loadAd();
        }
    }

    @Override
    public void showInterstitialAdvert(@NonNull Activity activity, @Nullable JSONObject options, @Nullable AdvertCallback callback) {
        super.showInterstitialAdvert(activity, options, callback);

        if (!isAdvertShowable(Yodo1Mas.AdType.Interstitial, callback)) return;

        Log.d(tag, "method: showInterstitialAdvert, show interstitial ad...");

        String placement = null;
        if (options != null && options.has("arg_placement")) {
            try {
                placement = options.getString("arg_placement");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The placement is used only when isMax() is true and arg_placement is non-empty. Because
        // isMax() returns false here, every call takes the plain showAd branch.
        if (!isMax() || TextUtils.isEmpty(placement)) {
            interstitialAd.showAd();
        } else {
            interstitialAd.showAd(placement);
        }
    }

    @Override
    public void dismissInterstitialAdvert() {
        super.dismissInterstitialAdvert();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Once this is null, the next load can rebuild the ad only if an ad id is available.
        interstitialAd = null;
    }

    public final MaxAdListener interstitialListener = new MaxAdListener() {

        @Override
        public void onAdLoaded(MaxAd ad) {
            Log.d(tag, "method: onAdLoaded, interstitial: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int error) {
            String debugStr = "method: onAdLoadFailed, placementId: " + adUnitId + ", error:" + error;
            Log.d(tag, debugStr);

            Yodo1MasError advertError = new Yodo1MasError(-2005, tag + ":{" + debugStr + "}");
            callbackAdvertError(advertError, Yodo1Mas.AdType.Interstitial);
            handleInterstitialAdError();
            // Load failures go through the retry helper, while onAdHidden and onAdDisplayFailed
            // call loadInterstitialAd directly to prepare the next ad.
            retryLoadInterstitialAd();
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            String debugStr = "method: onAdDisplayed, interstitial: ";
            Log.d(tag, debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
            callbackAdvertEvent(1001, Yodo1Mas.AdType.Interstitial, tag + ":{" + debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + "}");
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Log.d(tag, "method: onAdClicked, interstitial: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            String debugStr = "method: onAdHidden, interstitial: ";
            Log.d(tag, debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
            callbackAdvertEvent(1002, Yodo1Mas.AdType.Interstitial, tag + ":{" + debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + "}");
            // Reloads after each close so that an ad can be ready for the next show.
            loadInterstitialAd();
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int error) {
            String debugStr = "method: onAdDisplayFailed, reward:" + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + ", error: " + error;
            Log.d(tag, debugStr);
            Yodo1MasError advertError = new Yodo1MasError(-2006, tag + ":{" + debugStr + "}");
            callbackAdvertError(advertError, Yodo1Mas.AdType.Interstitial);
            handleInterstitialAdError();
            loadInterstitialAd();
        }
    };

    //Reward
    @Override
    public boolean isRewardAdvertLoaded() {
        super.isRewardAdvertLoaded();
        // As with interstitials, readiness is read from the AppLovin object rather than from a
        // state field.
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void loadRewardAdvert(@NonNull Activity activity) {
        super.loadRewardAdvert(activity);

        // Returns silently before init. Rewarded ads are the first type requested from the init
        // callback.
        if (!isInitSDK()) return;

        AdId adId = getRewardAdId();
        if (adId != null && !TextUtils.isEmpty(adId.adId)) {
            // MaxRewardedAd.getInstance is called on every load with an id, and the listener is
            // reattached each time. Interstitials, by contrast, destroy the previous object and
            // construct a new one.
            rewardAd = MaxRewardedAd.getInstance(adId.adId, activity);
            rewardAd.setListener(rewardListener);
        }

        // rewardAd is null only when no id has been seen since creation or since
        // dismissRewardAdvert. In that case no load is issued.
        if (rewardAd != null) {
            Log.d(tag, "method: loadRewardAdvert, loading reward ad...");
            rewardAd.loadAd();
        }
    }

    @Override
    public void showRewardAdvert(@NonNull Activity activity, @Nullable JSONObject options, @Nullable AdvertCallback callback) {
        super.showRewardAdvert(activity, options, callback);

        if (!isAdvertShowable(Yodo1Mas.AdType.Reward, callback)) return;

        Log.d(tag, "method: showRewardAdvert, show reward ad...");

        String placement = null;
        if (options != null && options.has("arg_placement")) {
            try {
                placement = options.getString("arg_placement");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The placement rule is the same as for interstitials. With isMax() false, showAd is
        // always called without a placement.
        if (!isMax() || TextUtils.isEmpty(placement)) {
            rewardAd.showAd();
        } else {
            rewardAd.showAd(placement);
        }
    }

    @Override
    public void dismissRewardAdvert() {
        super.dismissRewardAdvert();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // After a dismiss, the next loadRewardAdvert needs a rewarded ad id to fetch an instance
        // again.
        rewardAd = null;
    }

    /**
     * Only onUserRewarded, onAdDisplayed and onAdHidden forward events. The started, completed,
     * loaded and clicked callbacks only log.
     */
    public final MaxRewardedAdListener rewardListener = new MaxRewardedAdListener() {

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            Log.d(tag, "method: onRewardedVideoStarted, reward: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            Log.d(tag, "method: onRewardedVideoCompleted, reward: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
            String debugStr = "method: onUserRewarded, reward: ";
            Log.d(tag, debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
            // Forwards the reward as its own event code, apart from the display and hide events,
            // and only when AppLovin grants the reward.
            callbackAdvertEvent(2001, Yodo1Mas.AdType.Reward, tag + ":{" + debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + "}");
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            Log.d(tag, "method: onAdLoaded, reward: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            String debugStr = "method: onAdDisplayed, reward: ";
            Log.d(tag, debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
            callbackAdvertEvent(1001, Yodo1Mas.AdType.Reward, tag + ":{" + debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + "}");
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            String debugStr = "method: onAdHidden, reward: ";
            Log.d(tag, debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
            callbackAdvertEvent(1002, Yodo1Mas.AdType.Reward, tag + ":{" + debugStr + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + "}");
            // Requests a new rewarded ad after each close so that one can be ready for the next
            // show.
            loadRewardAd();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Log.d(tag, "method: onAdClicked, reward: " + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId());
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int error) {
            String debugStr = "method: onAdLoadFailed, placementId: " + adUnitId + ", error: " + error;
            Log.d(tag, debugStr);
            Yodo1MasError advertError = new Yodo1MasError(-2005, tag + ":{" + debugStr + "}");
            callbackAdvertError(advertError, Yodo1Mas.AdType.Reward);
            handleRewardAdError();
            // Load failures go through the retry helper, while a display failure below reloads
            // right away through loadRewardAd.
            retryLoadRewardAd();
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int error) {
            String debugStr = "method: onAdDisplayFailed, reward:" + ad.getNetworkName() + ", placementId: " + ad.getAdUnitId() + ", error: " + error;
            Log.d(tag, debugStr);
            Yodo1MasError advertError = new Yodo1MasError(-2006, tag + ":{" + debugStr + "}");
            callbackAdvertError(advertError, Yodo1Mas.AdType.Reward);
            handleRewardAdError();
            loadRewardAd();
        }
    };
}
