package app.callbacks;

import app.dialogs.TeamSelectDialog2;

/**
 * Host of the match-slot team pick dialog: add a team, or a team was chosen.
 */
public interface TeamSelectListener2 {
    /**
     * Both calls pass the dialog itself, not a team id; the chosen team is not an argument.
     */
    void onAddTeam(TeamSelectDialog2 dialog);

    void onTeamChosen(TeamSelectDialog2 dialog);
}
