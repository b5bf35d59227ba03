/*
 * A click listener that unchecks two check boxes together. The type given to the constructor picks
 * a branch in onClick, but every branch, including any value other than 0 or 1, stores the same
 * pair and clears both boxes, so the tap always leaves neither box selected.
 */
package app.purchase;

import android.view.View;
import android.widget.CheckBox;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;

public final class CheckBoxResetListener implements View.OnClickListener {
    public final CheckBox first;
    public final CheckBox second;
    public final int type;

    /**
     * Every value of i, listed or not, keeps checkBox as first and checkBox2 as second; i is kept
     * only to pick the branch in onClick.
     */
    public CheckBoxResetListener(CheckBox checkBox, CheckBox checkBox2, int i) {
        this.type = i;
        switch (i) {
            default:
                this.first = checkBox;
                this.second = checkBox2;
                return;
            case 1:
                this.first = checkBox;
                this.second = checkBox2;
                return;
            case 2:
                this.first = checkBox;
                this.second = checkBox2;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0, type 1 and any other value all uncheck first and then second; setChecked(false)
        // on a box that is already unchecked leaves it unchecked.
        switch (this.type) {
            case 0:
                CheckBox checkBox = this.first;
                CheckBox checkBox2 = this.second;
                int flags = PurchaseActivity.DEFAULT_FLAGS;
                checkBox.setChecked(false);
                checkBox2.setChecked(false);
                return;
            case 1:
                CheckBox checkBox3 = this.first;
                CheckBox checkBox4 = this.second;
                int flags2 = PurchaseActivity.DEFAULT_FLAGS;
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
                return;
            default:
                CheckBox checkBox5 = this.first;
                CheckBox checkBox6 = this.second;
                int flags3 = PurchaseActivity.DEFAULT_FLAGS;
                checkBox5.setChecked(false);
                checkBox6.setChecked(false);
                return;
        }
    }
}
