/*
 * Singleton that shows an interstitial through the ad SDK on the AppActivity that AppManager
 * holds. When the ad closes, or fails with one error code, it reports interstitial_dismissed to
 * the game.
 */
package org.cocos2dx.cpp;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.event.Yodo1MasAdEvent;

public class YadsManager extends AppCompatActivity {
    /**
     * Unlike AdsActivity.ShowInter, this shows without first checking that an interstitial is
     * loaded. Only closing the ad or its failing to display reports back to the game.
     */
    public void ShowInter() {
        Yodo1Mas.getInstance().showInterstitialAd(AppManager.getInstance().appActivity);
        // The listener is attached after the show request. Its onAdOpened callback does nothing,
        // so opening the ad sends the game nothing.
        Yodo1Mas.getInstance().setInterstitialListener(new Yodo1Mas.InterstitialListener() {
            @Override
            public void onAdClosed(@NonNull Yodo1MasAdEvent event) {
                AppActivity.advertisementCallback("interstitial_dismissed");

            }

            @Override
            public void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error) {
                // Errors with any code other than -2006 send nothing. For those, the game gets no
                // callback at all from this show.
                if (error.code == -2006)
                    AppActivity.advertisementCallback("interstitial_dismissed");
            }

            @Override
            public void onAdOpened(@NonNull Yodo1MasAdEvent event) {

            }
        });
    }
    public static YadsManager _instance;

    /**
     * The whole method is synchronized, unlike AppManager and AdsActivity, which lock only around
     * creation. Either way each call returns the one shared instance.
     */
    public static synchronized YadsManager getInstance() {
        if (_instance == null) _instance = new YadsManager();
        return _instance;
    }
}
