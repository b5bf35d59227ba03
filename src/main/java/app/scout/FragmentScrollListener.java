/*
 * RecyclerView scroll listener that reapplies the TeamsFragment filter on every scroll event,
 * ignoring the x and y offsets and calling applyFilter with a null argument and the flag 1.
 */
package app.scout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentScrollListener extends RecyclerView.OnScrollListener {
    public final TeamsFragment fragment;

    public FragmentScrollListener(TeamsFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int x, int y) {
        TeamsFragment.applyFilter(fragment, null, 1);
    }
}
