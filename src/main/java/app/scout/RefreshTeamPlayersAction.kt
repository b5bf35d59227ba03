/*
 * Rebinds both team lists of Screen2Teams; when sortTeam1 is true, teamList1 goes into the first
 * view, and when it is false the lists swap, with each view getting the flag or its negation.
 */
package app.scout

class RefreshTeamPlayersAction(
    private val screen: Screen2Teams,
    val sortTeam1: Boolean,
) : () -> Unit {
    override fun invoke() {
        screen.binding?.let { b ->
            screen.setupAdapter(
                b.screen2teamsPlayers1, if (sortTeam1) screen.teamList1
                else screen.teamList2,
                sortTeam1
            )
            screen.setupAdapter(
                b.screen2teamsPlayers2,
                if (sortTeam1) screen.teamList2 else screen.teamList1,
                !sortTeam1
            )
        }
    }
}
