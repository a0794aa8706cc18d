/*
 * Tests the launch paths of SplashActivity. Each test writes a JSON database to a temporary file
 * and points the firebase.database.file system property at it. It then launches the splash with a
 * launcher intent and idles the main looper so that the splash's reads and dialogs have happened.
 * The cases are the no-network dialog, the ad keys stored from the Keys child for this game,
 * opening AppActivity when no update applies, and the Yes and No buttons of the update dialog.
 */
package dev.games.hunterheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearDatabase() {
        // Cleared so that a later test, or another test class, does not read this test's file.
        System.clearProperty("firebase.database.file");
    }

    /** Launches the splash as the launcher does, on the given database, and lets the main looper run. */
    private SplashActivity launch(String database) throws Exception {
        // The TemporaryFolder rule deletes this file after the test.
        File file = folder.newFile();
        Files.write(file.toPath(), database.getBytes(StandardCharsets.UTF_8));
        // Set before the activity is built, so the splash reads this test's database while it
        // starts.
        System.setProperty("firebase.database.file", file.getPath());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String upload(String appName, String value) {
        // Builds an Upload database with one child, u. Its value field is the flag the tests set
        // to 0 or 1, and appLink is the page that the update dialog's Yes opens.
        return "{\"Upload\":{\"u\":{\"appName\":\"" + appName + "\",\"value\":\"" + value + "\",\"appLink\":\"https://example.com/update\"}}}";
    }

    @Test
    public void withoutNetworkTheDialogAsksForItAndOkFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the splash shows its no-connection dialog and starts no other
        // activity.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity activity = launch(upload("AssisanHunter", "0"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please On Your Internet Connection and Open App again",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // OK finishes the splash, which closes the app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keysOfTheMatchingChildAreStored() throws Exception {
        // Two children: only a's appName belongs to this game, and b has different values for
        // ironKey and gBannerKey, so the stored values show that a was chosen.
        String keys = "{\"Keys\":{"
                + "\"a\":{\"appName\":\"assisanhunter\",\"ironKey\":\"i\",\"fbFullKey\":\"ff\",\"fbRvKey\":\"fr\","
                + "\"fbBannerKey\":\"fb\",\"gFullKey\":\"gf\",\"gRvKey\":\"gr\",\"gBannerKey\":\"gb\"},"
                + "\"b\":{\"appName\":\"OtherGame\",\"ironKey\":\"other\",\"gBannerKey\":\"other\"}}}";
        launch(keys);

        // A fresh PreferenceSettings reads back what the splash stored, in the order iron, fb
        // full, fb rewarded, fb banner, g full, g rewarded, g banner.
        PreferenceSettings preferences = new PreferenceSettings(RuntimeEnvironment.getApplication());
        assertEquals("i ff fr fb gf gr gb", String.join(" ", preferences.getIron_id(), preferences.getFb_Ful(),
                preferences.getFb_Rv(), preferences.getFb_banner(), preferences.getg_Ful(), preferences.getg_Rv(),
                preferences.getg_banner()));
    }

    @Test
    public void withoutAnUpdateTheGameOpens() throws Exception {
        // Value 1 under another game's name counts as no update, so the splash goes straight to
        // AppActivity and finishes.
        SplashActivity activity = launch(upload("OtherGame", "1"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogYesOpensTheLinkAndFinishes() throws Exception {
        // Value 1 under this game's name brings up the update dialog.
        SplashActivity activity = launch(upload("AssisanHunter", "1"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yes starts a VIEW intent on appLink and finishes the splash.
        dialog.findViewById(R.id.tvYes).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/update", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogNoFinishesWithoutStartingAnything() throws Exception {
        SplashActivity activity = launch(upload("AssisanHunter", "1"));

        // No finishes the splash without starting anything, not even the game.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
