/*
 * Takes the player off a freeform button and returns them to the bench. Their id is blanked from
 * both presence lists of the active point, they are removed from the match and from the button,
 * and they are then added to their team's bench list. That list is sorted and shown, and the
 * active point is reselected.
 */
package app.scout

import app.firebase.MainController
import app.scout.adapters.TeamMatchUtils
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton

class RemoveFreeformPlayerAction(
    private val button: NSButton,
    private val screen: Screen2bTeams,
) : () -> Unit {
    override fun invoke() {

        val btMatchPlayer = button.btMatchPlayer
        // A button with no player does nothing.
        if (btMatchPlayer != null) {

            //controllo in partita
            val present1Index = MainController.activePoint.teamPresent1.indexOf(btMatchPlayer.idGiocatore)
            if (present1Index != -1) {
                // The slot is set to an empty string instead of being removed, so the list keeps
                // its size and other players keep their positions; only the first occurrence is
                // cleared.
                MainController.activePoint.teamPresent1[present1Index] = ""
            }
            val present2Index = MainController.activePoint.teamPresent2.indexOf(btMatchPlayer.idGiocatore)
            if (present2Index != -1) {
                MainController.activePoint.teamPresent2[present2Index] = ""
            }

            //remove from the game
            MainController.removeFreeformPlayer(btMatchPlayer.idGiocatore)
            button.setFreeformButtonPlayer(null)

            var index = -1

            //return to the bench
            if (TeamMatchUtils.matchesTeam(MainController.activeMatch, btMatchPlayer.teamGiocatore)) {
                screen.benchPlayers1.add(btMatchPlayer)
                screen.sortList(screen.benchPlayers1)

                // Sorting can move the added player, so the position is looked up by id afterwards
                // and used for the insert notice and the scroll.
                index = screen.benchPlayers1.indexOfFirst { it.idGiocatore == btMatchPlayer.idGiocatore }
                screen.playersAdapter1?.notifyItemInserted(index)

                // When invert is not 0, team 1's bench is shown in the second list; binding!!
                // throws if there is no binding.
                if (MainController.activePoint.invert != 0) screen.binding!!.screen2teamsPlayers2.smoothScrollToPosition(index)
                else screen.binding!!.screen2teamsPlayers1.smoothScrollToPosition(index)


            } else {
                // A player whose team matches neither side leaves the button but is put on no
                // bench.
                if (btMatchPlayer.teamGiocatore == MainController.activeMatch.team2.idSquadra) {
                    screen.benchPlayers2.add(btMatchPlayer)
                    screen.sortList(screen.benchPlayers2)

                    index = screen.benchPlayers2.indexOfFirst { it.idGiocatore == btMatchPlayer.idGiocatore }
                    screen.playersAdapter2?.notifyItemInserted(index)

                    if (MainController.activePoint.invert != 1) screen.binding!!.screen2teamsPlayers2.smoothScrollToPosition(index)
                    else screen.binding!!.screen2teamsPlayers1.smoothScrollToPosition(index)
                }
            }
            MainController.selectPoint(MainController.activePoint, true)
        }
    }
}
