/*
 * Receives Play Billing callbacks for the purchase screen and passes successful results (response
 * code 0) on to PurchaseActivity. The flag fixed at construction decides how a purchase-query
 * result is handled. With flag 0, only a non-empty purchase list is forwarded. Any other flag also
 * asks the screen to query products afterwards.
 */
package app.purchase;

import com.android.billingclient.api.Purchase;
import com.drabevik.nsvolleyscoutpro.PurchaseActivity;

import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

public final class BillingResultListener implements PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    public final int flag;
    public final PurchaseActivity purchaseScreen;

    /**
     * Only a successful acknowledgement re-runs handlePurchase, and it uses the screen's current
     * pendingPurchase; when no purchase is pending, nothing happens.
     */
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PurchaseActivity purchaseScreen = this.purchaseScreen;
        if (billingResult.getResponseCode() == 0) {
            Purchase purchase = purchaseScreen.pendingPurchase;
            if (purchase != null) {
                purchaseScreen.handlePurchase(purchase);
            }
        }
    }

    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.flag) {
            case 0: {
                if (billingResult.getResponseCode() == 0 && list.size() > 0) {
                    this.purchaseScreen.handlePurchases(list);
                }
                return;
            }
            // Unlike case 0, a successful query always ends with queryProducts(null), even when
            // the purchase list is empty.
            default: {
                if (billingResult.getResponseCode() == 0) {
                    if (list.size() > 0) {
                        this.purchaseScreen.handlePurchases(list);
                    }
                    this.purchaseScreen.queryProducts(null);
                }
                return;
            }
        }
    }

    public BillingResultListener(PurchaseActivity purchaseActivity, int n) {
        this.flag = n;
        this.purchaseScreen = purchaseActivity;
    }
}
