/*
 * Broadcast receiver that posts a local notification from the key, body text and silent flag
 * carried in its intent. It posts nothing while AppActivity reports that it is in the foreground.
 * Tapping the notification opens AppActivity with the key as the pushkey extra. The silent flag
 * picks one of two channel ids and, below Android O, chooses lights only or lights with vibration
 * and sound.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.drateno.mas.google.R;

public class NotificationPublisher extends BroadcastReceiver {

    static public String NOTIFICATION_KEY = "notification_key";
    static public String NOTIFICATION_BODY_KEY = "notification_body_key";
    static public String NOTIFICATION_SILENT_KEY = "notification_silent_key";

    @Override
    public void onReceive(Context context, Intent intent) {

        // When appActivity is null, as in a process with no activity created yet, the notification
        // is still posted.
        if(AppManager.getInstance().appActivity != null && AppManager.getInstance().appActivity.mIsInForegroundMode) {            // App is already running, don't add any more notifications
            return;
        }

        String notificationKey =intent.getStringExtra(NOTIFICATION_KEY);
        String notificationText = intent.getStringExtra(NOTIFICATION_BODY_KEY);
        // When the extra is absent, the notification is not silent.
        boolean isSilent = intent.getBooleanExtra(NOTIFICATION_SILENT_KEY, false);
        String channelName = isSilent ? "assassin_notification_default_nosound" : "assassin_notification_default";

        Intent i1 = new Intent(context, AppActivity.class);

        i1.putExtra("pushkey", notificationKey);

        NotificationCompat.Builder mb;
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. Tapping any of them therefore delivers the pushkey of the one posted most
        // recently.
        mb = new NotificationCompat.Builder(context, channelName)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notificationText))
                .setContentText(notificationText)
                .setContentIntent(PendingIntent.getActivity(context, 0, i1, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // From Android O the channel decides sound and vibration, so these defaults are set only
        // on older versions.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            if(isSilent)
                mb.setDefaults(Notification.DEFAULT_LIGHTS);
            else
                mb.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mb.setSmallIcon(dev.games.hunterheros.R.drawable.icon_notification);
        } else {
            mb.setSmallIcon(dev.games.hunterheros.R.mipmap.ic_launcher);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the key's hash, so a new notification with the same key replaces the earlier
        // one. The key extra must be present for hashCode to be called.
        manager.notify(notificationKey.hashCode(), mb.build());
    }
}
