/*
 * Stand-in for the AppLovin SDK (an ad network, not rebuilt): the reward of a rewarded ad.
 */
package com.applovin.mediation;

public interface MaxReward {
}
