/*
 * Function object that dismisses the captured dialog when invoked, returning Unit.
 */
package app.scout

import androidx.appcompat.app.AlertDialog

internal class DismissDialogAction(private val dialog: AlertDialog) : () -> Any {
    override fun invoke(): Any = dialog.dismiss()
}
