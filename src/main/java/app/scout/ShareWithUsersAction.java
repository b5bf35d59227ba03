/*
 * Closes the dialog, then shares the screen's sharedTarget with each user in the map. For every
 * non-null entry it calls SharedWithStore.addSharedWith with a SharedWithCounter over the screen
 * and the same map, after resetting loadedCount to 0.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import java.util.ArrayList;
import java.util.HashMap;

import app.firebase.SharedWithStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareWithUsersAction extends Lambda implements Function0 {
    public final AlertDialog dialog;
    public final HashMap<String, Users> users;
    public final ScreenSharedWith screen;

    public ShareWithUsersAction(AlertDialog alertDialog, HashMap<String, Users> hashMap, ScreenSharedWith screenSharedWith) {
        super(0);
        this.dialog = alertDialog;
        this.users = hashMap;
        this.screen = screenSharedWith;
    }

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        // With an empty map, the dialog still closes but nothing is shared and loadedCount is left
        // as it was.
        if (this.users.size() != 0) {
            // loadedCount is reset before the first addSharedWith call is made.
            this.screen.loadedCount = 0;
            // The keys are copied into a new list, so the loop walks a snapshot taken at this
            // point.
            for (String key : new ArrayList<>(this.users.keySet())) {
                Users user = this.users.get(key);
                // A key mapped to null is skipped, so no call is made for it.
                if (user != null) {
                    ScreenSharedWith screenSharedWith = this.screen;
                    SharedWithStore.addSharedWith(user, screenSharedWith.sharedTarget, new SharedWithCounter(screenSharedWith, this.users));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
