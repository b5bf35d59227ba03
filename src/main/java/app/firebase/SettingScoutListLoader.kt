/*
 * Loads this user's scout settings from the Firebase Realtime Database and keeps them updated.
 * load clears MainController.settingsByName, reads the stored user id, and attaches a value
 * listener on settingScout/<userId>. On every data change, each child snapshot is handed in turn
 * to SettingScoutCoroutine on the IO dispatcher. A cancelled read is logged through ErrorLogger
 * with its message, details and code.
 */
package app.firebase

import kotlinx.coroutines.Dispatchers
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingScoutListLoader {

    fun load() {
        val mDatabase = FirebaseDatabase.getInstance().getReference()
        // The map is replaced only here, before the listener is attached, so later data changes
        // add to it without clearing it first.
        MainController.settingsByName = HashMap()

        // Listen for this user's scout settings
        val settingScoutRef = mDatabase.child("settingScout")
        // A missing stored id falls back to an empty string, so the child path never receives
        // null.
        val userId =
            App.context().getSharedPreferences(App.PREFS_NAME, 0).getString("userid", "") ?: ""
        val settingUserRef = settingScoutRef.child(userId)

        val menustingListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each change starts its own IO coroutine. Children are handled one after another
                // inside it, but coroutines from different changes are not ordered against each
                // other.
                CoroutineScope(Dispatchers.IO).launch {
                    for (postSnapshot in dataSnapshot.children) {
                        withContext(Dispatchers.IO) {
                            SettingScoutCoroutine(postSnapshot, mDatabase)
                        }
                    }
                }
            }


            override fun onCancelled(databaseError: DatabaseError) {
                ErrorLogger.logError(
                    ErrorMessageBuilder.newErrorBuilder(databaseError, "error", "getSettingScoutList error: message = ")
                        .append(databaseError.message)
                        .append(", details = ")
                        .append(databaseError.details)
                        .append(", code = "),
                    databaseError.code,
                    "FirebaseDefenceController.getSettingScoutList"
                )
            }
        }
        // This listener keeps firing on every later change, and each further call to load attaches
        // one more.
        settingUserRef.addValueEventListener(menustingListener)
    }
}
