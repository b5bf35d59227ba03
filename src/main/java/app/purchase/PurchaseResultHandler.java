package app.purchase;

import android.widget.Toast;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;

import t1.b_2;
import t1.d_2;

/**
 * On success re-queries the bought product so its state is shown; otherwise the billing message is
 * shown in a short toast.
 */
public final class PurchaseResultHandler implements b_2 {
    public final PurchaseActivity purchaseScreen;
    public final String productId;

    @Override
    public void a(d_2 billingResult) {
        if (billingResult.a == 0) {
            this.purchaseScreen.queryProducts(this.productId);
        } else {
            // Toast duration 0 is LENGTH_SHORT.
            Toast.makeText(this.purchaseScreen.getApplicationContext(), "Error " + billingResult.b, 0).show();
        }
    }

    @Override
    public void b() {
    }

    public PurchaseResultHandler(PurchaseActivity purchaseScreen, String productId) {
        this.purchaseScreen = purchaseScreen;
        this.productId = productId;
    }
}
