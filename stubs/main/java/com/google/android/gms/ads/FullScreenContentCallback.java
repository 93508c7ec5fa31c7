package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
