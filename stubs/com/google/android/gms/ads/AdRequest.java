/* Stand-in for Google Play services' AdRequest: the ad service is not available here.
 * A request carries nothing; it only exists so callers can pass one to loadAd. */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
