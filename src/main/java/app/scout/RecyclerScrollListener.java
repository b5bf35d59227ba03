/*
 * Hides the keyboard of ArchiveFragment whenever its list reports a scroll.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
   public final ArchiveFragment presenter;

   public RecyclerScrollListener(ArchiveFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // Runs on every onScrolled call whatever dx and dy are, including the zero deltas
      // RecyclerView reports after a layout pass.
      ArchiveFragment.hideKeyboard(this.presenter, null, 1);
   }
}
