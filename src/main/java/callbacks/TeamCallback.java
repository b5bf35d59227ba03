package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Team;

import java.util.ArrayList;

/**
 * Keeps a screen's team list in step with the database: the whole list, one saved team, one deleted team.
 */
public interface TeamCallback {
    void setTeamList(ArrayList<Team> teams);

    /**
     * changeTeamList carries one saved team, new or edited, to merge in.
     */
    void changeTeamList(Team team);

    void deleteTeamList(Team team);
}
