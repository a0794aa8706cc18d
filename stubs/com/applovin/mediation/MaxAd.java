/*
 * Stand-in for the AppLovin SDK (an ad network, not rebuilt): the ad a listener hears of.
 */
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getAdUnitId();
}
