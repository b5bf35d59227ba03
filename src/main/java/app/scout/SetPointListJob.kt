package app.scout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** StatsVideoFragment under the name its list job uses. */
typealias ScreenDataVideo = StatsVideoFragment

/**
 * Suspending wrapper around the screen's point list load.
 */
suspend fun setPointList(screen: ScreenDataVideo) {
    screen.loadPointList()
}

/** [setPointList] as the coroutine body StatsVideoFragment.startLoading launches. */
class SetPointListJob(private val screen: ScreenDataVideo, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        setPointList(screen)
    }
}
