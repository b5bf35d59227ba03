package app.scout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The new-match tab, as the scout actions written in Kotlin name it. */
typealias Screen1Scout = ScoutFragment

/**
 * Creates the new match off the main thread (NewMatchTask): fromScratch true opens the freeform
 * screen Screen2b, false the one-click screen Screen2.
 */
suspend fun ScoutFragment.refreshScoutData(fromScratch: Boolean) {
    // NewMatchTask runs on Default. The caller suspends until it returns and then resumes on its
    // own dispatcher.
    withContext(Dispatchers.Default) {
        NewMatchTask.run(fromScratch, this@refreshScoutData)
    }
}

/** NewMatchTask as a coroutine body, for ScoutFragment.refreshScoutData to run. */
class NewMatchJob(
    private val fromScratch: Boolean,
    private val fragment: ScoutFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs NewMatchTask on whichever dispatcher invokes it. Unlike refreshScoutData, it does not
     * switch to Default.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        NewMatchTask.run(fromScratch, fragment)
    }
}
