package app.scout

import app.firebase.FirebaseMatchController
import app.firebase.MainController

/** Salva la partita con il timestamp corrente. */
object SaveMatchSnapshotAction : () -> Unit {
    /**
     * Same save as SaveMatchAction, stamped with the current time.
     */
    override fun invoke() {
        FirebaseMatchController.saveMatchWithTimestamp(MainController.activeMatch, System.currentTimeMillis())
    }
}
