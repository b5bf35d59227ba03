/*
 * Applies a team change whose callback refreshes each team adapter that is not null.
 */
package app.scout

internal class TeamsRecyclerTask(private val screen: Screen2Teams) {
    suspend fun run() {
        screen.applyTeamChange {
            screen.adapterTeam1?.notifyDataSetChanged()
            screen.adapterTeam2?.notifyDataSetChanged()
        }
    }
}
