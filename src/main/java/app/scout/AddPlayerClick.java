/*
 * Handles the add-player action. It clears the fragment's search, then compares the stored player
 * count with the "maxPlayers" limit in the "myPrefs" preferences, which is 500 when unset. Below
 * the limit it starts the player screen from an intent built with an empty string and false. At or
 * above the limit it shows an upgrade dialog titled with the players label.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;

import app.dialogs.UpgradeDialog;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddPlayerClick extends Lambda implements Function0 {
    public final PlayersFragment fragment;

    @Override
    public Object invoke() {
        // The search is reset before the limit check, so it happens on both branches.
        PlayersFragment.resetSearch(this.fragment, null, 1);
        int playerCount = MainController.INSTANCE.getPlayerCount();
        SharedPreferences sharedPreferences = App.getAppContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context().getSharedPreferences(PREFS_NAME, 0)");
        // The comparison is strict. With no stored limit, 499 players opens the screen, while 500
        // shows the upgrade dialog instead.
        if (playerCount < sharedPreferences.getInt("maxPlayers", 500)) {
            this.fragment.startActivity(MatchFormatter.createPlayersIntent(App.getAppContext(), "", false));
        } else {
            String players = this.fragment.getString(R.string.players);
            Intrinsics.checkNotNullExpressionValue(players, "getString(R.string.players)");
            UpgradeDialog.newInstance(players).show(this.fragment.getParentFragmentManager(), "upgradeDialog");
        }
        return Unit.INSTANCE;
    }

    public AddPlayerClick(PlayersFragment playersFragment) {
        super(0);
        this.fragment = playersFragment;
    }
}
