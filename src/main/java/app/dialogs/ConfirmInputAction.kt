/*
 * Handles the confirm action of a name-entry dialog: it reads the field's text, trimmed and
 * lowercased with the default locale, and reports it to the owner's listener.
 */
package app.dialogs

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import java.util.Locale

class ConfirmInputAction(
    private val inputField: EditText,
    private val owner: ChampionshipSelectDialog,
    private val alertDialog: AlertDialog
) : Function0<Unit> {
    override fun invoke() {
        // Trimming comes before the comparison, so whitespace-only input counts as empty. The
        // dialog then stays open.
        if (inputField.editableText.toString().lowercase(Locale.getDefault()).trim() == "") {
            owner.listener.onEmptyName(owner)
        } else {
            owner.listener.onNameEntered(owner, inputField.editableText.toString().lowercase(Locale.getDefault())
                    .trim())
            alertDialog.dismiss()
        }
    }
}
