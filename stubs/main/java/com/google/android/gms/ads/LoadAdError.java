package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
// Never made here: loads do not fail.
public class LoadAdError {
    private LoadAdError() {
    }
}
