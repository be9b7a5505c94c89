package com.facebook.ads;

import android.content.Context;
import ads.StandInBanner;

/**
 * Stand-in for the Facebook Audience Network banner: a plain grey strip that loads no ad.
 */
public class AdView extends StandInBanner {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
