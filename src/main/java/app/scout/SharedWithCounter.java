/*
 * Counts completion callbacks on the shared-with screen. When the count equals the number of
 * entries in the users map, it reads the match's sharedWith node once from Firebase. The nested
 * callback gets the loaded user list, rebuilds the screen's id list and user list from it, and
 * asks the screen to refresh. The counter lives on the screen, so it must start at zero for the
 * count to meet the map size.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import app.firebase.SharedUserListLoader;
import callbacks.IntegerCallback;
import callbacks.UserListCallback;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SharedWithCounter implements IntegerCallback {
    public final ScreenSharedWith activity;
    public final HashMap<String, Users> usersByEmail;

    public static final class SharedWithCallback implements UserListCallback {
        public final ScreenSharedWith screen;

        public SharedWithCallback(ScreenSharedWith screen) {
            this.screen = screen;
        }

        @Override
        public void onUserListLoaded(ArrayList<Users> arrayList) {
            ScreenSharedWith screen;
            Intrinsics.checkNotNullParameter(arrayList, "userList");
            // A new list replaces the old ids, so ids from an earlier load do not remain.
            this.screen.sharedUserIds = new ArrayList<>();
            for (Users it : arrayList) {
                this.screen.sharedUserIds.add(it.getUserId());
            }
            screen = this.screen;
            screen.sharedUsers = arrayList;
            ScreenSharedWith.refreshSharedUsers(screen);
        }
    }

    public SharedWithCounter(ScreenSharedWith screenSharedWith, HashMap<String, Users> map) {
        this.activity = screenSharedWith;
        this.usersByEmail = map;
    }

    // Once every user has been handled, reloads the match's shared-with list
    @Override
    public void onResult(Integer num) {
        // Every result counts, even null. Testing equality fires the load only once, when the
        // count passes the map size. With an empty map the count is already 1 here and never
        // matches.
        this.activity.loadedCount++;
        if (this.activity.loadedCount == this.usersByEmail.size()) {
            ScreenSharedWith screenSharedWith = this.activity;
            String matchId = screenSharedWith.matchId;
            SharedWithCallback listener = new SharedWithCallback(screenSharedWith);
            Intrinsics.checkNotNullParameter(matchId, "idMatch");
            DatabaseReference dbTree = FirebaseDatabase.getInstance().getReference();
            // SharedUserListLoader gets two empty lists and the callback; a single-value listener
            // reads the node once and does not keep watching.
            dbTree.child("sharedWith").child(matchId).addListenerForSingleValueEvent(
                    new SharedUserListLoader(new ArrayList<String>(), new ArrayList<Users>(), listener));
        }
    }
}
