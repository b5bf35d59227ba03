/*
 * Runs when the purchase-options dialog is confirmed and checks three boxes in a fixed order:
 * monthly, then yearly, then tokens. The first ticked box picks the product id given to
 * PurchaseActivity.launchPurchaseFlow, after the screen's purchase buttons are disabled and the
 * dialog is dismissed. If several are ticked, monthly wins over yearly and yearly over tokens. If
 * none is ticked, the dialog stays open and a staggered sweep over the boxes is scheduled instead.
 */
package app.purchase;

import android.widget.CheckBox;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import app.ui.animation.SetCheckBoxCheckedAction;

import com.drabevik.nsvolleyscoutpro.databinding.ActivityPurchaseBinding;

import utils.CoroutineUtils;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;

public final class PurchaseOptionAction extends Lambda implements Function0 {
    public final CheckBox monthlyBox;
    public final CheckBox yearlyBox;
    public final CheckBox tokensBox;
    public final PurchaseActivity purchaseScreen;
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        // The purchase buttons are disabled before launching so a second flow cannot start while
        // billing runs.
        if (this.monthlyBox.isChecked() || this.yearlyBox.isChecked() || this.tokensBox.isChecked()) {
            PurchaseActivity purchaseActivity = this.purchaseScreen;
            ActivityPurchaseBinding purchaseBinding = purchaseActivity.binding;
            if (purchaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            ((NSImageButton) purchaseBinding.readerBtn).setEnabled(false);
            PurchaseActivity purchaseActivity2 = this.purchaseScreen;
            ActivityPurchaseBinding purchaseBinding2 = purchaseActivity2.binding;
            if (purchaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            ((NSImageButton) purchaseBinding2.subscribeBtn).setEnabled(false);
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
            ArrayList list = CollectionsKt.arrayListOf(new CheckBox[]{this.monthlyBox, this.yearlyBox, this.tokensBox, this.monthlyBox, this.yearlyBox, this.tokensBox});
            int index = 0;
            while (true) {
                int next = index + 1;
                // The delay is index times 100 ms: indices 0 to 5 are posted at 0, 100, 200, 300,
                // 400 and 500 ms.
                CoroutineUtils.postDelayed(new SetCheckBoxCheckedAction(list, index), index * 100);
                // Stops after posting index 5, the last position in the six-item list.
                if (next > 5) break;
                index = next;
            }
        }
        return Unit.INSTANCE;
    }

    public PurchaseOptionAction(CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, PurchaseActivity purchaseActivity, AlertDialog b_22) {
        super(0);
        this.monthlyBox = checkBox;
        this.yearlyBox = checkBox2;
        this.tokensBox = checkBox3;
        this.purchaseScreen = purchaseActivity;
        this.dialog = b_22;
    }
}
