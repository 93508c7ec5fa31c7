package com.android.billingclient.api;

// Stand-in for Google Play Billing (not served here). It answers unpaid: a purchase flow ends as USER_CANCELED and
// nothing is owned, unless a test calls BillingClient.setTestPurchase.
// A purchase exists only when a test has set one.
public class Purchase {
    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return "test-token-" + productId;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
