package app.firebase

import callbacks.UserCallback
import com.google.firebase.database.FirebaseDatabase
import utils.CoroutineUtils

/** Looks up a user of the app by mail: the record stored under users/<key of the mail>. */
object FirebaseUser {
    /** Tells the callback the user found, or null when no user has that mail; an empty mail is only logged. */
    @JvmStatic
    fun getUser(mail: String?, callback: UserCallback) {
        // For a null or empty mail no lookup is made and the callback is never called.
        if (mail != null && mail.isNotEmpty()) {
            FirebaseDatabase.getInstance().reference.child("users").child(MatchFormatter.encodeKey(mail))
                .addListenerForSingleValueEvent(UserValueListener(callback))
        } else {
            CoroutineUtils.logError("getUser mail is empty or null = $mail", "FirebaseUser.getUser")
        }
    }
}
