package app.scout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the soft keyboard whenever the players list scrolls, by any distance in either direction.
 */
public final class ListScrollListener extends RecyclerView.r_2 {
    public final PlayersFragment screen;

    public ListScrollListener(PlayersFragment playersFragment) {
        this.screen = playersFragment;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        d3.k_2.i(recyclerView, "recyclerView");
        PlayersFragment.hideKeyboard(this.screen, null, 1);
    }
}
