package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
// The banner view draws nothing of its own.
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
