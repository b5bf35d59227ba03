/*
 * Calls resumeTaskJob off the main thread; returns once it has launched, not finished.
 */
package app.scout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pointListJob(screen: ScoutFragment2, pointIndex: Int) {
    withContext(Dispatchers.Default) {
        resumeTaskJob(screen, pointIndex)
    }
}
