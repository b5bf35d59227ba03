/*
 * Attached to a RecyclerView, asks the owning TeamsFragment to refresh its list on every scroll
 * event, passing null with a flag of 1 to the refresh helper.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ListRefreshScrollListener extends RecyclerView.OnScrollListener {

    public final TeamsFragment owner;

    public ListRefreshScrollListener(TeamsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        TeamsFragment.refreshList$default(this.owner, null, 1);
    }
}
