package com.iab.omid.library.ironsrc.publisher;

import android.webkit.WebView;

/**
 * Hands an ad session's state to the ad's WebView, as a JSON object and its timestamp.
 */
public class AdSessionStatePublisher {
    private final WebView webView;

    public AdSessionStatePublisher(WebView webView) {
        this.webView = webView;
    }

    /**
     * A state that differs from the last one published.
     */
    public void updateState(String json, long timestamp) {
        publish("updateState", json, timestamp);
    }

    /**
     * A state published whether or not it changed.
     */
    public void publishState(String json, long timestamp) {
        publish("publishState", json, timestamp);
    }

    private void publish(String function, String json, long timestamp) {
        webView.evaluateJavascript(function + "(" + json + "," + timestamp + ")", null);
    }
}
