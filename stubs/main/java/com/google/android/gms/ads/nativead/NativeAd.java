package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
// Plain text fields and no icon.
public class NativeAd {
    private final String headline, body, callToAction;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
