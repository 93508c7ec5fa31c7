package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
