// Stand-in for the Google Mobile Ads SDK, serving no ads.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, since no ads are served.
 */
public class AdRequest {
    private AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
