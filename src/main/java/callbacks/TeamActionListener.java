package callbacks;

import android.widget.ImageView;

import com.drabevik.nsvolleyscoutpro.myModels.Team;

/**
 * The teams tab row's actions; onTouchDown/onTouchUp bracket a touch on the row's chart.
 */
public interface TeamActionListener {
    /**
     * onTouchDown and onTouchUp come as a pair around one touch on the row's chart, so a host can
     * hold state between them.
     */
    void onTouchDown();

    void onTouchUp();

    void onMatchSelected(String label, String matchId, String playerId, String teamId);

    void onDeleteClicked(Team team, ImageView button);

    void openPlayers(Team team, int position);

    void showTeamMatches(Team team);

    void openLocation(Team team);

    void openTeamDetail(Team team, int position);
}
