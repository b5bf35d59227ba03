package app.scout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ScoutClickTask {
    suspend fun run(screen: Screen2bScout) {
        // Runs the point handling on the Default dispatcher.
        withContext(Dispatchers.Default) { AddPointCoroutine(screen) }
    }
}
