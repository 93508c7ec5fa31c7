package com.evmenex.kawaiiframes.utils;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class AdsUtility {
    public static void loadNativeAd(Activity activity, FrameLayout frameLayout, int layout) { }
    public static void loadAdmobBanner(Activity activity, LinearLayout container) { }
    public static void loadRewardAd(Activity activity) { }
    public static void showRewardAd(Activity activity, RewardEarned rewardEarned) { }
    public static void showInterAds(Activity activity, AdFinished adFinished) { adFinished.onAdFinished(); }

    public interface AdFinished {
        void onAdFinished();
    }

    public interface RewardEarned {
        void onRewardEarned();
    }
}
