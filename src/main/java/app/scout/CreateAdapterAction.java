/*
 * Lazy initializer that PlayersFragment hands to LazyKt.lazy, so invoke runs on the first
 * getAdapter call and the PlayerAdapter it returns becomes the cached value. It reads and writes
 * the fragment's binding, players and itemDecoration fields to set up the RecyclerView with that
 * adapter, a sticky header decoration and a scroll listener.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.List;

import app.binding.OrderPlayersBinding;
import app.pdf.coroutines.StickyHeaderDecoration;
import app.scout.adapters.PlayerAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the player list adapter and attaches it, with its header decoration, to the list view.
 */
final class CreateAdapterAction extends Lambda implements Function0 {
    private final PlayersFragment fragment;

    CreateAdapterAction(PlayersFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Removes any decoration from an earlier run so headers are not drawn twice; on a first
        // run itemDecoration is null and this is skipped.
        StickyHeaderDecoration oldDecoration = fragment.itemDecoration;
        if (oldDecoration != null) {
            OrderPlayersBinding viewBinding = fragment.binding;
            // Every binding access here asserts non-null, so the first getAdapter call has to come
            // while the fragment's view exists.
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.recyclerViewPlayer.removeItemDecoration(oldDecoration);
        }
        // The adapter and the header callback are both handed the same fragment.players reference
        // that the filter actions later refill in place with clear and addAll.
        List<Player> players = fragment.players;
        PlayerActionsHandler clickAction = new PlayerActionsHandler(fragment);
        PlayerAdapter adapter = new PlayerAdapter(players, clickAction);
        int headerHeight = fragment.getResources().getDimensionPixelSize(R.dimen.x40dp);
        List<Player> headerPlayers = fragment.players;
        PlayerSectionAdapter headerCallback = new PlayerSectionAdapter(headerPlayers, fragment);
        // Header height is the x40dp dimension converted to pixels; the decoration is stored on
        // the fragment so a later run can find and remove it.
        fragment.itemDecoration = new StickyHeaderDecoration(headerHeight, true, headerCallback);
        OrderPlayersBinding viewBinding = fragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        RecyclerView playerList = viewBinding.recyclerViewPlayer;
        StickyHeaderDecoration decoration = fragment.itemDecoration;
        Intrinsics.checkNotNull(decoration);
        playerList.addItemDecoration(decoration);
        viewBinding = fragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.recyclerViewPlayer.setAdapter(adapter);
        viewBinding = fragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.recyclerViewPlayer.addOnScrollListener(new StoricoScrollListener(fragment));
        return adapter;
    }
}
