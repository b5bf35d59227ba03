package app.scout

/**
 * Runs the fragment's player reload; suspends until loadPlayers returns.
 */
internal class StatsClickTask4(private val screen: GeneralStatsFragment) {
    suspend fun run() {
        screen.loadPlayers()
    }
}
