/*
 * Suspend function object that ignores its scope and refreshes the fragment's scout data, passing
 * true.
 */
package app.scout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ScoutTypeTask(private val screen: ScoutFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run() {
        screen.refreshScoutData(true)
    }
}
