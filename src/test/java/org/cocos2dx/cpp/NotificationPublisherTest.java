/*
 * Tests NotificationPublisher as a broadcast receiver. Each delivery sends it an intent carrying a
 * key, a body and a silent flag, then idles the main looper so the receiver runs. Nothing may be
 * posted while AppActivity is resumed. Once the activity is paused, a notification is posted with
 * the game's title and the body, an id taken from the key's hash, a channel chosen by the silent
 * flag, and a tap intent that reopens AppActivity with the key.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    private void deliver(String key, boolean silent) {
        context.sendBroadcast(new Intent(context, NotificationPublisher.class)
                .putExtra(NotificationPublisher.NOTIFICATION_KEY, key)
                .putExtra(NotificationPublisher.NOTIFICATION_BODY_KEY, "Your heroes are rested")
                .putExtra(NotificationPublisher.NOTIFICATION_SILENT_KEY, silent));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsOnTheChannelOfItsSoundOnlyWhileTheGameIsNotInTheForeground() {
        // Cleared so that AppManager holds this test's AppActivity, which onCreate stores there.
        AppManager._instance = null;
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        deliver("daily", false);
        // setup leaves the activity resumed, so mIsInForegroundMode is true and nothing is posted.
        assertEquals(0, shadowOf(manager).size());

        game.pause();
        deliver("daily", false);
        deliver("rested", true);
        // Notifications are posted under the key's hashCode, so a second delivery with the same
        // key would replace the first rather than add another.
        Notification notification = shadowOf(manager).getNotification("daily".hashCode());
        assertEquals("Hunter Heros", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your heroes are rested", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("assassin_notification_default", notification.getChannelId());
        Notification silent = shadowOf(manager).getNotification("rested".hashCode());
        assertEquals("assassin_notification_default_nosound", silent.getChannelId());
        Intent tap = shadowOf(silent.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("rested", tap.getStringExtra("pushkey"));

        // The channels were created by AppActivity.onCreate: the default one keeps a sound, and
        // the silent one has its sound set to null.
        assertNotNull(manager.getNotificationChannel("assassin_notification_default").getSound());
        assertNull(manager.getNotificationChannel("assassin_notification_default_nosound").getSound());
    }
}
