package com.iab.omid.library.ironsrc.adsession;

import android.webkit.WebView;

import com.iab.omid.library.ironsrc.publisher.AdSessionStatePublisher;

import java.util.UUID;

/**
 * An ad session: it has a unique id and publishes its state to the ad's WebView, and is in the
 * registry from start to finish.
 */
public class a {
    private final String adSessionId = UUID.randomUUID().toString();
    private final AdSessionStatePublisher adSessionStatePublisher;

    public a(WebView webView) {
        this.adSessionStatePublisher = new AdSessionStatePublisher(webView);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return adSessionStatePublisher;
    }

    public void start() {
        com.iab.omid.library.ironsrc.b.a.a().add(this);
    }

    public void finish() {
        com.iab.omid.library.ironsrc.b.a.a().remove(this);
    }
}
