package com.google.android.gms.ads.rewardedinterstitial;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
// The project only declares a field of this type.
public abstract class RewardedInterstitialAd {
}
