package app.scout

/**
 * Passes true to refreshScoutData and suspends until it returns.
 */
internal class ScoutTypeTask(private val screen: ScoutFragment) {
    suspend fun run() {
        screen.refreshScoutData(true)
    }
}
