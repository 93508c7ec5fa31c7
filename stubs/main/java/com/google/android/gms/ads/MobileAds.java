package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Stand-in for Google Mobile Ads (not served by the registry). SKELETON, to be completed.
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) { }
}
