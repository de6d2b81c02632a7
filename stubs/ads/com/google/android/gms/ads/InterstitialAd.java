// Stand-in for the ad service's full-screen ad, which no registry here serves: it loads and shows
// nothing, so the screen that calls show() simply stays where it is.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
