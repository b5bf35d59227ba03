/*
 * Receives the reloaded list of users a match is shared with, rebuilds the screen's id list from
 * it, stores the list itself, refreshes the screen and shows a toast naming the e-mail of the user
 * just added.
 */
package app.scout;

import android.widget.Toast;
import callbacks.UserListCallback;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class UserAddedCallback implements UserListCallback {
   public final ScreenSharedWith screen;
   public final Users users;

   public UserAddedCallback(ScreenSharedWith screen, Users users) {
      this.screen = screen;
      this.users = users;
   }

   @Override
   public void onUserListLoaded(ArrayList<Users> userList) {
      Intrinsics.checkNotNullParameter(userList, "userList");
      // A fresh id list replaces the old one and is filled in the order of userList; an empty
      // userList leaves it empty.
      this.screen.sharedUserIds = new ArrayList<>();
      int last = userList.size() - 1;
      if (last >= 0) {
         int index = 0;

         while(true) {
            int next = index + 1;
            this.screen.sharedUserIds.add(userList.get(index).getUserId());
            if (next > last) {
               break;
            }

            index = next;
         }
      }

      ScreenSharedWith screen = this.screen;
      // The received list is stored directly, so sharedUsers and sharedUserIds line up index by
      // index before the refresh.
      screen.sharedUsers = userList;
      ScreenSharedWith.refreshList(screen);
      Toast.makeText(App.getAppContext(), this.users.getUserMail() + " " + this.screen.getString(R.string.userAddedToList), Toast.LENGTH_LONG).show();
   }
}
