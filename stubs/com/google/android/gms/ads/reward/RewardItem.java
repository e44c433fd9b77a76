/* Stand-in for Google Play services' RewardItem: the ad service is not available here.
 * It describes the reward a rewarded video grants. */
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
