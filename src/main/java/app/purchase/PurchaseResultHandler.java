/*
 * Listens for the billing client's connection setup on behalf of the purchase screen. On success
 * (code 0) it asks PurchaseActivity to query the product id given at construction. On failure it
 * shows a short toast with the debug message. Disconnection is ignored, so nothing here
 * reconnects.
 */
package app.purchase;

import android.widget.Toast;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseResultHandler implements BillingClientStateListener {
    public final PurchaseActivity purchaseScreen;
    public final String productId;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            this.purchaseScreen.queryProducts(this.productId);
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.purchaseScreen.getApplicationContext(), "Error " + billingResult.getDebugMessage(), 0).show();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public PurchaseResultHandler(PurchaseActivity purchaseScreen, String productId) {
        this.purchaseScreen = purchaseScreen;
        this.productId = productId;
    }
}
