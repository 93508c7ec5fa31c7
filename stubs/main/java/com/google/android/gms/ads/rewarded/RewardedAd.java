package com.google.android.gms.ads.rewarded;

// Stand-in for Google Mobile Ads (not served by the registry). SKELETON, to be completed.
public abstract class RewardedAd {
}
