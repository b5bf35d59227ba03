package app.scout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the scout data with false as the argument.
 */
suspend fun showScoutTypeCoroutine(screen: Screen1Scout) {
    screen.refreshScoutData(false)
}

/** The one-click start as a coroutine body, for DismissAndLaunchAction to launch. */
class ShowScoutTypeCoroutine(private val screen: ScoutFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showScoutTypeCoroutine(screen)
    }
}
