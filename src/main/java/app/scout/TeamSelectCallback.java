/*
 * Handles a row tap in the dialog from PlayersFragment.showSelectionDialog, acting on the row
 * position. In mode 0 the position picks a team from teams: its label goes on the team button, the
 * role button goes back to its prompt and icon 0, and the team id becomes the saved filter with
 * role -1. In any other mode the position picks a label from names for the role button and its
 * icon, the team filter is cleared, and the position itself is saved as the role. Both paths then
 * clear the adapter's search text, reload the fragment's players from MatchFormatter, refresh the
 * adapter and close the dialog.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;
import app.firebase.MatchFormatter;
import app.firebase.SharedPreferencesKt;
import callbacks.IntegerCallback;
import kotlin.jvm.internal.Intrinsics;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Locale;

public final class TeamSelectCallback implements IntegerCallback {
    public final int mode;
    public final ArrayList<Team> teams;
    public final PlayersFragment fragment;
    public final AlertDialog dialog;
    public final ArrayList<String> names;

    public TeamSelectCallback(int mode, ArrayList<Team> teams, PlayersFragment fragment, AlertDialog dialog, ArrayList<String> names) {
        this.mode = mode;
        this.teams = teams;
        this.fragment = fragment;
        this.dialog = dialog;
        this.names = names;
    }

    @Override
    public void onResult(Integer value) {
        // A null position is ignored and the dialog stays open.
        if (value != null) {
            int selection = value.intValue();
            SharedPreferencesKt.setListingPlayerByTeam(true);
            int index;
            Team team;
            if (mode == 0) {
                // Positions index teams directly because showSelectionDialog built one row per
                // team in list order.
                team = (Team) teams.get(selection);
                Intrinsics.checkNotNullExpressionValue(team, "teams[position]");
                // Same label rule as the dialog rows: an empty category is shown as the
                // lower-cased "unspecified" text.
                if (team.getCategoriaSquadra().length() == 0) {
                    // binding is read without a check, so this has to run while the fragment's
                    // view exists.
                    NSImageButton teamButton = fragment.binding.selectPlayerTeam;

                    String unspecified = fragment.getString(R.string.unspecified);
                    Intrinsics.checkNotNullExpressionValue(unspecified, "getString(R.string.unspecified)");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    unspecified = unspecified.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(unspecified, "(this as java.lang.String).toLowerCase(locale)");
                    teamButton.setText(team.getNomeSquadra() + " (" + unspecified + " - " + team.getAnnoStagione() + ")");
                } else {
                    NSImageButton teamButton = fragment.binding.selectPlayerTeam;
                    StringBuilder label = new StringBuilder();
                    label.append(team.getNomeSquadra());
                    label.append(" (");
                    label.append(team.getCategoriaSquadra());
                    label.append(" - ").append(team.getAnnoStagione());
                    label.append(')');
                    teamButton.setText(label.toString());
                }

                fragment.binding.selectPlayerRole.setText(App.getContext().getString(R.string.selectRuolo));
                fragment.binding.selectPlayerRole.setIconResource(MatchFormatter.roleDrawableRes(0));
                // Team and role filters exclude each other: picking a team saves role -1, and
                // picking a role saves an empty team id.
                SharedPreferencesKt.setListingPlayerTeamId(team.getIdSquadra());
                index = -1;
            } else {
                String name = names.get(selection);
                Intrinsics.checkNotNullExpressionValue(name, "names[position]");
                fragment.binding.selectPlayerRole.setText(name);
                // For example, the third role row has position 2, so 2 is saved as the role and
                // roleDrawableRes(2) supplies the icon.
                fragment.binding.selectPlayerRole.setIconResource(MatchFormatter.roleDrawableRes(selection));
                fragment.binding.selectPlayerTeam.setText(App.getContext().getString(R.string.selectTeam));
                SharedPreferencesKt.setListingPlayerTeamId("");
                index = selection;
            }

            SharedPreferencesKt.setListingPlayerByRole(index);
            fragment.getAdapter().setSearchText("");
            fragment.players.clear();
            // players is refilled in place so the adapter, created over this list, shows the new
            // contents on refresh.
            fragment.players.addAll(MatchFormatter.getPlayerList());
            fragment.getAdapter().refresh();
            dialog.dismiss();
        }
    }
}
