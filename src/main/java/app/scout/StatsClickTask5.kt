package app.scout

/**
 * Same as StatsClickTask4: suspends while the fragment reloads its players.
 */
internal class StatsClickTask5(private val screen: GeneralStatsFragment) {
    suspend fun run() {
        screen.loadPlayers()
    }
}
