/*
 * Receives the loaded user list for ScreenSharedWith and offers a selection dialog of the users
 * whose ids are not yet in the screen's sharedUserIds. When such users exist, it plays the menu
 * sound, inflates the user-list dialog, wires a CheckableUserAdapter, a select-all checkbox and OK
 * and Cancel buttons, then shows the dialog. When the list is empty, or every user is already
 * shared, it shows the addUser toast instead.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.UserListCallback;
import app.firebase.MainController;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.CheckableUserAdapter;
import app.ui.ClickBinder;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SharedUsersListener implements UserListCallback {
    public final ScreenSharedWith screen;

    @Override
    public void onUserListLoaded(ArrayList<Users> userList) {
        Intrinsics.checkNotNullParameter(userList, "userList");
        if (!userList.isEmpty()) {
            // keep only the users the item is not shared with yet
            ArrayList<Users> arrayList = new ArrayList<>();
            // The loop visits indices 0 to size inclusive. For three users size is 2, so 0, 1 and
            // 2 are checked and the loop ends when i2 reaches 3.
            int size = userList.size() - 1;
            if (size >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    // Each check scans sharedUserIds with indexOf, and a user is kept only when
                    // the id is absent.
                    if (this.screen.sharedUserIds.indexOf(userList.get(i).getUserId()) == -1) {
                        arrayList.add(userList.get(i));
                    }
                    if (i2 > size) {
                        break;
                    } else {
                        i = i2;
                    }
                }
            }
            // Both an empty input and a fully filtered list fall through to the toast after this
            // block.
            if (arrayList.size() != 0) {
                ScreenSharedWith screenSharedWith = this.screen;
                Objects.requireNonNull(screenSharedWith);
                MediaPlayer mediaPlayerCreate = MediaPlayer.create(App.getAppContext(), R.raw.menu);
                // MediaPlayer.create returns null when it fails. The sound is then skipped, but
                // the dialog is still built.
                if (mediaPlayerCreate != null) {
                    mediaPlayerCreate.setOnCompletionListener(MediaPlayerStopListener.instance);
                    mediaPlayerCreate.start();
                }
                // This one map goes to the row listener, the select-all listener and the OK
                // action, so all three work on the same map.
                HashMap<String, Users> hashMap = new HashMap<>();
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(screenSharedWith);
                AlertDialog alertDialogCreate = new AlertDialog.Builder(screenSharedWith, R.style.AnimDialog).create();
                alertDialogCreate.setTitle(screenSharedWith.getString(R.string.selectUser));
                alertDialogCreate.setIcon(R.mipmap.ic_launcher);
                View view = layoutInflaterFrom.inflate(R.layout.dialog_userlist_select, null);
                alertDialogCreate.setView(view);
                MainController.initialized = false;
                SharedUserListener sharedUserListener = new SharedUserListener(screenSharedWith, arrayList, hashMap);
                // The adapter is stored on the screen and then read back. The check below throws
                // Kotlin's uninitialized-property exception if that field is null.
                screenSharedWith.simpleStringAdapter = new CheckableUserAdapter(arrayList, sharedUserListener);
                ((CheckBox) view.findViewById(R.id.checkBoxSelectAll)).setOnCheckedChangeListener(new SharedWithCheckListener(screenSharedWith, arrayList, hashMap));
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.userListSelect);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getAppContext(), 1, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                CheckableUserAdapter checkableUserAdapter = screenSharedWith.simpleStringAdapter;
                if (checkableUserAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("simpleStringAdapter");
                    throw null;
                }
                recyclerView.setAdapter(checkableUserAdapter);
                recyclerView.scrollToPosition(0);
                recyclerView.addOnScrollListener(new ScrollClearListener(screenSharedWith));
                TextView textViewCancel = (TextView) view.findViewById(R.id.userListSelectCancel);
                Intrinsics.checkNotNullExpressionValue(textViewCancel, "cancel");
                // Cancel only dismisses the dialog. OK receives the dialog, the shared map and the
                // screen.
                ClickBinder.bind(textViewCancel, new DialogDismissAction(alertDialogCreate));
                TextView textView = (TextView) view.findViewById(R.id.userListSelectOk);
                Intrinsics.checkNotNullExpressionValue(textView, "addUserBt");
                ClickBinder.bind(textView, new ShareWithUsersAction(alertDialogCreate, hashMap, screenSharedWith));
                alertDialogCreate.show();
                return;
            }
        }
        Toast.makeText(App.getAppContext(), this.screen.getString(R.string.addUser), Toast.LENGTH_LONG).show();
    }

    public SharedUsersListener(ScreenSharedWith screenSharedWith) {
        this.screen = screenSharedWith;
    }
}
