/*
 * Updates match stats from the current time, the active match and all points, with an empty
 * callback.
 */
package app.scout

import app.firebase.ArtificialIntelligence
import app.firebase.MainController

internal class TeamsTimingTask {
    suspend fun run() {
        ArtificialIntelligence.updateMatchStats(
            System.currentTimeMillis(),
            MainController.activeMatch,
            MainController.allPoints
        ) {}
    }
}
