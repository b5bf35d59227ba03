/*
 * Refreshes the home and away stats columns from the active match and point, passing true for home
 * and false for away, and does nothing once the screen's binding is null.
 */
package app.scout

import app.firebase.MainController

internal class UpdateStatsAction(private val screen: Screen2bScout) : () -> Any {
    override fun invoke(): Any {
        if (screen.binding != null) {
            screen.binding!!.homeStats.processColumnData(MainController.activeMatch, MainController.activePoint, true)
            screen.binding!!.awayStats.processColumnData(MainController.activeMatch, MainController.activePoint, false)
        }
        return Unit
    }
}
