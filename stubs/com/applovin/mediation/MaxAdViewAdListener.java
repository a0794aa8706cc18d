/*
 * Stand-in for the AppLovin SDK (an ad network, not rebuilt): hears what happens to a banner.
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
