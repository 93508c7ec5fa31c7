package com.google.android.gms.ads.initialization;

// Stand-in for Google Mobile Ads (not served by the registry). SKELETON, to be completed.
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
