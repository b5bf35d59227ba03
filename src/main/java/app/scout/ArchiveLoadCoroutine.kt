package app.scout

import app.firebase.FirebaseMatchController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending wrapper that starts the Firebase match list load.
 */
suspend fun loadArchive() {
    FirebaseMatchController.startMatchList()
}

/**
 * The archive's first load as a coroutine body, for MatchListObserver to launch.
 */
class ArchiveLoadCoroutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadArchive()
    }
}
