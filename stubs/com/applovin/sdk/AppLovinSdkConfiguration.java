/*
 * Stand-in for the AppLovin SDK (an ad network, not rebuilt): what initialization reports.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public String getConsentDialogState() {
        return "UNKNOWN";
    }
}
