package app.scout

/**
 * Refreshes both team lists inside applyTeamChange; the second list depends on the first.
 */
internal class TeamsChangeTask(private val screen: Screen2Teams) {
    suspend fun run() {
        screen.applyTeamChange {
            val adapterTeam1 = screen.adapterTeam1
            // The second adapter is only refreshed when the first one exists
            if (adapterTeam1 != null) {
                adapterTeam1.notifyDataSetChanged()
                screen.adapterTeam2?.notifyDataSetChanged()
            }
        }
    }
}
