package app.scout

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that ScoutFragment2.highlightSelected launches when a set is picked: it reloads
 * the history of that set (pointListJob).
 */
class SelectionUpdateJob(private val screen: ScoutFragment2, private val setIndex: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, and pointListJob receives only the screen and the set index.
     */
    override suspend fun invoke(scope: CoroutineScope) = pointListJob(screen, setIndex)
}
