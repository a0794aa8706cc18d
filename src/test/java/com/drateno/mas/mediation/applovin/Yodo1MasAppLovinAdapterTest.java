/*
 * Tests the AppLovin adapter that Yodo1Mas builds during init. Each test starts from a cleared
 * Yodo1Mas singleton, initialises it on a fresh Robolectric activity and adds a banner listener
 * that records each event as a string. It then calls the adapter's methods and listeners directly,
 * and idles the main looper so that posted work runs before the assertions. The cases are a
 * repeated init, a failed banner load that is reported and retried, and dismissing a banner with
 * and without destroying it.
 */
package com.drateno.mas.mediation.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.event.Yodo1MasAdEvent;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The adapter driven by the mediation core, as Yodo1Mas.init creates it. */
@RunWith(RobolectricTestRunner.class)
public class Yodo1MasAppLovinAdapterTest {
    private Activity activity;
    private Yodo1MasAppLovinAdapter adapter;
    private final List<String> banner = new ArrayList<>();

    @Before
    public void initMediation() {
        // Cleared so that this test's init runs on its own instance rather than on one left behind
        // by an earlier test.
        Yodo1Mas._instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Yodo1Mas.getInstance().init(activity, "key");
        Yodo1Mas.getInstance().setBannerListener(new Yodo1Mas.BannerListener() {
            public void onAdOpened(Yodo1MasAdEvent event) { banner.add("opened"); }
            public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) { banner.add("error " + error.code); }
            public void onAdClosed(Yodo1MasAdEvent event) { banner.add("closed"); }
        });
        adapter = Yodo1Mas.getInstance().adapter;
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondInitDoesNotInitialiseAppLovinAgain() {
        // The consent flag lives on a helper singleton that is shared across tests, so it is set
        // here and turned back off at the end of the test.
        Yodo1MasHelper.getInstance().gdprUserConsent = true;
        List<String> initialised = new ArrayList<>();
        // A second init of the adapter, with a callback that records any AppLovin init it
        // triggers.
        adapter.initSDK(activity, adapter.config, initialised::add);
        runMainLooper();
        // Only the first init, which Yodo1Mas made without a callback, reached AppLovin.
        assertEquals(List.of(), initialised);
        // Even with no second AppLovin init, the adapter still has its ads, and the consent set
        // above has reached AppLovin's privacy settings.
        assertTrue(adapter.isInterstitialAdvertLoaded());
        assertTrue(AppLovinPrivacySettings.hasUserConsent);
        Yodo1MasHelper.getInstance().gdprUserConsent = false;
    }

    @Test
    public void failedLoadIsReportedAndRetried() {
        runMainLooper();
        // The adapter turns AppLovin's load failure, code 204, into Yodo1Mas error -2005 for the
        // banner listener, and sets the banner state back to NONE.
        adapter.bannerListener.onAdLoadFailed("key-banner", 204);
        assertEquals(List.of("error -2005"), banner);
        assertEquals(Yodo1MasAdapterBase.BannerState.NONE, adapter.bannerState);

        // Advancing the looper by exactly the retry delay runs the retry that the failure posted,
        // which loads the banner again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Yodo1MasAdapterBase.RETRY_DELAY_MS));
        assertTrue(adapter.isBannerAdvertLoaded());
    }

    @Test
    public void dismissedBannerIsRebuiltOnlyWhenDestroyed() {
        runMainLooper();
        adapter.showBannerAdvert(activity, null, null);
        MaxAdView shown = adapter.bannerAd;
        // Dismissing without destroying only detaches the view from its parent; the same MaxAdView
        // is kept for the next show.
        adapter.dismissBannerAdvert(false);
        assertNull(shown.getParent());
        assertSame(shown, adapter.bannerAd);

        // Dismissing with destroy drops the view; once the looper runs, a different banner view
        // has been made and loaded.
        adapter.dismissBannerAdvert(true);
        runMainLooper();
        assertNotSame(shown, adapter.bannerAd);
        assertTrue(adapter.isBannerAdvertLoaded());
    }
}
