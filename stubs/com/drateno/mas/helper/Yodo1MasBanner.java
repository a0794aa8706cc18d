/*
 * Stand-in for the ad-mediation core (an ad service, not rebuilt): puts a banner on the activity's
 * content and takes it off. The "arg_align" option holds flags: 1 left, 4 right (else centred);
 * 8 top, 16 centre (else bottom).
 */
package com.drateno.mas.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class Yodo1MasBanner {
    public static void showBanner(Activity activity, View banner, JSONObject options) {
        int align = options == null ? 0 : options.optInt("arg_align");
        int gravity = ((align & 1) != 0 ? Gravity.LEFT : (align & 4) != 0 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL)
                | ((align & 8) != 0 ? Gravity.TOP : (align & 16) != 0 ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM);
        removeBanner(banner);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }

    public static void removeBanner(View banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
