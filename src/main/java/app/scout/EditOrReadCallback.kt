/*
 * Reacts to a match's points having been read. It stops the loading indicator, then does one of
 * two things. It sends the archive screen straight to state 3, or, for the match owner while the
 * subscription button is hidden, it plays a menu sound and opens a dialog. That dialog's two
 * buttons hand off to ScoutWarningAction for editing and DismissWithListenerAction for reading.
 */
package app.scout

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton
import callbacks.LoaderCommand
import callbacks.PointsCallback
import app.ui.ClickBinder
import app.pdf.coroutines.MediaPlayerStopListener

class EditOrReadCallback(private val screen: Screen1Archive, private val match: Match) : PointsCallback {
    override fun onPointsLoaded(pointList: ArrayList<Point>) {
        // The loader is stopped before branching, so it does not stay visible behind the dialog or
        // the next state.
        screen.loaderListener?.sendCommand(LoaderCommand.STOP_LOADER)

        // Only the owner gets the choice between editing and reading
        if (match.owner != (App.context().getSharedPreferences("myPrefs", 0).getString("userid", "") ?: "")
            || (screen.binding!!.buySubscription1 as NSImageButton).visibility != View.GONE
        ) {
            // Taken when the stored userid differs from match.owner or when buySubscription1 is
            // shown; either condition alone skips the dialog.
            screen.setState(3)
        } else {
            val player = MediaPlayer.create(App.context(), R.raw.menu)
            // MediaPlayer.create returns null when the sound cannot be prepared; the dialog still
            // opens, just without sound.
            if (player != null) {
                player.setOnCompletionListener(MediaPlayerStopListener.instance)
                player.start()
            }
            val inflater = LayoutInflater.from(screen.context)
            val builder = AlertDialog.Builder(screen.requireContext(), R.style.AnimDialog)
            val dialog = builder.create()
            dialog.setIcon(R.mipmap.ic_launcher)
            dialog.setTitle(screen.getString(R.string.whatDoYouWantToDo))
            val view = inflater.inflate(R.layout.my_textview_dialog, null)
            dialog.setView(view)
            val text = view.findViewById<TextView>(R.id.myTextViewText)
            text.setText(screen.getString(R.string.choose_read_or_edit))
            val edit = view.findViewById<TextView>(R.id.myTaxtViewOk)
            // A token balance from 1 to 10 appends the cost to the edit label, while a balance of
            // 0, or of 11 or more, leaves the plain text.
            if (App.context().getSharedPreferences("myPrefs", 0).getLong("tokens", 0L) in 1..10) {
                edit.setText("${screen.getString(R.string.edit)} (1 token)")
            } else {
                edit.setText(screen.getString(R.string.edit))
            }
            ClickBinder.bind(edit, ScoutWarningAction(screen, dialog))
            val read = view.findViewById<TextView>(R.id.myTaxtViewAnnulla)
            // Same 1..10 range as the edit label, here marking reading as free.
            if (App.context().getSharedPreferences("myPrefs", 0).getLong("tokens", 0L) in 1..10) {
                read.setText("${screen.getString(R.string.read)} (${screen.getString(R.string.free)})")
            } else {
                read.setText(screen.getString(R.string.read))
            }
            ClickBinder.bind(read, DismissWithListenerAction(dialog, screen))
            dialog.show()
        }
    }
}
