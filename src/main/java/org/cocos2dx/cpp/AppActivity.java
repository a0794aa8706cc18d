package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

/**
 * The game screen. In the game the cocos2d-x engine runs inside it; the engine is not part of this
 * project, so this is a plain Activity.
 */
public class AppActivity extends Activity {
    /**
     * True from onResume to onPause; NotificationPublisher posts nothing while it is true.
     */
    public boolean mIsInForegroundMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().appActivity = this;
        AdsActivity.getInstance().init();
        // The channels NotificationPublisher posts to; from Android 8 on, a notification on a
        // missing channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("assassin_notification_default",
                    "Game notifications", NotificationManager.IMPORTANCE_DEFAULT));
            NotificationChannel silent = new NotificationChannel("assassin_notification_default_nosound",
                    "Silent game notifications", NotificationManager.IMPORTANCE_DEFAULT);
            silent.setSound(null, null);
            manager.createNotificationChannel(silent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInForegroundMode = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForegroundMode = false;
    }

    /**
     * Where the game hears an ad's result. The cocos2d-x engine that would receive it through JNI is
     * not in this project and is not rebuilt, so the result is only logged.
     */
    public static void advertisementCallback(String result) {
        Log.i("AppActivity", "advertisementCallback: " + result);
    }
}
