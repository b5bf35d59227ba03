/*
 * Swaps which of two team icons is visible, based on whether the active point's player belongs to
 * the active match's team per TeamMatchUtils. It then resets both icons to tag "off" with a
 * transparent background, all inside MainController.updateUi.
 */
package app.scout

import android.view.View
import android.widget.ImageView
import app.firebase.MainController
import app.scout.adapters.TeamMatchUtils

suspend fun updateTeamIcons(firstIcon: ImageView, secondIcon: ImageView) {
    MainController.updateUi {
        val teamId = MainController.activePoint.player.teamGiocatore
        if (TeamMatchUtils.matchesTeam(MainController.activeMatch, teamId)) {
            firstIcon.visibility = View.GONE
            secondIcon.visibility = View.VISIBLE
        } else {
            firstIcon.visibility = View.VISIBLE
            secondIcon.visibility = View.GONE
        }
        firstIcon.tag = "off"
        firstIcon.setBackgroundColor(0)
        secondIcon.tag = "off"
        secondIcon.setBackgroundColor(0)
    }
}
