/*
 * Runnable that puts a drawable as the left compound icon of an image button's secondary text
 * view, sized to a square of compoundIconSize.
 */
package app.pdf.coroutines;

import android.graphics.drawable.Drawable;

import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.jvm.internal.Intrinsics;

public final class SetDrawableRunnable implements Runnable {

    public final int drawableRes;
    public final NSImageButton imageButton;

    public SetDrawableRunnable(NSImageButton imageButton, int drawableRes) {
        this.imageButton = imageButton;
        this.drawableRes = drawableRes;
    }

    public final void run() {
        NSImageButton owner = this.imageButton;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Drawable drawable = owner.getContext().getDrawable(this.drawableRes);
        if (drawable != null) {
            int size = owner.compoundIconSize;
            // setCompoundDrawables uses the bounds already set, so without this the icon would not
            // show; a null drawable just clears the left slot.
            drawable.setBounds(0, 0, size, size);
        }

        owner.secondaryTextView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
    }
}
