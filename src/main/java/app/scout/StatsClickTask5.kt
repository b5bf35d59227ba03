/*
 * Suspend function object that ignores the given scope and asks the stats fragment to load
 * players.
 */
package app.scout

import kotlinx.coroutines.CoroutineScope

internal class StatsClickTask5(private val screen: GeneralStatsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        screen.loadPlayers()
    }
}
