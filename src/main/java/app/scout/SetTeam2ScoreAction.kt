/*
 * Handles a tap on a team 2 score value: highlights that score among the given views and stores it
 * as punti2Input, which SaveMatchScoreAction later writes into a set.
 */
package app.scout

import android.widget.TextView
import app.ui.animation.ButtonAnimations

internal class SetTeam2ScoreAction(
    private val score: Int,
    private val views: ArrayList<TextView>,
    private val screen: Screen2Teams
) : () -> Any {
    override fun invoke(): Any {
        ButtonAnimations.highlightItem(score, views)
        screen.punti2Input = score
        return Unit
    }
}
