/*
 * Loads the users that the signed-in user shares with, reading once from the Firebase node
 * sharedList/<userid>. A UserListLoader fills a new list and hands results to a
 * SharedUsersListener bound to the screen. The read is a single-value event, so the screen isn't
 * told about later changes.
 */
package app.scout;

import app.firebase.UserListLoader;
import prefs.PrefsHelper2;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class SharedWithLoadTask extends Lambda implements Function0 {
    public final ScreenSharedWith screen;

    public SharedWithLoadTask(ScreenSharedWith screenSharedWith) {
        super(0);
        this.screen = screenSharedWith;
    }

    @Override
    public Object invoke() {
        SharedUsersListener callback = new SharedUsersListener(this.screen);
        DatabaseReference b = FirebaseDatabase.getInstance().getReference();
        ArrayList<Users> list = new ArrayList<>();
        // The list starts empty here and is filled only by the loader.
        UserListLoader userListLoader = new UserListLoader(callback, list);
        DatabaseReference k = b.child("sharedList");
        // The user id is read from shared preferences under the "userid" key.
        String userId = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
        // A missing id is replaced so child always receives a non-null String.
        k.child(userId != null ? userId : "").addListenerForSingleValueEvent(userListLoader);
        return Unit.INSTANCE;
    }
}
