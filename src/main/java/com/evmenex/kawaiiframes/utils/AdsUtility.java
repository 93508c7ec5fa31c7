/*
 * Loads Google Mobile Ads formats using ad unit ids from string resources. Native ads and banners
 * go straight into a container the caller passes. Rewarded ads take two steps: loadRewardAd keeps
 * the ad in a static field, and showRewardAd takes and clears it. Loading must therefore come
 * first, and each load serves at most one show. Interstitials load and show in one call and report
 * back through AdFinished.
 */
package com.evmenex.kawaiiframes.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenex.kawaiiframes.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob banner, native, interstitial and rewarded ads. Callers decide whether the user sees ads.
 */
public class AdsUtility {
    /**
     * The last loaded rewarded ad; a rewarded ad is shown once, so showRewardAd clears it.
     */
    private static RewardedAd rewardedAd;

    /**
     * Inflates the native ad layout into the frame once the ad has loaded and fills its views.
     */
    public static void loadNativeAd(Activity activity, FrameLayout frameLayout, int layout) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_id_admob))
                .forNativeAd(nativeAd -> {
                    // Inflated without attaching, then swapped in by removeAllViews, so a second
                    // load replaces the earlier ad instead of stacking. The layout's root must be
                    // a NativeAdView holding the four ad_ ids.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, frameLayout, false);
                    populateNativeAd(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // The views are registered with the NativeAdView so the SDK can track clicks on them;
        // setNativeAd comes last, after every asset is filled.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);

        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        // An ad may come without an icon.
        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setNativeAd(nativeAd);
    }

    public static void loadAdmobBanner(Activity activity, LinearLayout container) {
        // A new AdView is added on every call, so calling twice for one container shows two
        // banners.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_id_admob));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadRewardAd(Activity activity) {
        // A failed load leaves rewardedAd as it was, which is null on the first attempt, and
        // showRewardAd then does nothing.
        RewardedAd.load(activity, activity.getString(R.string.reward_id_admob), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Replaces any earlier ad that was never shown.
                        rewardedAd = ad;
                    }
                });
    }

    /**
     * Shows the loaded rewarded ad; rewardEarned runs only when the user earns the reward. Without
     * a loaded ad nothing happens.
     */
    public static void showRewardAd(Activity activity, RewardEarned rewardEarned) {
        if (rewardedAd != null) {
            // Cleared before show so a second call cannot show the same ad again; the next one
            // needs a new loadRewardAd.
            RewardedAd ad = rewardedAd;
            rewardedAd = null;
            // The lambda is the earned-reward callback, so closing the ad before the reward gives
            // no call.
            ad.show(activity, rewardItem -> rewardEarned.onRewardEarned());
        }
    }

    /**
     * Loads and shows an interstitial; adFinished runs after it is dismissed, or at once when none
     * could be loaded.
     */
    public static void showInterAds(Activity activity, AdFinished adFinished) {
        // Nothing is cached: every call makes a fresh request, and the caller's next step waits
        // for this load.
        InterstitialAd.load(activity, activity.getString(R.string.interstial_id_admob), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Runs on dismissal, so the caller's action follows only after the
                                // user closes the ad.
                                adFinished.onAdFinished();
                            }
                        });
                        interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load must still call adFinished, or the caller's action would
                        // never run.
                        adFinished.onAdFinished();
                    }
                });
    }

    public interface AdFinished {
        void onAdFinished();
    }

    public interface RewardEarned {
        void onRewardEarned();
    }
}
