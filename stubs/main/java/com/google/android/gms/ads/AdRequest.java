package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (not served here): no network, loads succeed at once with an ad of no content.
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
