/*
 * Handles the result of looking up a user by e-mail on the share screen. With no user found it
 * plays a short menu sound and shows a dialog offering to send an invitation; with a user it
 * stores the share through SharedWithStore, whose result goes to UserIdLookupCallback, which
 * reloads the list and reaches UserAddedCallback.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import callbacks.UserCallback;
import app.firebase.SharedWithStore;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.ui.ClickBinder;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class UserLookupCallback implements UserCallback {
   public final ScreenSharedWith screen;
   public final String email;

   public UserLookupCallback(ScreenSharedWith screen, String email) {
      this.screen = screen;
      this.email = email;
   }

   @Override
   public void onResult(Users users) {
      if (users == null) {
         ScreenSharedWith screen = this.screen;
         String email = this.email;
         Objects.requireNonNull(screen);
         // MediaPlayer.create returns null when the sound cannot be prepared; the dialog is still
         // shown in that case.
         MediaPlayer player = MediaPlayer.create(App.getAppContext(), R.raw.menu);
         if (player != null) {
            // The completion listener is attached before start, so it is in place when the sound
            // finishes.
            player.setOnCompletionListener(MediaPlayerStopListener.instance);
            player.start();
         }

         LayoutInflater inflater = LayoutInflater.from(screen);
         AlertDialog dialog = (new AlertDialog.Builder(screen, R.style.AnimDialog)).create();
         dialog.setIcon(R.mipmap.ic_launcher);
         dialog.setTitle(screen.getString(R.string.userNotFuond));
         View view = inflater.inflate(R.layout.my_textview_dialog, null);
         dialog.setView(view);
         ((TextView)view.findViewById(R.id.myTextViewText)).setText(email + " " + screen.getString(R.string.userNotFuondDesctiption));
         TextView okButton = (TextView)view.findViewById(R.id.myTaxtViewOk);
         okButton.setText(screen.getString(R.string.sendInvitation));
         // The OK text is relabelled as the invitation action and runs ShareChooserTask with the
         // dialog; Cancel only dismisses.
         ClickBinder.bind(okButton, new ShareChooserTask(screen, dialog));
         TextView cancel = (TextView)view.findViewById(R.id.myTaxtViewAnnulla);
         Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
         ClickBinder.bind(cancel, new DismissDialogAction3(dialog));
         dialog.show();
      } else {
         ScreenSharedWith screen = this.screen;
         SharedWithStore.addSharedWith(users, screen.idMatch, new UserIdLookupCallback(screen, users));
      }

   }
}
