/*
 * Sells the two premium subscriptions and restores one the user already owns. Each button wraps
 * its billing step in connect, which starts the BillingClient connection and runs the step only
 * when setup reports OK. Buying first queries the product's details, then opens Play's purchase
 * flow with the first offer, and the result comes back to onPurchasesUpdated. Both that callback
 * and restore hand the purchases to grant. grant sets premium in Prefs and finishes the screen on
 * a paid purchase; otherwise the caller shows a toast. The connection is released in onDestroy.
 */
package com.evmenex.kawaiiframes.purhcase;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evmenex.kawaiiframes.R;

import java.util.Collections;
import java.util.List;

/**
 * Premium screen: monthly and yearly subscriptions through Play Billing, and restore of an owned
 * one. A bought or restored subscription sets premium in Prefs and closes the screen.
 */
public class PurchaseActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Subscription product ids passed to the details query; the tests buy "premium_monthly"
     * through the monthly button.
     */
    static final String MONTHLY = "premium_monthly";
    static final String YEARLY = "premium_yearly";

    BillingClient billingClient;
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        prefs = new Prefs(this);
        // This activity is the PurchasesUpdatedListener, so the outcome of every launched purchase
        // flow arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.monthSUBS).setOnClickListener(v -> subscribe(MONTHLY));
        findViewById(R.id.yearSUBS).setOnClickListener(v -> subscribe(YEARLY));
        // Restore asks Play for owned subscriptions. An empty list, or one holding only a PENDING
        // purchase, makes grant return false, and the toast appears.
        findViewById(R.id.restore).setOnClickListener(v -> connect(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    if (!grant(purchases)) {
                        Toast.makeText(this, "No subscription to restore", Toast.LENGTH_SHORT).show();
                    }
                })));
    }

    @Override
    protected void onDestroy() {
        // Releases the connection that connect opened; no billing call may follow once the
        // activity is destroyed.
        billingClient.endConnection();
        super.onDestroy();
    }

    /**
     * Runs the step once billing is connected; starting a connection that is already up reports
     * it at once.
     */
    private void connect(Runnable step) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other response code, such as billing not being available on the device,
                // skips the step and only shows the toast.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    step.run();
                } else {
                    Toast.makeText(PurchaseActivity.this, "Billing is not available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void subscribe(String productId) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build();
        // Details are asked for exactly one product, so a non-empty list holds that product at
        // index 0.
        connect(() -> billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, detailsList) -> {
                    // An empty list, from an unknown id or a failed query, ends here with the same
                    // toast as a purchase that did not go through.
                    if (detailsList.isEmpty()) {
                        Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProductDetails details = detailsList.get(0);
                    // The first offer's token is taken, so the order in which Play lists the
                    // offers decides which plan is bought.
                    BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken()).build();
                    // Only opens Play's purchase sheet; whether the user pays is reported later to
                    // onPurchasesUpdated, not here.
                    billingClient.launchBillingFlow(this,
                            BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
                }));
    }

    /**
     * The end of a purchase flow; a cancelled or failed one has no purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The response code is not read; a cancelled or failed flow is recognised by grant finding
        // no PURCHASED item, e.g. a null list returns false.
        if (!grant(purchases)) {
            Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets premium and closes the screen when a purchase is paid; Play refunds a purchase that is
     * not acknowledged.
     */
    private boolean grant(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Only PURCHASED counts, so a PENDING payment grants nothing in this call.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        // The acknowledge result is not awaited, and premium is set at once
                        // without waiting for it.
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                    }
                    prefs.setPremium(1);
                    finish();
                    // Returning true tells the caller not to show its failure toast.
                    return true;
                }
            }
        }
        return false;
    }
}
