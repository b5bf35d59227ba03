/*
 * Firebase write listener for team updates and deletions. Failures are logged; on success the team
 * is passed to the list callback held in TeamListHolder.
 */
package app.firebase;

import callbacks.TeamCallback;
import utils.CoroutineUtils;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

public final class TeamWriteCallback implements DatabaseReference.CompletionListener {

    public final int kind;
    /**
     * The team passed to the list callback after a successful write.
     */
    public final Team team;

    public TeamWriteCallback(final Team team, int kind) {
        this.kind = kind;
        this.team = team;
    }

    @Override
    public final void onComplete(final DatabaseError dError, final DatabaseReference noName_1) {
        TeamCallback teamListCallback;
        // Kind 0 means an update and calls changeTeamList; any other value means a deletion and
        // calls deleteTeamList.
        switch (kind) {
            case 0:
                final Team team = this.team;
                if (dError != null) {
                    CoroutineUtils.logError("updateTeam error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseTeamController.updateTeam");
                } else {
                    teamListCallback = TeamListHolder.teamListCallback;
                    // The holder's callback may be null, in which case a successful write updates
                    // no list.
                    if (teamListCallback != null) {
                        teamListCallback.changeTeamList(team);
                    }
                }
                break;
            default:
                final Team team2 = this.team;
                // On failure the list callback is not called, for either kind.
                if (dError != null) {
                    CoroutineUtils.logError("deleteTeam error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseTeamController.deleteTeam");
                } else {
                    teamListCallback = TeamListHolder.teamListCallback;
                    if (teamListCallback != null) {
                        teamListCallback.deleteTeamList(team2);
                    }
                }
                break;
        }
    }
}
