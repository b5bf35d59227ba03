package app.scout

import app.firebase.FirebaseMatchController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reloads the archive's match list, as a coroutine body for MatchListObserver to launch. */
internal class ArchiveRefreshTask(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the list loads in whatever context the caller launched this in.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run() {
        FirebaseMatchController.loadMatchList()
    }
}
