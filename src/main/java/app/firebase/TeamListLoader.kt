package app.firebase

import kotlinx.coroutines.Dispatchers
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.drabevik.nsvolleyscoutpro.myModels.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamListLoader {

    fun load() {
        // One list is shared by every onDataChange; each change rebuilds it from the snapshot.
        var teams = ArrayList<Team>()
        val mDatabase = FirebaseDatabase.getInstance().getReference()

        // 1️⃣ Ísla teymi eftir userID undir /teams
        val userId =
            App.context().getSharedPreferences(App.PREFS_NAME, 0).getString("userid", "") ?: ""
        val teamsRef = mDatabase.child("teams")
        val teamUserRef = teamsRef.child(userId)

        // 2️⃣ Fáum aðeins teymi með userId
        teamUserRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each change rebuilds the shared list at once on the main thread, where the
                // changes arrive in order and the list is read and sorted.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    withContext(Dispatchers.Main.immediate) {
                        SingleTeamLoader().load(dataSnapshot, teams)
                    }
                }
            }


            override fun onCancelled(databaseError: DatabaseError) {
                ErrorLogger.logError(
                    ErrorMessageBuilder.newErrorBuilder(databaseError, "error", "getTeamList error: message = ")
                        .append(databaseError.message)
                        .append(", details = ")
                        .append(databaseError.details)
                        .append(", code = "),
                    databaseError.code,
                    "FirebaseTeamController.getTeamList"
                )
            }
        })
    }
}
