/*
 * Stand-in for the ad-mediation core (an ad service, not rebuilt): the user's privacy choices.
 */
package com.drateno.mas.helper;

public class Yodo1MasHelper {
    private static final Yodo1MasHelper instance = new Yodo1MasHelper();
    public boolean gdprUserConsent, coppaAgeRestricted, ccpaDoNotSell;

    public static Yodo1MasHelper getInstance() {
        return instance;
    }

    public boolean isGDPRUserConsent() {
        return gdprUserConsent;
    }

    public boolean isCOPPAAgeRestricted() {
        return coppaAgeRestricted;
    }

    public boolean isCCPADoNotSell() {
        return ccpaDoNotSell;
    }
}
