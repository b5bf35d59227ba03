/*
 * Select-all switch on the share screen. Checking it puts every listed user into the selection map
 * keyed by user id, unchecking removes each listed user from it, and the adapter is then given the
 * map and redrawn. Before that, it clears any single-row highlight and stores the checked state in
 * MainController.initialized.
 */
package app.scout;

import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;

import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SharedWithCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenSharedWith screen;
    /**
     * Map object received from the screen at construction; this listener changes it in place
     * rather than building a new one.
     */
    public final HashMap selected;
    public final ArrayList users;

    public SharedWithCheckListener(ScreenSharedWith screenSharedWith, ArrayList arrayList, HashMap hashMap) {
        this.screen = screenSharedWith;
        this.users = arrayList;
        this.selected = hashMap;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ScreenSharedWith screenSharedWith = this.screen;
        ArrayList users = this.users;
        HashMap selected = this.selected;
        Intrinsics.checkNotNullParameter(screenSharedWith, "this$0");
        Intrinsics.checkNotNullParameter(users, "$userList");
        Intrinsics.checkNotNullParameter(selected, "$mSelectedItems");
        ImageView imageView = screenSharedWith.selectedButton;
        // A previously highlighted button gets background colour 0, which is fully transparent,
        // and the reference is dropped.
        if (imageView != null) {
            imageView.setBackgroundColor(0);
            screenSharedWith.selectedButton = null;
        }
        MainController.initialized = isChecked;
        Iterator it = users.iterator();
        while (it.hasNext()) {
            Users user = (Users) it.next();
            // put replaces an entry with the same id, so checking twice leaves one entry per user.
            // remove on an id that is not present does nothing.
            if (isChecked) {
                selected.put(user.getUserId(), user);
            } else {
                selected.remove(user.getUserId());
            }
        }
        RecyclerView.Adapter adapter = screenSharedWith.simpleStringAdapter;
        if (adapter != null) {
            // The adapter must be set before the listener fires; when it is null the call throws
            // instead of leaving a stale list. It is handed the same map, so its rows show it.
            screenSharedWith.simpleStringAdapter.selectedUsers = selected;
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("simpleStringAdapter");
            throw null;
        }
    }
}
