/*
 * Decides at launch whether the game may start. It initialises the ad SDK and, when a network is
 * up, reads the Firebase nodes Keys and Upload once each. Matching Keys entries are copied into
 * PreferenceSettings. A matching Upload entry whose value is "1" shows a bottom update dialog
 * instead of launching; otherwise NextScreen starts AppActivity and finishes the splash. Nothing
 * orders the two reads, so the game may start before the Keys values are stored; offline, an alert
 * that cannot be dismissed only closes the app.
 */
package dev.games.hunterheros;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.drateno.mas.Yodo1Mas;

import dev.games.hunterheros.models.ImageUploadInfo;
import dev.games.hunterheros.models.UploadInfo;

import org.cocos2dx.cpp.AppActivity;

public class SplashActivity extends AppCompatActivity {
    public PreferenceSettings preferences;
    /**
     * Only the active network's connected state counts. A null active network is treated as
     * offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Finishing here takes the splash off the back stack, so Back from the game does not return to
     * it.
     */
    public void NextScreen() {
        Intent i = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(i);
        finish();
    }
    /**
     * The dialog is not cancelable, so only its two buttons close it. Both finish the splash, so
     * the game is not launched from this path.
     */
    public void showUpdateDialog(String link) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_dilog_item);
        dialog.setCancelable(false);
        TextView tvNo=dialog.findViewById(R.id.tvNo);
        TextView tvYes=dialog.findViewById(R.id.tvYes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is handed to whatever app handles ACTION_VIEW. If no app can handle it,
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
                dialog.dismiss();
                SplashActivity.this.finish();
                dialog.cancel();
            }});
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SplashActivity.this.finish();
            }});
        // Applied before show: full width, content height, a transparent window background so the
        // layout draws its own shape, and anchored to the bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs on every launch, before either Firebase read and whatever the network state.
        Yodo1Mas.getInstance().init(this, "YOUR_DRATENO_APP_KEY");
        preferences=new PreferenceSettings(getApplicationContext());
        if (isNetworkAvailable(this)) {
            // Keys is read once. Only children whose app name equals "AssisanHunter", ignoring case,
            // are stored. If several children match, the last one read wins.
            FirebaseDatabase.getInstance().getReference("Keys").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                        ImageUploadInfo imageUploadInfo = postSnapshot.getValue(ImageUploadInfo.class);
                        if("AssisanHunter".equalsIgnoreCase(imageUploadInfo.getAppName())){
                            preferences.setIron_id(imageUploadInfo.getIronKey());
                            preferences.setFb_Full(imageUploadInfo.getFbFullKey());
                            preferences.setFb_Rv(imageUploadInfo.getFbRvKey());
                            preferences.setFb_banner(imageUploadInfo.getFbBannerKey());
                            preferences.setg_Full(imageUploadInfo.getgFullKey());
                            preferences.setg_Rv(imageUploadInfo.getgRvKey());
                            preferences.setg_banner(imageUploadInfo.getgBannerKey());
                        }
                    }

                }

                // A failed Keys read writes nothing, so any keys stored on an earlier launch stay
                // in place.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
            // This read is registered straight after the Keys read, and neither waits for the
            // other.
            FirebaseDatabase.getInstance().getReference("Upload").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // Stays true unless a matching entry has value "1" in any case. With no
                    // matching entry, or a value such as "0", the game launches. Several matching
                    // "1" entries each show a dialog.
                    boolean startGame = true;
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                        UploadInfo uploadInfo = postSnapshot.getValue(UploadInfo.class);
                        if ("AssisanHunter".equalsIgnoreCase(uploadInfo.appName)) {
                            // A null value makes equalsIgnoreCase throw. The empty catch swallows
                            // it, so that entry counts as needing no update.
                            try {
                                if (uploadInfo.value.equalsIgnoreCase("1")) {
                                    showUpdateDialog(uploadInfo.getAppLink());
                                    startGame = false;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (startGame) {
                        NextScreen();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A failed or denied read still launches the game, so the update check never
                    // blocks it.
                    NextScreen();
                }
            });
        } else {
            // Offline, neither Firebase read runs and the game is not launched. The only button
            // finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please On Your Internet Connection and Open App again");
            builder.setPositiveButton("OK!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
