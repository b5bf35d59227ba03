/*
 * Invoking it saves MainController's active match with the current time in milliseconds as its
 * timestamp.
 */
package app.scout

import app.firebase.FirebaseMatchController
import app.firebase.MainController

internal object SaveMatchCopyAction : () -> Any {
    override fun invoke(): Any {
        FirebaseMatchController.saveMatchWithTimestamp(MainController.activeMatch, System.currentTimeMillis())
        return Unit
    }
}
