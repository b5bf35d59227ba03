/*
 * Click listener that toggles the selection of one image button within a list. It passes the
 * button at the stored index, together with the whole list, to ButtonAnimations.toggleSelection.
 * The kind field picks a branch, and in the code shown both branches do the same work.
 */
package app.scout;

import android.view.View;

import app.ui.animation.ButtonAnimations;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ButtonListClickListener implements View.OnClickListener {
    public final int kind;
    public final ArrayList buttons;
    public final int index;

    public ButtonListClickListener(ArrayList arrayList, int i, int i2) {
        this.kind = i2;
        this.buttons = arrayList;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(buttons, "$btList");
                ButtonAnimations buttonAnimations = ButtonAnimations.INSTANCE;
                // index must be within the bounds of buttons, else get throws. The element is cast
                // to NSImageButton, so the list must hold only those.
                Object obj = buttons.get(index);
                Intrinsics.checkNotNullExpressionValue(obj, "btList[i]");
                buttonAnimations.toggleSelection((NSImageButton) obj, buttons);
                return;
            default:
                int i2 = AssignPlayerScreen.defaultValue;
                Intrinsics.checkNotNullParameter(buttons, "$btList");
                ButtonAnimations buttonAnimations2 = ButtonAnimations.INSTANCE;
                Object obj2 = buttons.get(index);
                Intrinsics.checkNotNullExpressionValue(obj2, "btList[i]");
                buttonAnimations2.toggleSelection((NSImageButton) obj2, buttons);
                return;
        }
    }
}
