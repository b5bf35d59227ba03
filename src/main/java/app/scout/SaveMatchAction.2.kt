package app.scout

import app.firebase.FirebaseMatchController
import app.firebase.MainController

/**
 * Saves the active match with the current time.
 */
object SaveMatchAction : () -> Unit {
    override fun invoke() {
        FirebaseMatchController.saveMatchWithTimestamp(MainController.activeMatch, System.currentTimeMillis())
    }
}
