/*
 * Sets the checkbox at index to checked when index is 0, 1 or 2 and to unchecked otherwise; index
 * must be a valid position in the list.
 */
package app.ui.animation;

import android.widget.CheckBox;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetCheckBoxCheckedAction extends Lambda implements Function0 {
    public final ArrayList<CheckBox> checkBoxes;
    public final int index;

    public SetCheckBoxCheckedAction(ArrayList<CheckBox> arrayList, int index) {
        super(0);
        this.checkBoxes = arrayList;
        this.index = index;
    }

    @Override
    public Object invoke() {
        this.checkBoxes.get(this.index).setChecked(this.index < 3);
        return Unit.INSTANCE;
    }
}
