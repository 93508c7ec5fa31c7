package com.android.billingclient.api;

// Stand-in for Google Play Billing (not served here). It answers unpaid: a purchase flow ends as USER_CANCELED and
// nothing is owned, unless a test calls BillingClient.setTestPurchase.
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
