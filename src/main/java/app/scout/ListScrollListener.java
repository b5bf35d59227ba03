/*
 * Hides the players screen's keyboard on every scroll callback from the list, whatever the dx and
 * dy values are, including zero.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final PlayersFragment screen;

    public ListScrollListener(PlayersFragment playersFragment) {
        this.screen = playersFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        PlayersFragment.hideKeyboard(this.screen, null, 1);
    }
}
