package com.android.billingclient.api;

// Stand-in for Google Play Billing (not served here). It answers unpaid: a purchase flow ends as USER_CANCELED and
// nothing is owned, unless a test calls BillingClient.setTestPurchase.
public class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
