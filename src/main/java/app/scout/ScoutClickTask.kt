package app.scout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object ScoutClickTask {
    /**
     * Suspends until the point handling finishes on Dispatchers.Default.
     */
    suspend fun run(screen: Screen2bScout) {
        // Runs the point handling on the Default dispatcher.
        withContext(Dispatchers.Default) { AddPointCoroutine(screen) }
    }

    /** Starts run in a new coroutine: the save button of the scout tab (MatchControlClickListener). */
    @JvmStatic
    fun launch(screen: Screen2bScout): Job = CoroutineScope(Dispatchers.Default).launch { run(screen) }
}
