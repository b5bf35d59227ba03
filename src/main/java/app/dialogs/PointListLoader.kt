/*
 * Gathers the points of every match selected in an ItemListDialog and passes them to
 * PointListFilterer once all have arrived. One Firebase query is made per selected id that is
 * found in the dialog's match list. All their callbacks add to one shared list and one counter,
 * and the counter decides when the last answer is in.
 */
package app.dialogs

import callbacks.PointsCallback
import app.firebase.MatchPointListener2
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PointListLoader (
    private val dialog: ItemListDialog,
    private val buttons: Array<NSStatsButton>) {

    fun loadPoints() {
        val listPoints = ArrayList<Point>()
        var matchesCompleted = 0
        // Counts only the ids found in dialog.matches, the same ones the loop keeps; with none, no
        // query runs and filtering never starts.
        val matchesExpected = dialog.selectedMatchIds.count { id -> dialog.matches.any { it.idMatch == id } }

        dialog.selectedMatchIds.forEach { matchId ->
            val selectedMatch = (dialog.matches.firstOrNull { it.idMatch == matchId } ?: return@forEach)
            val idPlayer = dialog.selectedPlayer?.idGiocatore ?: ""
            val idTeam = dialog.selectedTeam?.idSquadra ?: ""

            val pointsCallback = object : PointsCallback {
                override fun onPointsLoaded(points: ArrayList<Point>) {
                    
                    listPoints.addAll(points)
                    matchesCompleted++
                   
                    // filter only once every selected match has delivered its points
                    if (matchesCompleted == matchesExpected) {
                    
                        CoroutineScope(Dispatchers.Main).launch {
                            PointListFilterer(dialog, listPoints, buttons).filter()
                        }
                    }
                }
            }

            MatchPointListener2(ArrayList<Point>(), pointsCallback).let { pointListener ->
                FirebaseDatabase.getInstance().reference.child("points").let { pointsRef ->
                    if (idPlayer == "")
                        // The query filters on the server, by team id when no player is selected
                        // and by player id otherwise; the filterer then narrows the merged list
                        // again.
                        pointsRef.child(selectedMatch.idMatch).orderByChild("player/teamGiocatore").equalTo(idTeam)
                    else
                        pointsRef.child(selectedMatch.idMatch).orderByChild("player/idGiocatore").equalTo(idPlayer)
                }.addListenerForSingleValueEvent(pointListener)
            }
        }
    }
}
