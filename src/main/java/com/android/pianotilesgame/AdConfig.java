package com.android.pianotilesgame;

/**
 * Which ad network shows the banners, and the banner ids for each.
 */
public class AdConfig {
    // "1" AdMob, "2" Facebook, "3" StartApp; any other value shows no banner.
    public static String adNetwork = "1";
    public static String admobBannerId = "ca-app-pub-0000000000000000/0000000000";
    public static String facebookBannerId = "0000000000000000_0000000000000000";
}
