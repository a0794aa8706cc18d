/*
 * Runs the app from its launcher entry and prints what it shows, without asserting anything. It
 * starts from SplashActivity, and for each activity it reaches it idles the main looper, then
 * prints the activity's name and whether it is finishing, the visible texts of any dialog that is
 * showing, and the next intent started. It then builds that next activity if the intent names a
 * different activity class, and stops otherwise.
 */
package dev.games.hunterheros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: launches SplashActivity as the launcher does, lets the main looper run and
 * prints what the screen then shows; an activity of this app started next is opened in turn.
 * Surefire runs it only when named with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("dev.games.hunterheros", SplashActivity.class.getName());
        while (intent != null) {
            // The class is loaded by name from the intent, so only activities on the test
            // classpath can be followed.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog shows:" + texts(dialog.getWindow().getDecorView()));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println(next == null ? "starts nothing" : "starts " + next);
            // Stops when nothing is started, when the intent is implicit such as a VIEW link, or
            // when the same class is started again, which would otherwise loop without end.
            intent = next != null && next.getComponent() != null && !type.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
    }

    /**
     * Collects the text of each shown TextView, depth first in child order; hidden views and views
     * that are neither a TextView nor a ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView && view.isShown()) return " [" + ((TextView) view).getText() + "]";
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
