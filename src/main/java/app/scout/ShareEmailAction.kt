/*
 * Checks the mail typed into a share dialog and, when it fits Android's e-mail pattern, closes the
 * dialog and starts a one-time read of the matching user record. The result of that read goes to a
 * UserLookupCallback built for the ScreenSharedWith and the mail. An invalid mail leaves the
 * dialog open and shows a warning on the field.
 */
package app.scout

import android.util.Patterns
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import utils.CoroutineUtils
import app.firebase.MatchFormatter
import app.firebase.UserValueListener
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith

/** Validates the mail entered in the dialog and looks up the user to share with. */
class ShareEmailAction(private val emailField: EditText, private val dialog: AlertDialog, private val sharedScreen: ScreenSharedWith) : ()->Unit {
    override fun invoke() {
        val mail = emailField.editableText.toString()
        // Trimming first means surrounding spaces fail neither the pattern nor the database key.
        val emailClean = mail.trim()
        if (Patterns.EMAIL_ADDRESS.matcher(emailClean).matches()) {
            dialog.dismiss()
            val myCallback = UserLookupCallback(sharedScreen, emailClean)
            getUser(emailClean, myCallback)
        } else {
            // The dialog stays open so the mail can be corrected.
            emailField.error =
                sharedScreen.getString(R.string.warning) + "\n" + sharedScreen.getString(R.string.erroreMancaMail)
        }
    }

    /** Reads the user stored under users/<key of mail>; an empty mail is only logged. */
    private fun getUser(mail: String?, myCallback: UserLookupCallback) {
        if (mail != null && mail.isNotEmpty()) {
            val reference = FirebaseDatabase.getInstance().reference
            val listener = UserValueListener(myCallback)
            // The key is the mail after MatchFormatter.encodeKey, and the listener fires once
            // rather than on later changes.
            reference.child("users").child(MatchFormatter.encodeKey(mail)).addListenerForSingleValueEvent(listener)
        } else {
            CoroutineUtils.logError("getUser mail is empty or null = $mail", "FirebaseUser.getUser")
        }
    }
}
