/*
 * Implements the team list's row callbacks for a TeamsFragment. A touch down and a touch up toggle
 * host swiping. Delete is a two-tap confirm on the fragment's highlightedView: when the team's
 * rotation is 0 it clears the team directly, otherwise it plays a sound and asks whether to delete
 * the players. The other actions open the players, editor or match screens, an upgrade dialog or
 * map navigation. showTeamMatches keeps the matches in MainController.allMatches where either side
 * has this team's id and passes them to an ItemListDialog that reports to TeamMatchSelectHandler.
 */
package app.scout;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.dialogs.ItemDialog;
import app.dialogs.ItemListDialog;
import app.dialogs.UpgradeDialog;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.ui.ClickBinder;
import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import callbacks.TeamActionListener;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class TeamMenuHandler implements TeamActionListener {

    public final TeamsFragment fragment;

    public TeamMenuHandler(TeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchUp() {
        FragmentHost host = fragment.listener;
        if (host != null) host.sendCommand(LoaderCommand.SWIPABLE);
    }

    @Override
    public void onTouchDown() {
        FragmentHost host = fragment.listener;
        if (host != null) host.sendCommand(LoaderCommand.UNSWIPABLE);
    }

    @Override
    public void onMatchSelected(@NonNull String title, String msg, String p2, String id) {
        ItemDialog.newInstance(title, msg, p2, id)
                .show(fragment.getParentFragmentManager(), "errorDialog");
    }

    @Override
    public void onDeleteClicked(Team team, @NonNull ImageView btn) {
        // The first tap marks the button. Only a second tap on the same button acts, and tapping a
        // different delete button just clears the mark.
        if (fragment.highlightedView == null) {
            fragment.highlightedView = btn;
            btn.setBackgroundResource(R.drawable.ns_cancel_circle);
        } else if (fragment.highlightedView.equals(btn)) {
            MainController mc = MainController.INSTANCE;
            // A rotation of 0 clears the mark and calls clearTeam with true at once; any other
            // value goes through the confirm dialog.
            if (mc.getTeamRotation(team.getIdSquadra()) == 0) {
                fragment.clearHighlight(null);
                mc.clearTeam(team, true);
            } else {
                // MediaPlayer.create returns null when the sound cannot be prepared, and playback
                // is then skipped. The completion listener is set before start, so it is in place
                // when the sound ends.
                MediaPlayer player = MediaPlayer.create(App.context(), R.raw.menu);
                if (player != null) {
                    player.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
                    player.start();
                }
                // Inflated with a null parent because AlertDialog.setView attaches the view; the
                // ids looked up below must exist in my_textview_dialog, or findViewById returns
                // null.
                View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.my_textview_dialog,null);
                AlertDialog dialog = new AlertDialog.Builder(fragment.getContext(), R.style.AnimDialog).create();
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setTitle(fragment.getString(R.string.deletePlayers));
                dialog.setView(view);
                TextView txt = view.findViewById(R.id.myTextViewText);
                txt.setText(fragment.getString(R.string.confirmDeletePlayers));
                TextView yes = view.findViewById(R.id.myTaxtViewOk);
                yes.setText(fragment.getString(R.string.deletePlayers));
                // Both buttons get the dialog and the team so their actions can close it. On this
                // path the delete mark stays set while the dialog is open.
                ClickBinder.bind(yes, new ConfirmTeamAction(fragment, dialog, team));
                TextView no = view.findViewById(R.id.myTaxtViewAnnulla);
                no.setText(fragment.getString(R.string.keepPlayers));
                ClickBinder.bind(no, new DismissAndSaveTeamLambda(fragment, dialog, team));
                dialog.show();
            }
        } else {
            fragment.clearHighlight(null);
        }
    }

    @Override
    public void openPlayers(Team team, int position) {
        fragment.clearHighlight(null);
        // "maxPlayers" caps how many players can be created
        if (MainController.INSTANCE.getPlayerCount() < PrefsHelper.getInt("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "maxPlayers", 500)) {
            // Reached only while getPlayerCount is below the stored limit, which defaults to 500.
            // For example, 500 players with the default shows the upgrade dialog instead.
            Intent intent = MatchFormatter.createPlayersIntent(App.context(), team.getIdSquadra(), false);
            fragment.startActivity(intent);
        } else {
            String f = fragment.getString(R.string.players);
            UpgradeDialog d = UpgradeDialog.newInstance(f);
            d.show(fragment.getParentFragmentManager(), "upgradeDialog");
        }
    }

    @Override
    public void showTeamMatches(Team team) {
        fragment.clearHighlight(null);
        ArrayList<Match> list = new ArrayList<>();
        // A match is added once if either side's team id equals this team's id; Objects.equals
        // keeps a null id from throwing.
        for (Match m : MainController.allMatches) {
            if (Objects.equals(m.getTeam1().getIdSquadra(), team.getIdSquadra()) ||
                    Objects.equals(m.getTeam2().getIdSquadra(), team.getIdSquadra())) {
                list.add(m);
            }
        }
        ItemListDialog d = new ItemListDialog(new TeamMatchSelectHandler(fragment, team));
        d.matches = list;
        // Clears the player and sets the team, the reverse of
        // PlayerActionsHandler.showPlayerMatches.
        d.selectedPlayer = null;
        d.selectedTeam = team;
        d.show(fragment.getParentFragmentManager(), "itemDialog");
    }

    @Override
    public void openLocation(Team team) {
        // An empty location opens the match intent for this team, with an empty string and false,
        // instead of navigating; the mark is cleared only on this path.
        if (Objects.equals(team.getSedeSquadra(), "")) {
            fragment.clearHighlight(null);
            fragment.startActivity(MatchFormatter.buildMatchIntent(fragment.getContext(), team.getIdSquadra(), "", false));
        } else {
            // The '=' is prepended to the location, so the URI reads
            // google.navigation:q=<location>. For example, a location of Main Hall gives
            // google.navigation:q=Main Hall.
            String location = '=' + team.getSedeSquadra();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q" + location));
            fragment.startActivity(intent);
        }
    }
    @Override
    public void openTeamDetail(Team team, int position) {
        fragment.clearHighlight(null);
        // The intent is built from the application context and started from the fragment.
        Intent intent = MatchFormatter.editTeamIntent(App.context(), team.getIdSquadra());
        fragment.startActivity(intent);
    }
}
