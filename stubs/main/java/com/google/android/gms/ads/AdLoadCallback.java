package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
