/*
 * Clears the highlighted button on a ScreenSharedWith as soon as its list scrolls. On any scroll
 * it resets the selected ImageView's background color to 0, which is transparent, and drops the
 * reference.
 */
package app.scout;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollClearListener extends RecyclerView.OnScrollListener {
    public final ScreenSharedWith screen;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (this.screen.selectedButton != null) {
            ImageView imageView = this.screen.selectedButton;
            if (imageView != null) {
                imageView.setBackgroundColor(0);
            }
            // Nulling it makes later scroll events skip this block until a button is selected
            // again.
            this.screen.selectedButton = (ImageView) null;
        }

    }

    public ScrollClearListener(ScreenSharedWith screenSharedWith) {
        super();
        this.screen = screenSharedWith;
    }
}
