/*
 * Dispatches a click to one of three actions chosen by kind. Kinds 0 and 1 hand a team and its
 * list position to a TeamActionListener, calling openPlayers or openTeamDetail. Any other kind,
 * which the second constructor sets to 2, treats the target as an NSStatsColumn and the value as a
 * Context. It then either shows a toast or opens the stats detail screen for the tapped column.
 */
package app.scout.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsColumn;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import callbacks.TeamActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Target and value are held as Object and cast in onClick according to kind, so the kind must
     * match the constructor that stored them.
     */
    public final int kind;
    public final Object target;
    public final int position;
    public final Object value;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                TeamActionListener teamActionListener = (TeamActionListener) this.target;
                Team team = (Team) this.value;
                int i = this.position;

                // Both parameters are checked for null before the listener is called, so a missing
                // listener or team fails at click time.
                Intrinsics.checkNotNullParameter(teamActionListener, "$mListener");
                Intrinsics.checkNotNullParameter(team, "$team");
                teamActionListener.openPlayers(team, i);
                return;
            }
            case 1: {
                TeamActionListener teamActionListener2 = (TeamActionListener) this.target;
                Team team2 = (Team) this.value;
                int i2 = this.position;

                Intrinsics.checkNotNullParameter(teamActionListener2, "$mListener");
                Intrinsics.checkNotNullParameter(team2, "$team");
                teamActionListener2.openTeamDetail(team2, i2);
                return;
            }
            default: {
                NSStatsColumn nSStatsColumn = (NSStatsColumn) this.target;
                int i3 = this.position;
                Context context = (Context) this.value;

                Intrinsics.checkNotNullParameter(nSStatsColumn, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // A zero total at the tapped index means there is nothing to show, so only a long
                // toast appears and no activity starts; position must be a valid index into
                // statButtons.
                if (nSStatsColumn.statButtons[i3].getTot() == 0) {
                    Toast.makeText(context, App.context().getString(R.string.nothingToShow), Toast.LENGTH_LONG).show();
                    return;
                }
                // The shared controller is prepared before the intent is built, and the intent
                // carries the column's team id and the tapped index.
                MainController.INSTANCE.prepareStatsDetail();
                context.startActivity(MatchFormatter.createStatsIntent(context, "", nSStatsColumn.teamId, i3));
                return;
            }
        }
    }

    /**
     * Team-button form: i is the adapter position and i2 the kind, which must be 0 or 1. Any other
     * value reaches the stats branch and its casts to NSStatsColumn and Context.
     */
    public ActionClickListener(TeamActionListener teamActionListener, Team team, int i, int i2) {
        this.kind = i2;
        this.target = teamActionListener;
        this.value = team;
        this.position = i;
    }

    /**
     * Stats-column form, always kind 2, so onClick takes the default branch.
     */
    public ActionClickListener(NSStatsColumn nSStatsColumn, int i, Context context) {
        this.kind = 2;
        this.target = nSStatsColumn;
        this.position = i;
        this.value = context;
    }
}
