/*
 * Takes the sorted points, keeps those with both voto and gestoTecnico non-negative, and hands
 * them to MainController.prepareStats, whose callback redraws the stats columns through
 * UpdateStatsAction.
 */
package app.scout

import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.Point

internal class UpdateUiCoroutine(private val screen: Screen2bScout) {
    suspend fun run() {
        val sortedPoint = MainController.getSortedPoints()
        val filteredList = ArrayList<Point>()

        for (point in sortedPoint) {
            // A point with either value negative, such as voto -1, is left out of the stats.
            if (point.voto >= 0 && point.gestoTecnico >= 0) {
                filteredList.add(point)
            }
        }
        MainController.prepareStats(filteredList) { UpdateStatsAction(screen).invoke() }
    }
}
