package cb;

import android.widget.ImageView;

import com.drabevik.nsvolleyscoutpro.myModels.Player;

/**
 * The players tab row's actions; onTouchDown/onTouchUp bracket a touch on the row's chart.
 */
public interface PlayerActionListener {
    /**
     * onTouchDown and onTouchUp come as a pair around one touch on the row's chart.
     */
    void onTouchDown();

    void onTouchUp();

    void onMatchSelected(String label, String matchId, String playerId, String teamId);

    void onPlayerDeleteClicked(Player player, ImageView button);

    void openPlayerDetail(Player player);

    void showPlayerMatches(Player player);
}
