/* Stand-in for the Google Mobile Ads SDK, which is not served: only the members AD_Manager calls. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();
    int getAmount();
}
