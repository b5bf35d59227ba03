/*
 * Handles a tap on a court position button. If the button holds a player, it refreshes that
 * player, clears the slot in the active point's lineup for the team on that side, recomputes that
 * team's rotation, empties the button and puts the player back into the team's sorted list. The
 * list then scrolls to where the player landed, the player becomes the active point's player and
 * the point is selected again. A button with no player does nothing.
 */
package app.scout

import app.firebase.MainController
import app.firebase.computeRotation
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton

// Toglie il giocatore dal campo e lo rimette nella lista della sua squadra
internal class SelectPlayerAction(
    private val button: NSButton,
    private val side: Int,
    private val position: Int,
    private val screen: Screen2Teams
) : () -> Any {
    override fun invoke(): Any {
        var positionID = -1
        val btMatchPlayer = button.btMatchPlayer
        if (btMatchPlayer != null) {
            MainController.refreshPlayer(btMatchPlayer.idGiocatore)

            // side equal to the point's invert value means the button belongs to team 1's lineup;
            // any other value means team 2.
            if (MainController.activePoint.invert == side) {
                // An empty string frees the slot before the rotation is recomputed from the
                // remaining lineup.
                MainController.activePoint.teamPresent1[position] = ""
                MainController.activePoint.rotA = computeRotation(MainController.activePoint.teamPresent1)

                // bindPlayer receives null and position + 1, so slot index 0 is passed as 1.
                button.bindPlayer(null, position + 1)
                screen.teamList1.add(btMatchPlayer)
                screen.sortPlayers(screen.teamList1)

                // After sorting, the list is scanned for the player's id to find the index the
                // adapter must report; if no entry matches, positionID stays -1.
                var index = 0
                val iterator = screen.teamList1.iterator()
                while (iterator.hasNext()) {

                    val item = iterator.next()
                    if (item.idGiocatore == btMatchPlayer.idGiocatore) {
                        positionID = index
                        break
                    }
                    index++

                }

                // The adapter is told of a single insertion at that index and the view scrolls to
                // it; binding!! throws if the binding is null.
                screen.adapterTeam1?.notifyItemInserted(positionID)
                screen.binding!!.screen2teamsPlayers1.scrollToPosition(positionID)
            } else {
                MainController.activePoint.teamPresent2[position] = ""
                MainController.activePoint.rotB = computeRotation(MainController.activePoint.teamPresent2)

                button.bindPlayer(null, position + 1)
                screen.teamList2.add(btMatchPlayer)
                screen.sortPlayers(screen.teamList2)

                var index = 0
                val iterator = screen.teamList2.iterator()
                while (iterator.hasNext()) {

                    val item = iterator.next()
                    if (item.idGiocatore == btMatchPlayer.idGiocatore) {
                        positionID = index
                        break
                    }
                    index++
                }

                screen.adapterTeam2?.notifyItemInserted(positionID)
                screen.binding!!.screen2teamsPlayers2.scrollToPosition(positionID)
            }

            // The removed player becomes the active point's player before the point is selected
            // again with the changed lineup.
            MainController.activePoint.player = btMatchPlayer

            MainController.selectPoint(MainController.activePoint, true)

        }
        return Unit
    }
}
