/*
 * Removes a user from a match's share list. The database node sharedWith/idMatch/encodedMail is
 * deleted with a callback given the reference, the user and the match id. The user's row is also
 * removed from the adapter and from the screen's parallel id and user lists.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MatchFormatter;
import app.firebase.UserWriteCallback;
import callbacks.SharedWithRemoveListener;

import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class SharedWithRemoveCallback implements SharedWithRemoveListener {
    public final ScreenSharedWith screen;

    public SharedWithRemoveCallback(ScreenSharedWith screenSharedWith) {
        this.screen = screenSharedWith;
    }

    @Override
    public void removeUser(Users users) {
        int index = this.screen.sharedUserIds.indexOf(users.getUserId());
        // A user whose id is not in the shared id list is ignored, and no database write happens.
        if (index != -1) {
            String idMatch = this.screen.idMatch;
            Intrinsics.checkNotNullParameter(idMatch, "idMatch");
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            reference.child("sharedWith").child(idMatch).child(MatchFormatter.encodeKey(users.getUserMail())).setValue(null, new UserWriteCallback(reference, users, idMatch));
            RecyclerView.Adapter adapter = this.screen.sharedAdapter;
            if (adapter != null) {
                // The adapter is notified before the two lists shrink. Both lists are indexed
                // alike, so the same index is removed from each.
                adapter.notifyItemRemoved(index);
            }
            this.screen.sharedUserIds.remove(index);
            this.screen.sharedUsers.remove(index);
        }
    }
}
