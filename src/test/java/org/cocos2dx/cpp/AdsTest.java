/*
 * Tests the game's ad calls through AdsActivity and YadsManager, with AppActivity running and
 * Yodo1Mas initialised. The results the game hears are read back from the log lines that
 * AppActivity.advertisementCallback writes under its tag. Ads load only when the main looper is
 * idled, so tests that idle first have ads ready, while the others show what the game hears when
 * nothing has loaded. Some tests call the AppLovin adapter's listeners directly to simulate failed
 * displays, failed loads and early closes.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.mediation.applovin.Yodo1MasAppLovinAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ads as the game calls them: AppActivity running, Yodo1Mas initialised. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity game;

    @Before
    public void startGame() {
        // All four singletons are cleared so that each test builds fresh ones; AppActivity's
        // onCreate then runs AdsActivity's init again on the new instance.
        Yodo1Mas._instance = null;
        AppManager._instance = null;
        AdsActivity._instance = null;
        YadsManager._instance = null;
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The ads load once the main looper runs.
        Yodo1Mas.getInstance().init(game, "key");
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game heard through AppActivity.advertisementCallback. */
    private static List<String> heard() {
        // ShadowLog keeps each log written during the test in order, so the list gives the results
        // in the order they were heard, with the message prefix removed.
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
            results.add(item.msg.replace("advertisementCallback: ", ""));
        }
        return results;
    }

    @Test
    public void interstitialIsDismissedWhenItClosesAndReloads() {
        runMainLooper();
        assertTrue(AdsActivity.getInstance().hasInterstitial());
        // The interstitial starts showing, but the game hears nothing until the looper runs its
        // close.
        AdsActivity.getInstance().showFullAdmob();
        assertEquals(List.of(), heard());
        runMainLooper();
        assertEquals(List.of("interstitial_dismissed"), heard());
        // After the close another interstitial has loaded.
        assertTrue(AdsActivity.getInstance().hasInterstitial());
    }

    @Test
    public void interstitialNotLoadedIsDismissedAtOnce() {
        // The looper has not run, so nothing has loaded and the game hears dismissed at once.
        AdsActivity.getInstance().showFullAdmob();
        assertEquals(List.of("interstitial_dismissed"), heard());
    }

    @Test
    public void rewardEarnedIsCompletedOrDismissedForAnInterstitialReward() {
        runMainLooper();
        // showRewardAd(false) plays the rewarded ad and reports completed once the reward is
        // earned; ShowRv(true) plays one too, but reports interstitial_dismissed for the reward.
        AdsActivity.getInstance().showRewardAd(false);
        runMainLooper();
        assertEquals(List.of("rewarded_completed"), heard());
        AdsActivity.getInstance().ShowRv(true);
        runMainLooper();
        assertEquals(List.of("rewarded_completed", "interstitial_dismissed"), heard());
    }

    @Test
    public void adsThatFailToDisplayReportBackAndFailedReloadsDoNot() {
        runMainLooper();
        Yodo1MasAppLovinAdapter adapter = Yodo1Mas.getInstance().adapter;
        AdsActivity.getInstance().showFullAdmob();
        // A failed display reports dismissed, while the load failure that follows reports nothing.
        adapter.interstitialListener.onAdDisplayFailed(adapter.interstitialAd, -23);
        adapter.interstitialListener.onAdLoadFailed("key-interstitial", 204);
        // The YadsManager interstitial failing to display also reports dismissed.
        YadsManager.getInstance().ShowInter();
        adapter.interstitialListener.onAdDisplayFailed(adapter.interstitialAd, -23);
        AdsActivity.getInstance().showRewardAd(false);
        // A rewarded ad that fails to display reports skipped and its failed reload reports
        // nothing, which leaves three results in all.
        adapter.rewardListener.onAdDisplayFailed(adapter.rewardAd, -23);
        adapter.rewardListener.onAdLoadFailed("key-reward", 204);
        assertEquals(List.of("interstitial_dismissed", "interstitial_dismissed", "rewarded_skipped"), heard());
    }

    @Test
    public void rewardedClosedBeforeTheRewardIsSkipped() {
        runMainLooper();
        Yodo1MasAppLovinAdapter adapter = Yodo1Mas.getInstance().adapter;
        AdsActivity.getInstance().showRewardAd(false);
        // Displayed and then hidden with no reward in between counts as skipped.
        adapter.rewardListener.onAdDisplayed(adapter.rewardAd);
        adapter.rewardListener.onAdHidden(adapter.rewardAd);
        assertEquals(List.of("rewarded_skipped"), heard());
    }

    @Test
    public void rewardedNotLoadedIsSkipped() {
        // Nothing has loaded, so the game hears skipped at once.
        AdsActivity.getInstance().showRewardAd(false);
        assertEquals(List.of("rewarded_skipped"), heard());
    }

    @Test
    public void bannerShowsOnTheGameScreenAtItsAlignAndHides() {
        runMainLooper();
        // The banner is added to the activity's content view at bottom centre, and HideBannerY
        // detaches it again.
        AdsActivity.getInstance().BannerLoad();
        View banner = Yodo1Mas.getInstance().adapter.bannerAd;
        assertSame(game.findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        AdsActivity.getInstance().HideBannerY();
        assertNull(banner.getParent());
    }

    @Test
    public void yadsInterstitialIsDismissedWhenItCloses() {
        runMainLooper();
        YadsManager.getInstance().ShowInter();
        runMainLooper();
        assertEquals(List.of("interstitial_dismissed"), heard());
    }
}
