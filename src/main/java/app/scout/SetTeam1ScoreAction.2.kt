/*
 * Highlights the picked value among the buttons and stores it as team 1's pending points for
 * SaveMatchScoreAction.
 */
package app.scout

import android.widget.TextView
import app.ui.animation.ButtonAnimations

class SetTeam1ScoreAction(
    val points: Int,
    val buttons: ArrayList<TextView>,
    private val screen: ManualSetInputHost
) : () -> Unit {
    override fun invoke() {
        ButtonAnimations.highlightItem(points, buttons)
        screen.pendingPoints1 = points
    }
}
