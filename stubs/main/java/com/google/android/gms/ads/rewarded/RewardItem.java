package com.google.android.gms.ads.rewarded;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public interface RewardItem {
}
