/*
 * Dismisses the dialog when the copy reports back, then redraws the fragment's rotation view; the
 * reported value is ignored.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import callbacks.IntegerCallback

class CopyTeamCallback(
    private val dialog: AlertDialog,
    private val adapter: TeamTwoSettingsFragment
) : IntegerCallback {
    override fun onResult(value: Int?) {
        dialog.dismiss()

        adapter.updateRotationView()
    }
}
