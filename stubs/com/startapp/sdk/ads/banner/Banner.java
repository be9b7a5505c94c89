package com.startapp.sdk.ads.banner;

import android.content.Context;
import ads.StandInBanner;

/**
 * Stand-in for the StartApp banner: a plain grey strip that loads no ad.
 */
public class Banner extends StandInBanner {

    public Banner(Context context) {
        super(context);
    }
}
