package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.Objects;

/**
 * Verifica se il player del point è allo stesso team indicato in team.
 */
public final class PointTeamMatcher {

    public static boolean isSamePlayerTeam(Point point, String team) {
        // Throws if the point has no player; a null team matches only a null player team.
        return Objects.equals(team, point.getPlayer().getTeamGiocatore());
    }

    /** The name the point screen calls isSamePlayerTeam by. */
    public static boolean matches(Point point, String team) {
        return isSamePlayerTeam(point, team);
    }
}
