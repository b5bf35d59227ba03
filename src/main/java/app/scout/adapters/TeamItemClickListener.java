package app.scout.adapters;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.myModels.Team;

import callbacks.TeamActionListener;

/**
 * Clicks on a team card: kind 0, the card itself, lists the team's matches; kind 1, the location
 * button, opens the team's location.
 */
public final class TeamItemClickListener implements View.OnClickListener {
    public final TeamActionListener listener;
    public final Team team;
    public final int kind;

    public TeamItemClickListener(TeamActionListener listener, Team team, int kind) {
        this.listener = listener;
        this.team = team;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 opens the location, not only kind 1.
        if (this.kind == 0) {
            this.listener.showTeamMatches(this.team);
        } else {
            this.listener.openLocation(this.team);
        }
    }
}
