package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

// Stand-in for Google Play Billing (not served here). It answers unpaid: a purchase flow ends as USER_CANCELED and
// nothing is owned, unless a test calls BillingClient.setTestPurchase.
// Every queried product is found, with one offer.
public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return Collections.singletonList(new SubscriptionOfferDetails());
    }

    public static class SubscriptionOfferDetails {
        public String getOfferToken() {
            return "offer";
        }
    }
}
