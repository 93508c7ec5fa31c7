package com.google.android.gms.ads.rewardedinterstitial;

// Stand-in for Google Mobile Ads (not served by the registry). SKELETON, to be completed.
public abstract class RewardedInterstitialAd {
}
