/*
 * Singleton bridge from the cocos2d-x game to the ad SDK, shown on the AppActivity that AppManager
 * holds. Interstitial and rewarded outcomes reach the game as strings through
 * AppActivity.advertisementCallback: interstitial_dismissed, rewarded_completed or
 * rewarded_skipped. No ad is requested here. The interstitial and rewarded show methods only check
 * whether the SDK already has one loaded, and report a dismissal or skip at once when it has not.
 * AppManager.appActivity must be set before any method that reaches it is called.
 */
package org.cocos2dx.cpp;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.event.Yodo1MasAdEvent;

import dev.games.hunterheros.PreferenceSettings;

public class AdsActivity {
    public static AdsActivity _instance;
    /**
     * Creates the instance on the first call under the class lock. Later calls return the same
     * object.
     */
    public static AdsActivity getInstance() {
        synchronized(AdsActivity.class) {
            if(_instance == null) _instance = new AdsActivity();
        }
        return _instance;
    }

    /**
     * Needs AppManager.appActivity already set, since it reads that activity's application
     * context.
     */
    public void init() {
        new PreferenceSettings(AppManager.getInstance().appActivity.getApplicationContext());
        loadBanner();
        createFullAdmob();
        createRewardAd();
    }


    /**
     * Posts BannerLoad to the UI thread, so the banner appears only after this method has
     * returned.
     */
    public void showBanner(){
        AppManager.getInstance().appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerLoad();
            }
        });
    }


    /**
     * Unlike showBanner, this runs on the caller's thread. It does nothing until BannerLoad has
     * run at least once.
     */
    public void hideBanner(){
        HideBannerY();
    }

    /**
     * Isbanner is only ever set to true, so once a banner has been shown, every later call asks
     * the SDK to dismiss it.
     */
    public void HideBannerY() {
        if(Isbanner){
            Yodo1Mas.getInstance().dismissBannerAd();
        }
    }
    public boolean isAdmobBan=false,isAdmobRv=false;
    public FrameLayout bannerContainer;
    /**
     * Passed unchanged to showBannerAd as the banner alignment.
     */
    public int align = 32;
    /**
     * The listener is set after the show request, and all three of its callbacks do nothing, so
     * banner events never reach the game.
     */
    public void BannerLoad() {
        Isbanner = true;
        Yodo1Mas.getInstance().showBannerAd(AppManager.getInstance().appActivity, align);
        Yodo1Mas.getInstance().setBannerListener(new Yodo1Mas.BannerListener() {

            @Override
            public void onAdClosed(@NonNull Yodo1MasAdEvent event) {


            }

            @Override
            public void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error) {

            }

            @Override
            public void onAdOpened(@NonNull Yodo1MasAdEvent event) {

            }
        });
    }
    public void ShowBannerY() {
        BannerLoad();
    }
    public void loadBanner() {

    }
    public void createBannerAdmob() {
    }


    public void  showFullAdmob(){
        AppManager.getInstance().appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IniShow();
            }
        });
    }

    public void createFullAdmob() {
    }
    public boolean bInterAdReady = false,isRewardedLoaded = false;
    public void IniShow() {
        ShowInter();
    }

    /**
     * When no interstitial is loaded, this reports interstitial_dismissed at once, so the game
     * carries on as if an ad had closed. When an ad is shown, its closing or its failing to display
     * reports back to the game.
     */
    public void ShowInter() {
        if (Yodo1Mas.getInstance().isInterstitialAdLoaded()) {
            Yodo1Mas.getInstance().showInterstitialAd(AppManager.getInstance().appActivity);
            Yodo1Mas.getInstance().setInterstitialListener(new Yodo1Mas.InterstitialListener() {
                @Override
                public void onAdClosed(@NonNull Yodo1MasAdEvent event) {
                    AppActivity.advertisementCallback("interstitial_dismissed");
                    Log.i("FullScreen==>", "onAdClosed: "+event);

                }

                @Override
                public void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error) {
                    Log.i("FullScreen==>", "Yodo1MasError: "+error);
                    // Only errors with code -2006 report a dismissal. Any other error is only
                    // logged, and the game gets no callback from this listener.
                    if (error.code == -2006)
                        AppActivity.advertisementCallback("interstitial_dismissed");
                }

                @Override
                public void onAdOpened(@NonNull Yodo1MasAdEvent event) {
                    Log.i("FullScreen==>", "onAdOpened: "+event);
                }
            });
        }
        else {
            AppActivity.advertisementCallback("interstitial_dismissed");
        }
    }
    public boolean hasInterstitial()
    {
        return Yodo1Mas.getInstance().isInterstitialAdLoaded();
    }
    /**
     * Shared by every rewarded show. RewardShow clears it, onAdvertRewardEarned sets it, and
     * onAdClosed reports a skip only while it is still false.
     */
    public boolean rewardedCompleted = false;

    public void createRewardAd() {
        rewardedCompleted = false;
    }


    /**
     * Checks for a loaded ad on the calling thread and reports rewarded_skipped at once if there
     * is none. Otherwise it posts RewardShow(false) to the UI thread whatever isRewardedInter is,
     * and RewardShow checks again there.
     */
    public void showRewardAd(boolean isRewardedInter){
        if (!hasRewarded())
        {
            AppActivity.advertisementCallback("rewarded_skipped");
            return;
        }
        AppManager.getInstance().appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    RewardShow(false);
            }

        });
    }
    public void RewardShow(boolean isRewardedIntert ) {
        if (!hasRewarded())
        {
            AppActivity.advertisementCallback("rewarded_skipped");
            return;
        }
        // Cleared before the show, so a reward earned from an earlier ad cannot make this ad's
        // close count as completed.
        rewardedCompleted = false;
        ShowRv(isRewardedIntert);
    }
    public void ShowRv(boolean isRewardedIntert ) {
        if (!hasRewarded())
        {
            AppActivity.advertisementCallback("rewarded_skipped");
            return;
        }
        if (Yodo1Mas.getInstance().isRewardedAdLoaded()) {

            Yodo1Mas.getInstance().showRewardedAd(AppManager.getInstance().appActivity);
            Yodo1Mas.getInstance().setRewardListener(new Yodo1Mas.RewardListener() {
                @Override
                public void onAdvertRewardEarned(@NonNull Yodo1MasAdEvent event) {
                    // Set before the branch, so when isRewardedIntert is false the game gets
                    // rewarded_completed. When it is true, the game gets interstitial_dismissed
                    // instead.
                    rewardedCompleted = true;

                    if (isRewardedIntert)
                        AppActivity.advertisementCallback("interstitial_dismissed");
                    else if(rewardedCompleted )
                        AppActivity.advertisementCallback("rewarded_completed");
                    else
                        AppActivity.advertisementCallback("rewarded_skipped");
                }

                @Override
                public void onAdClosed(@NonNull Yodo1MasAdEvent event) {
                    // After an earned reward this sends nothing more. A close without a reward
                    // reports rewarded_skipped, so the game gets exactly one outcome either way.
                    if (!rewardedCompleted)
                        AppActivity.advertisementCallback("rewarded_skipped");

                }

                @Override
                public void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error) {
                    // Only code -2006 reports a skip. Other errors send nothing to the game.
                    if (error.code == -2006)
                        AppActivity.advertisementCallback("rewarded_skipped");
                }

                @Override
                public void onAdOpened(@NonNull Yodo1MasAdEvent event) {

                }
            });
        }
    }
    public boolean hasRewarded()
    {
        return Yodo1Mas.getInstance().isRewardedAdLoaded();

    }
    public boolean Isbanner;

}
