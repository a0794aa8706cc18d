package com.iab.omid.library.ironsrc.adsession;

import android.webkit.WebView;

import com.iab.omid.library.ironsrc.b.AdSessionRegistry;
import com.iab.omid.library.ironsrc.publisher.AdSessionStatePublisher;

import java.util.UUID;

/**
 * An ad session: it has a unique id and publishes its state to the ad's WebView, and is in the
 * registry from start to finish.
 */
public class AdSession {
    private final String adSessionId = UUID.randomUUID().toString();
    private final AdSessionStatePublisher adSessionStatePublisher;

    public AdSession(WebView webView) {
        this.adSessionStatePublisher = new AdSessionStatePublisher(webView);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return adSessionStatePublisher;
    }

    public void start() {
        AdSessionRegistry.getInstance().add(this);
    }

    public void finish() {
        AdSessionRegistry.getInstance().remove(this);
    }
}
