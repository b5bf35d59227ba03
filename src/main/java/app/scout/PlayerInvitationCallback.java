/*
 * Handles the result of looking up a user to share with. When no user is found, the EditPlayer
 * activity shows a dialog offering a send-invitation button. When a user is found, the current
 * user's entry in the sharedList node of the Firebase Realtime Database gets a child keyed by the
 * encoded mail, set to true. A toast then confirms the addition.
 */
package app.scout;

import android.widget.Toast;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer;
import callbacks.UserCallback;
import app.firebase.ErrorLogCallback;
import app.firebase.MatchFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class PlayerInvitationCallback implements UserCallback {
    public final EditPlayer activity;
    public final String playerName;

    public PlayerInvitationCallback(EditPlayer activity, String playerName) {
        this.activity = activity;
        this.playerName = playerName;
    }

    @Override
    public void onResult(Users sharedWith) {
        // A null user leads to the invitation dialog instead of a database write.
        if (sharedWith == null) {
            EditPlayer activity = this.activity;
            String playerName = this.playerName;
            String message = this.playerName + " " + this.activity.getString(R.string.userNotFuondDesctiption);
            String positiveTextButton = this.activity.getString(R.string.sendInvitation);
            Intrinsics.checkNotNullExpressionValue(positiveTextButton, "getString(R.string.sendInvitation)");
            activity.dialogErrorWithFabList(playerName, message, positiveTextButton, 3);
        } else {
            Intrinsics.checkNotNullParameter(sharedWith, "sharedWith");
            DatabaseReference sharedList = FirebaseDatabase.getInstance().getReference().child("sharedList");
            // A null stored user id is replaced by an empty key on the next line before the child
            // path is built.
            String uid = prefs.PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
            // The mail goes through MatchFormatter.encodeKey before it becomes a key, because
            // Realtime Database keys cannot contain characters such as '.', which mail addresses
            // hold.
            sharedList.child(uid != null ? uid : "").child(MatchFormatter.encodeKey(sharedWith.getUserMail()))
                    .setValue(Boolean.TRUE, ErrorLogCallback.SHARED_WITH_LOGGER);
            Toast.makeText(App.context(), sharedWith.getUserMail() + " " + this.activity.getString(R.string.userAddedToList), Toast.LENGTH_LONG).show();
        }
    }
}
