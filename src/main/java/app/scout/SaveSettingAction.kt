/*
 * Saves the scout setting named in the dialog's text field, or shows an error toast when the
 * trimmed name is empty. Otherwise the name's SettingScoutList data is cached with
 * MainController.putSettings and written to Firebase under settingScout/{userid}/{name}. A new
 * setting is first stored as the current settingScout preference, and ActivateMatchAction runs on
 * completion through CompletionCallback. When editing, the previously stored name, if different,
 * is cleared from the cache, and UserWriteCallback carries on with SaveMatchAction.
 */
package app.scout

import android.content.Context
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.firebase.CompletionCallback
import app.firebase.MainController
import app.firebase.UserWriteCallback
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.SettingScoutList
import com.drabevik.nsvolleyscoutpro.myModels.getData

class SaveSettingAction(
    private val editText: EditText,
    private val host: SettingScoutFragment,
    private val isNewSetting: Boolean,
    private val dialog: AlertDialog,
) : Function0<Unit> {

    override operator fun invoke() {
        val currentText = editText.editableText.toString().trim()
        val title = currentText.toString()

        // Trimming first makes whitespace-only input count as missing; for example, "   " becomes
        // "" and shows the error.
        if (title == "") {
            Toast.makeText(App.context(),
                            host.getString(R.string.erroreMancaTitoloSetting), Toast.LENGTH_SHORT
            ).show()
        } else {
            val trimmedText = editText.editableText.toString().trim()
            val name = trimmedText.toString()
            if (isNewSetting) {
                val context = App.context()
                val prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                val updatedEditor = editor.putString("settingScout", name)
                // commit() writes synchronously, so settingScout already holds the new name before
                // the Firebase write starts.
                updatedEditor.commit()
                val completion = ActivateMatchAction(host, dialog)
                val db = FirebaseDatabase.getInstance()
                val rootRef = db.reference
                val settingList = SettingScoutList(name)
                MainController.putSettings(name, settingList.getData())
                // Stored under settingScout/{userid}/{setting name}
                rootRef.child("settingScout").child(
                            App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                                .getString("userid", "")
                        ?: "").child(name).setValue(settingList.getData(),
                                CompletionCallback(completion))
            } else {
                val centrala = SaveMatchAction(host, dialog)
                val db = FirebaseDatabase.getInstance()
                val rootRef = db.reference
                val settingList = SettingScoutList(name)
                MainController.putSettings(name, settingList.getData())
                val prefs2 = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                // "Default " keeps its trailing space and is used when no setting was stored; if
                // it differs from the new name, that key is set to null in MainController.
                val oldSetting = prefs2.getString("settingScout", "Default ")
                if ((oldSetting ?: "Default ") != name) {
                    MainController.putSettings(oldSetting ?: "Default ", null)
                }
                // Unlike the new-setting branch, this path does not update the settingScout
                // preference.
                rootRef.child("settingScout").child(
                            App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                                .getString("userid", "")
                                ?: "").child(name).setValue(
                                settingList.getData(), UserWriteCallback(
                                rootRef, name, centrala
                        )
                        )
            }
        }
    }
}
