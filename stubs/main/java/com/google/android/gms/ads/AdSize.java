package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
