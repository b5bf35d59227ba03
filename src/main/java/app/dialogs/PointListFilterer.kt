/*
 * Narrows a list of points to the player selected in an ItemListDialog, or otherwise to its
 * selected team, and returns the result with the stats buttons to the dialog on the main thread.
 */
package app.dialogs

import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointListFilterer(
    private val dialog: ItemListDialog,
    private val points: List<Point>,
    private val buttons: Array<NSStatsButton>) {
   
    suspend fun filter() {
        withContext(Dispatchers.Main) {
            val filteredPoints = ArrayList<Point>()
            // A selected player wins over a selected team; the team is used only when no player is
            // set, and with neither the dialog gets an empty list.
            dialog.selectedPlayer?.let { player ->
                points.forEach { point ->
                    if (point.player.idGiocatore == player.idGiocatore) {
                        filteredPoints.add(point)
                    }
                }
            } ?: dialog.selectedTeam?.let { team ->
                points.forEach { point ->
                    if (point.player.teamGiocatore == team.idSquadra) {
                      
                        filteredPoints.add(point)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                dialog.processPointList(filteredPoints, buttons)
            }
        }
    }
}
