package callbacks

import app.firebase.MainController
import app.scout.ScoutFragment3

/**
 * Posted to the reference court of the scout tab, so it runs once the court is laid out and has a
 * size: draws the trajectory of the active point, with its player's number at the end.
 */
class PostLayoutRunnable(private val fragment: ScoutFragment3) : Runnable {
    override fun run() {
        // The fragment's view may be gone by the time this runs; then nothing is drawn.
        val court = fragment.binding?.campoReference ?: return
        val point = MainController.activePoint
        court.clearCanvas()
        court.drawPoint(point, true, true, 1, point.player.numeroMaglia, true)
    }
}
