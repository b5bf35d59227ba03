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
     * Appends converted teams to the caller's list, which is never cleared here, so repeated loads
     * with the same list add duplicates.
     */
    suspend fun load(
        dataSnapshot: DataSnapshot,
        teams: ArrayList<Team>
    ) {

        for (postSnapshot in dataSnapshot.children) {

            val teamValue = postSnapshot.value

            if (teamValue != null) {

                val team = postSnapshot.getValue(
                    Team::class.java
                )

                // Values that fail conversion to Team are skipped silently.
                team?.let { teams.add(it) }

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
