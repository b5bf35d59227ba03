/*
 * Handles taps in the shared-with screen's user list, with the screen's selectedButton field
 * shared by both callbacks. The delete button works in two taps. The first tap arms it with a
 * cancel background. A second tap on the same button removes the user's entry under sharedList in
 * Firebase and from the members list, while a tap on another button only disarms. Checking or
 * unchecking a user updates auxSet, keyed by user id, which is then handed to the adapter; any
 * armed button is disarmed first.
 */
package app.scout;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import java.util.ArrayList;
import java.util.HashMap;

import app.firebase.ErrorLogCallback;
import app.firebase.MatchFormatter;
import app.scout.adapters.CheckableUserAdapter;
import callbacks.SharedUserCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import prefs.PrefsHelper2;

public final class SharedUserListener implements SharedUserCallback {
    public final ScreenSharedWith $this;
    public final HashMap<String, Users> $auxSet;
    public final ArrayList<Users> $members;

    public SharedUserListener(ScreenSharedWith screenSharedWith, ArrayList<Users> arrayList, HashMap<String, Users> hashMap) {
        this.$this = screenSharedWith;
        this.$members = arrayList;
        this.$auxSet = hashMap;
    }

    @Override
    public void onUserButtonClick(Users user, ImageView clickedButton, Function0<Unit> refreshList) {
        ScreenSharedWith this$0 = this.$this;
        ArrayList<Users> members = this.$members;
        ImageView imageView = this$0.selectedButton;
        // Nothing is armed yet, so this button becomes the armed one.
        if (imageView == null) {
            this$0.selectedButton = clickedButton;
            clickedButton.setBackgroundResource(R.drawable.ns_cancel_circle);
        } else if (imageView == clickedButton) {
            // The same button was tapped twice, which confirms removal. The path is sharedList,
            // then the own user id, then the encoded mail; setValue(null) deletes that node in the
            // Realtime Database, with errors passed to ErrorLogCallback.
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("sharedList");
            // The own user id comes from the "userid" preference, with an empty string when it is
            // missing.
            String userId = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
            reference.child(userId != null ? userId : "").child(MatchFormatter.encodeKey(user.getUserMail())).setValue(null, ErrorLogCallback.INSTANCE);
            // The user is removed locally without waiting for the database write, then refreshList
            // redraws the list.
            members.remove(user);
            refreshList.invoke();
            ImageView imageView2 = this$0.selectedButton;
            if (imageView2 != null) {
                imageView2.setBackgroundColor(0);
            }
            this$0.selectedButton = null;
        } else {
            // A different button was armed: only that one is cleared, and the tapped one is not
            // armed, so a fresh first tap is needed.
            imageView.setBackgroundColor(0);
            this$0.selectedButton = null;
        }
    }

    @Override
    public void onUserChecked(CheckBox checkBox, Users user) {
        ScreenSharedWith this$0 = this.$this;
        HashMap<String, Users> auxSet = this.$auxSet;
        ImageView imageView = this$0.selectedButton;
        if (imageView != null) {
            imageView.setBackgroundColor(0);
            this$0.selectedButton = null;
        }
        if (checkBox.isChecked()) {
            // put replaces any earlier entry with the same user id, so each user appears at most
            // once.
            auxSet.put(user.getUserId(), user);
        } else {
            auxSet.remove(user.getUserId());
        }
        CheckableUserAdapter checkableUserAdapter = this$0.simpleStringAdapter;
        // The adapter receives the map itself and then rebinds all rows.
        checkableUserAdapter.selectedUsers = auxSet;
        checkableUserAdapter.notifyDataSetChanged();
    }
}
