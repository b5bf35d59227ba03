/*
 * Saves the active match through FirebaseMatchController, stamped with the current system time in
 * milliseconds.
 */
package app.scout

import app.firebase.FirebaseMatchController
import app.firebase.MainController

internal object SaveMatchAction : () -> Any {
    override fun invoke(): Any {
        FirebaseMatchController.saveMatchWithTimestamp(MainController.activeMatch, System.currentTimeMillis())
        return Unit
    }
}
