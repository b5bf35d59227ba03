package app.firebase

import utils.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import com.google.firebase.database.DataSnapshot
import com.drabevik.nsvolleyscoutpro.myModels.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SingleTeamLoader {

    /**
     * Rebuilds the caller's list from the snapshot; the list is shared by every load of one
     * TeamListLoader and by its child listener, so a team already listed is not added twice.
     */
    suspend fun load(
        dataSnapshot: DataSnapshot,
        teams: ArrayList<Team>
    ) {
        teams.clear()
        for (postSnapshot in dataSnapshot.children) {

            val teamValue = postSnapshot.value

            if (teamValue != null) {

                val team = postSnapshot.getValue(
                    Team::class.java
                )

                // Values that fail conversion to Team are skipped silently.
                team?.let { if (teams.none { listed -> listed.idSquadra == it.idSquadra }) teams.add(it) }

            } else {

                CoroutineUtils.logError(
                    "getSingleTeam error = postSnapshot.value is NULL",
                    "FirebaseTeamController.getSingleTeam"
                )

            }
        }
        // The callback runs on the main thread in a separate scope and is not awaited, so it may
        // run before or after the check below.
        CoroutineScope(Dispatchers.Main).launch {
            TeamListHolder.teamListCallback?.setTeamList(teams)
        }
        withContext(Dispatchers.IO) {
            TeamListCheck(teams)
        }
    }
}
