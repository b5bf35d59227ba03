/*
 * When the screen has a binding, it rebinds both player views through setupAdapter2, placing
 * teamList1 on top when showTeam1First is true and teamList2 otherwise.
 */
package app.scout

// Ricarica le due liste giocatori secondo l'ordine delle squadre
internal class RefreshPlayerListsAction(
    private val screen: Screen2Teams,
    private val showTeam1First: Boolean
) : () -> Any {
    override fun invoke(): Any {
        screen.binding?.let { binding ->
            val listTop = if (showTeam1First) screen.teamList1 else screen.teamList2
            val listBottom = if (showTeam1First) screen.teamList2 else screen.teamList1
            // The third argument is showTeam1First for the top view and its negation for the
            // bottom one, so each view's flag matches the list it receives.
            screen.setupAdapter2(binding.screen2teamsPlayers1, listTop, showTeam1First)
            screen.setupAdapter2(binding.screen2teamsPlayers2, listBottom, !showTeam1First)
        }
       return Unit
    }
}
