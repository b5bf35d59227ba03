/*
 * Passes the chosen team's id to ArtificialIntelligence.copyDefence with a CopyTeamCallback, which
 * dismisses the dialog and refreshes the rotation view; an out-of-range index throws.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import app.firebase.ArtificialIntelligence
import com.drabevik.nsvolleyscoutpro.myModels.Team
import java.util.ArrayList

suspend fun copyTeamJob(
    teams: ArrayList<Team>,
    index: Int,
    dialog: AlertDialog,
    adapter: TeamTwoSettingsFragment,
) {
    ArtificialIntelligence.copyDefence(
        CopyTeamCallback(dialog, adapter),
        teams[index].idSquadra,
        2
    )
}
