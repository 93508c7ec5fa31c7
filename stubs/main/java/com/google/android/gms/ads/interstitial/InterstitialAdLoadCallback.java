package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
