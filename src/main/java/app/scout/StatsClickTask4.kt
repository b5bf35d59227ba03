/*
 * Suspend function object that ignores its scope and has the stats fragment load its players.
 */
package app.scout

import kotlinx.coroutines.CoroutineScope

internal class StatsClickTask4(private val screen: GeneralStatsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        screen.loadPlayers()
    }
}
