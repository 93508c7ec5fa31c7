package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
