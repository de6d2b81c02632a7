// Stand-in for the ad service's AdRequest, which no registry here serves: it only carries a
// request from the Builder to loadAd, and no ad is ever fetched or shown.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
