/*
 * Implements the player list's row callbacks against its PlayersFragment. A touch down and a touch
 * up toggle whether the host may swipe. The delete button works as a two-tap confirm through the
 * fragment's highlightedView, and the other actions open the player screen or dialogs. Showing a
 * player's matches scans MainController.allMatches for matches where either roster holds the
 * player's id, then hands them to an ItemListDialog whose pick goes to PlayerMatchSelectHandler.
 * Only openPlayerDetail and showPlayerMatches clear the delete mark before acting.
 */
package app.scout;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.dialogs.ItemDialog;
import app.dialogs.ItemListDialog;
import app.firebase.FirebasePlayerController;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import cb.PlayerActionListener;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;

/**
 * Handles the actions of the players list; mirrors TeamMenuHandler for players.
 */
public final class PlayerActionsHandler implements PlayerActionListener {
    public final PlayersFragment fragment;

    public PlayerActionsHandler(PlayersFragment f) {
        this.fragment = f;
    }

    @Override
    public void onTouchUp() {
        FragmentHost host = fragment.hostListener;
        if (host != null) host.sendCommand(LoaderCommand.SWIPABLE);
    }

    @Override
    public void onTouchDown() {
        FragmentHost host = fragment.hostListener;
        if (host != null) host.sendCommand(LoaderCommand.UNSWIPABLE);
    }

    @Override
    public void onPlayerDeleteClicked(Player p, @NonNull ImageView btn) {
        // The first tap marks this button as the pending delete and gives it the cancel-circle
        // background. A second tap on the same button deletes the player, and a tap on any other
        // delete button only clears the mark.
        if (fragment.highlightedView == null) {
            fragment.highlightedView = btn;
            btn.setBackgroundResource(R.drawable.ns_cancel_circle);
        } else if (fragment.highlightedView.equals(btn)) {
            fragment.clearHighlight(null);
            // The confirm step calls deletePlayer and shows no dialog. There is no rotation check
            // here, unlike for teams.
            FirebasePlayerController.INSTANCE.deletePlayer(p);
        } else {
            fragment.clearHighlight(null);
        }
    }

    @Override
    public void openPlayerDetail(Player p) {
        fragment.clearHighlight(null);
        // Here the id passed is a player id with true, while TeamMenuHandler.openPlayers passes a
        // team id with false.
        Intent intent = MatchFormatter.createPlayersIntent(App.context(), p.getIdGiocatore(), true);
        fragment.startActivity(intent);
    }

    @Override
    public void onMatchSelected(String title, String msg, String p2, String id) {
        ItemDialog.newInstance(title, msg, p2, id)
                .show(fragment.getParentFragmentManager(), "itemDialog");
    }

    @Override
    public void showPlayerMatches(Player p) {
        fragment.clearHighlight(null);
        ArrayList<Match> list = new ArrayList<>();
        // Collects the ids of players1 and then players2. Each loop visits every index once, and
        // the size check skips an empty roster. Example: with a size of 2, indices 0 and 1 are
        // added, then i + 1 = 2 >= 2 breaks.
        for (Match m : MainController.allMatches) {
            ArrayList<String> ids = new ArrayList<>();
            int l = m.getPlayers1().size();
            if (l > 0) {
                for (int i = 0; ; i++) {
                    ids.add(m.getPlayers1().get(i).getIdGiocatore());
                    if (i + 1 >= l) break;
                }
            }
            int s = m.getPlayers2().size();
            if (s > 0) {
                for (int i = 0; ; i++) {
                    ids.add(m.getPlayers2().get(i).getIdGiocatore());
                    if (i + 1 >= s) break;
                }
            }
            // The test runs once per match, so a match is listed once even when the id appears in
            // both rosters.
            if (ids.indexOf(p.getIdGiocatore()) != -1) list.add(m);
        }
        // Sets the player and clears the team on the dialog, the reverse of
        // TeamMenuHandler.showTeamMatches.
        ItemListDialog d = new ItemListDialog(new PlayerMatchSelectHandler(fragment, p));
        d.matches = list;
        d.selectedPlayer = p;
        d.selectedTeam = null;
        d.show(fragment.getParentFragmentManager(), "itemDialog");
    }
}
