/*
 * Starts loading a match from the archive. It signals the host loader and closes the current
 * dialog. If MainController reports the active match as already active, it plays the menu sound
 * and shows a warning dialog: its continue button runs DismissAndRunAction and its cancel button
 * runs DismissLoaderAction. Otherwise it goes straight to ArtificialIntelligence.initDefences with
 * a MatchLoadCallback for the screen.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import app.pdf.coroutines.MediaPlayerStopListener;
import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.ClickBinder;

public final class ScoutWarningAction extends Lambda<Object> implements Function0<Object> {
   public final ArchiveFragment screen;
   public final AlertDialog dialog;

   public ScoutWarningAction(ArchiveFragment screen, AlertDialog dialog) {
      super(0);
      this.screen = screen;
      this.dialog = dialog;
   }

   @Override
   public Object invoke() {
      FragmentHost host = this.screen.host;
      if (host != null) {
         // The loader is started only when a host is attached; the rest runs either way.
         host.sendCommand(LoaderCommand.START_LOADER);
      }

      this.dialog.dismiss();
      if (MainController.INSTANCE.isMatchActive(MainController.activeMatch.getIdMatch())) {
         MediaPlayer player = MediaPlayer.create(App.getAppContext(), R.raw.menu);
         // MediaPlayer.create returns null when it cannot set up the sound, and playback is then
         // skipped. The completion listener handles the player once playback ends.
         if (player != null) {
            player.setOnCompletionListener(MediaPlayerStopListener.instance);
            player.start();
         }

         // The layout is inflated with a null parent, so its root layout parameters are not
         // applied. The dialog takes the view through setView below.
         View view = LayoutInflater.from(this.screen.getContext()).inflate(R.layout.my_textview_dialog, null);
         AlertDialog warningDialog = new AlertDialog.Builder(this.screen.requireContext(), R.style.AnimDialog).create();
         warningDialog.setTitle(this.screen.getString(R.string.warning));
         // Dialog icon
         warningDialog.setIcon(R.mipmap.ic_launcher);
         warningDialog.setView(view);
         ((TextView) view.findViewById(R.id.myTextViewText)).setText(this.screen.getString(R.string.no_two_scouts));
         TextView okButton = (TextView) view.findViewById(R.id.myTaxtViewOk);
         okButton.setText(this.screen.getString(R.string.continue_anyway));
         ClickBinder.bind(okButton, new DismissAndRunAction(warningDialog, this.screen));
         TextView cancelButton = (TextView) view.findViewById(R.id.myTaxtViewAnnulla);
         ClickBinder.bind(cancelButton, new DismissLoaderAction(this.screen, warningDialog));
         // show is called after both buttons are bound, so no tap can reach a button before its
         // action is set.
         warningDialog.show();
      } else {
         ArtificialIntelligence.instance.initDefences(new MatchLoadCallback(this.screen));
      }

      return Unit.INSTANCE;
   }
}
