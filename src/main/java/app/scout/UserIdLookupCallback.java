/*
 * Second step of adding a shared user: once the add reports a result, it reads the match's
 * sharedWith node once from Firebase and hands the reloaded users to UserAddedCallback.
 */
package app.scout;

import callbacks.IntegerCallback;
import app.firebase.SharedUserListLoader;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class UserIdLookupCallback implements IntegerCallback {
   public final ScreenSharedWith screen;
   public final Users users;

   public UserIdLookupCallback(ScreenSharedWith screen, Users users) {
      this.screen = screen;
      this.users = users;
   }

   @Override
   public void onResult(Integer result) {
      // Any non-null result continues, whatever its value; null ends the chain with no message.
      if (result != null) {
         ScreenSharedWith screen = this.screen;
         Users users = this.users;
         String idMatch = screen.idMatch;
         UserAddedCallback callback = new UserAddedCallback(screen, users);
         Intrinsics.checkNotNullParameter(idMatch, "idMatch");
         Intrinsics.checkNotNullParameter(callback, "mCallback");
         DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
         // Fresh empty lists are created for each lookup and given to SharedUserListLoader
         // together with the callback.
         ArrayList<String> userIds = new ArrayList<>();
         ArrayList<Users> userList = new ArrayList<>();
         SharedUserListLoader loader = new SharedUserListLoader(userIds, userList, callback);
         // A single-value listener reads sharedWith/idMatch once and then detaches, so later
         // database changes do not call back again.
         reference.child("sharedWith").child(idMatch).addListenerForSingleValueEvent(loader);
      }

   }
}
