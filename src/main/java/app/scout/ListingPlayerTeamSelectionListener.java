/*
 * Resets the player list filters saved in SharedPreferencesKt to their unfiltered values, reloads
 * the fragment's players from MatchFormatter, and puts the team and role buttons back to their
 * prompts before closing the dialog it was built with. PlayersFragment.showSelectionDialog binds
 * it to the dialog's "no team" row, so it runs whichever mode opened the dialog.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import app.binding.OrderPlayersBinding;
import app.firebase.MatchFormatter;
import app.firebase.SharedPreferencesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the team and role filters and shows all players again.
 */
final class ListingPlayerTeamSelectionListener extends Lambda implements Function0 {
    private final PlayersFragment fragment;
    private final AlertDialog dialog;

    ListingPlayerTeamSelectionListener(PlayersFragment fragment, AlertDialog dialog) {
        super(0);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        SharedPreferencesKt.setListingPlayerByTeam(true);
        // An empty team id and a role of -1 are the values onViewCreated reads as "no filter" when
        // it restores the button labels.
        SharedPreferencesKt.setListingPlayerTeamId("");
        SharedPreferencesKt.setListingPlayerByRole(-1);
        fragment.getAdapter().setSearchText("");
        // Refilled in place rather than replaced, because the adapter was created over this list
        // instance.
        fragment.players.clear();
        fragment.players.addAll(MatchFormatter.getPlayerList());
        fragment.getAdapter().notifyDataSetChanged();
        OrderPlayersBinding viewBinding = fragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        NSImageButton roleButton = viewBinding.selectPlayerRole;
        String roleText = App.getContext().getString(R.string.selectRuolo);
        Intrinsics.checkNotNullExpressionValue(roleText, "App.context().getString(R.string.selectRuolo)");
        roleButton.setText(roleText);
        viewBinding = fragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        NSImageButton teamButton = viewBinding.selectPlayerTeam;
        String teamText = App.getContext().getString(R.string.selectTeam);
        Intrinsics.checkNotNullExpressionValue(teamText, "App.context().getString(R.string.selectTeam)");
        teamButton.setText(teamText);
        viewBinding = fragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Icon 0 matches the first role row of showSelectionDialog, the unspecified one.
        viewBinding.selectPlayerRole.setIconResource(MatchFormatter.roleDrawableRes(0));
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
