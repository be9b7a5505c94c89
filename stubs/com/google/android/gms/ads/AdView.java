package com.google.android.gms.ads;

import android.content.Context;
import ads.StandInBanner;

/**
 * Stand-in for the Google Mobile Ads (AdMob) banner: a plain grey strip that loads no ad.
 */
public class AdView extends StandInBanner {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
