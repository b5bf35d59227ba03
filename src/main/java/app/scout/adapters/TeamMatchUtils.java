package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import kotlin.jvm.internal.Intrinsics;

public final class TeamMatchUtils {
    /**
     * Compares only against team1; a match where teamId is team2 returns false.
     */
    public static boolean matchesTeam(Match match, String teamId) {
        return Intrinsics.areEqual(teamId, match.getTeam1().getIdSquadra());
    }

    /** True when the team plays in the match, as team 1 or team 2. */
    public static boolean isTeamInMatch(Match match, String teamId) {
        return Intrinsics.areEqual(teamId, match.getTeam1().getIdSquadra()) || Intrinsics.areEqual(teamId, match.getTeam2().getIdSquadra());
    }

    /** The name other files call matchesTeam by. */
    public static boolean isTeam1(Match match, String teamId) {
        return matchesTeam(match, teamId);
    }
}
