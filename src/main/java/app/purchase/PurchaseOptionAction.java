package app.purchase;

import android.widget.CheckBox;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import app.ui.animation.SetCheckBoxCheckedAction;

import app.databinding.PurchaseBinding;

import app.util.CoroutineUtils;

import java.util.ArrayList;

public final class PurchaseOptionAction extends zc.g_2 implements yc.a_2 {
    public final CheckBox monthlyBox;
    public final CheckBox yearlyBox;
    public final CheckBox tokensBox;
    public final PurchaseActivity purchaseScreen;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public Object a() {
        // Buying is only possible with a box checked; the first checked box in monthly, yearly,
        // tokens order wins.
        if (this.monthlyBox.isChecked() || this.yearlyBox.isChecked() || this.tokensBox.isChecked()) {
            PurchaseActivity purchaseActivity = this.purchaseScreen;
            PurchaseBinding purchaseBinding = purchaseActivity.binding;
            if (purchaseBinding == null) {
                d3.k_2.r("b");
                throw null;
            }
            ((NSImageButton) purchaseBinding.firstButton).setEnabled(false);
            PurchaseActivity purchaseActivity2 = this.purchaseScreen;
            PurchaseBinding purchaseBinding2 = purchaseActivity2.binding;
            if (purchaseBinding2 == null) {
                d3.k_2.r("b");
                throw null;
            }
            ((NSImageButton) purchaseBinding2.secondButton).setEnabled(false);
            this.dialog.dismiss();
            if (this.monthlyBox.isChecked()) {
                PurchaseActivity.launchPurchaseFlow(this.purchaseScreen, "subscription_monthly");
            } else if (this.yearlyBox.isChecked()) {
                PurchaseActivity.launchPurchaseFlow(this.purchaseScreen, "subscription_yearly");
            } else if (this.tokensBox.isChecked()) {
                PurchaseActivity.launchPurchaseFlow(this.purchaseScreen, "buy_tokens");
            }
        } else {
            // Nothing chosen: highlight the options one after another.
            ArrayList list = vb.b_2.d(new CheckBox[]{this.monthlyBox, this.yearlyBox, this.tokensBox, this.monthlyBox, this.yearlyBox, this.tokensBox});
            int index = 0;
            while (true) {
                int next = index + 1;
                // Steps are 100 ms apart: index 0 at 0 ms through index 5 at 500 ms.
                CoroutineUtils.runDelayed(new SetCheckBoxCheckedAction(list, index), index * 100);
                // Stops after index 5, the last of the six entries.
                if (next > 5) break;
                index = next;
            }
        }
        return qc.i_2.a;
    }

    public PurchaseOptionAction(CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, PurchaseActivity purchaseActivity, androidx.appcompat.app.b_2 b_22) {
        super(0);
        this.monthlyBox = checkBox;
        this.yearlyBox = checkBox2;
        this.tokensBox = checkBox3;
        this.purchaseScreen = purchaseActivity;
        this.dialog = b_22;
    }
}
