package app.listeners;

import app.dialogs.TeamSelectDialog;

/**
 * Host of the team pick dialog: a team id picked (empty for "no team"), or nothing picked.
 */
public interface TeamSelectListener {
    /**
     * An empty teamId means "no team" was picked, unlike onNoTeamSelected, where nothing was
     * picked.
     */
    void onTeamSelected(TeamSelectDialog dialog, String teamId);

    void onNoTeamSelected(TeamSelectDialog dialog);
}
