/* Stand-in for the Google Mobile Ads SDK, which is not served: only the members AD_Manager calls. */
package com.google.ads.mediation.admob;

/** Names the AdMob network for its extras bundle. */
public class AdMobAdapter {
}
