/*
 * Shows who shared a match. Given the user found for that match, it opens a dialog with the user's
 * name, mail and picture, plus a list of every loaded match that user owns, where tapping a row
 * goes through MatchSelectionListener. A null user shows nothing.
 */
package app.scout

import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Users
import com.squareup.picasso.Picasso
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.adapters.StringSelectAdapter
import app.ui.ClickBinder
import callbacks.UserCallback
import app.pdf.coroutines.CircleCropTransform

class SharedUsersCallback(private val screen: Screen1Archive) : UserCallback {
    override fun onResult(users: Users?) {
        if (users != null) {
            val inflater = LayoutInflater.from(screen.context)
            val builder = AlertDialog.Builder(screen.requireContext(), R.style.AnimDialog)
            val dialog = builder.create()
            dialog.setTitle(screen.getString(R.string.sharedBy))
            dialog.setIcon(R.mipmap.ic_launcher)
            val view = inflater.inflate(R.layout.recycler_shared_item2, null)
            dialog.setView(view)
            val imageView = view.findViewById<ImageView>(R.id.recycler_shared_item_picture2)
            val textName = view.findViewById<TextView>(R.id.recycler_shared_item_name2)
            val textMail = view.findViewById<TextView>(R.id.recycler_share_item_mail2)
            textName.text = users.userName
            textMail.text = users.userMail
            // An empty picture field falls back to the launcher icon; otherwise Picasso loads the
            // URI asynchronously and crops it to a circle before setting it.
            if (users.userPicture == "") {
                imageView.setImageResource(R.mipmap.ic_launcher)
            } else {
                val request = Picasso.get().load(Uri.parse(users.userPicture))
                request.transform(CircleCropTransform())
                request.into(imageView, null)
            }
            val cancel = view.findViewById<TextView>(R.id.recycler_share_item_Cancel)
            ClickBinder.bind(cancel, DismissDialogAction(dialog))
            val layout = view.findViewById<LinearLayout>(R.id.recycler_share_item_matchListSharedLayout)
            // The list area is sized through MainController.setViewHeightFraction with a factor of
            // 2.0 rather than by its content.
            MainController.setViewHeightFraction(layout, 2.0)
            val recycler = view.findViewById<RecyclerView>(R.id.recycler_share_item_matchListShared)
            recycler.layoutManager = LinearLayoutManager(App.context(), LinearLayoutManager.VERTICAL, false)
            val namesList = ArrayList<String>()
            val sharedMatches = ArrayList<Match>()
            // Scans only matches already held in MainController.allMatches. A name and its match
            // are added together, so a row position in namesList points to the same position in
            // sharedMatches.
            for (match in MainController.allMatches) {
                if (match.owner == users.userId) {
                    // Each row reads like "Title (date)" on one line and "3 - 1 (score)" on the
                    // next, with title, date and score built by MatchFormatter.
                    namesList.add("${MatchFormatter.matchTitle(match)} (${MatchFormatter.formatDate(match.dataMatch)})\n${match.set1Match} - ${match.set2Match} (${MatchFormatter.pointsScore(match)})")
                    sharedMatches.add(match)
                }
                val selectionListener = MatchSelectionListener(screen, sharedMatches, dialog)
                val matchesAdapter = StringSelectAdapter(namesList, selectionListener)
                recycler.adapter = matchesAdapter
                recycler.scrollToPosition(0)
            }
            dialog.show()
        }
    }
}
