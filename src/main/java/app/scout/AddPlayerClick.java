package app.scout;

import android.content.SharedPreferences;

import app.dialogs.UpgradeDialog;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;

/**
 * Opens the player editor unless the player count has reached the stored limit.
 */
public final class AddPlayerClick extends zc.g_2 implements yc.a_2 {
    public final PlayersFragment fragment;

    @Override
    public Object a() {
        // The search is reset before the count is checked.
        PlayersFragment.resetSearch(this.fragment, null, 1);
        int playerCount = MainController.INSTANCE.getPlayerCount();
        SharedPreferences sharedPreferences = App.getAppContext().getSharedPreferences("myPrefs", 0);
        d3.k_2.h(sharedPreferences, "context().getSharedPreferences(PREFS_NAME, 0)");
        // Limit is the maxPlayers preference, 500 when unset; at or above it, e.g. 500 of 500, the
        // upgrade dialog opens instead.
        if (playerCount < sharedPreferences.getInt("maxPlayers", 500)) {
            this.fragment.u0(MatchFormatter.buildIntent(App.getAppContext(), "", false));
        } else {
            String players = this.fragment.F(R.string.players);
            d3.k_2.h(players, "getString(R.string.players)");
            UpgradeDialog.newInstance(players).y0(this.fragment.w(), "upgradeDialog");
        }
        return qc.i_2.a;
    }

    public AddPlayerClick(PlayersFragment playersFragment) {
        super(0);
        this.fragment = playersFragment;
    }
}
