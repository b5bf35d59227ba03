/*
 * Action that dismisses the given AlertDialog when it is invoked.
 */
package app.scout

import androidx.appcompat.app.AlertDialog

class CloseDialogAction(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
