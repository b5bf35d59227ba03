/*
 * Carries out the actions offered on each match row of the archive screen: a PDF report, a two-tap
 * delete, sharing, showing who shared a match, reopening it for scouting, and navigation. The PDF
 * and reopen paths share one pattern: load the match into MainController, replace its point and
 * player maps, read the match's points once from the Realtime Database, and let a PointsCallback
 * decide what follows. The delete confirmation depends on screen.selectedButton, which lives on
 * the screen and is cleared through resetPending.
 */
package app.scout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import app.firebase.DeleteMatchListener
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.firebase.MatchPointListener
import app.firebase.UserByEmailListener
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith
import callbacks.LoaderCommand
import cb.MatchListener

class MatchActionHandler(private val screen: Screen1Archive) : MatchListener {
    override fun onButtonPdfMatchClick(match: Match) {
        screen.resetPending()

        screen.loaderListener?.sendCommand(LoaderCommand.START_LOADER)

        // These fixed lists are set only on the PDF path; reloadMatch does not set them.
        MainController.setRotationsAndVotes(
            arrayListOf(0, 1, 2, 3, 4, 5, 6),
            arrayListOf(0, 1, 2, 3, 4),
            arrayListOf(0, 1, 2, 3, 4, 5, 6)
        )

        MainController.loadMatch(match)
        val callback = PointListCallback(screen)
        val pointList = ArrayList<Point>()
        // The maps are replaced before the read is registered, so the listener fills empty maps
        // and nothing from a previously loaded match is left in them.
        MainController.pointsById = HashMap()
        MainController.playerStats = HashMap()
        FirebaseDatabase.getInstance().reference
            .child("points")
            .child(match.idMatch)
            .addListenerForSingleValueEvent(MatchPointListener(callback, pointList, match))
    }

    override fun selectMatch(match: Match, position: Int, image: ImageView) {
        // The first tap arms the button, a second tap on the same button deletes the match
        if (screen.selectedButton == null) {
            screen.selectedButton = image
            image.setBackgroundResource(R.drawable.ns_cancel_circle)
        } else if (screen.selectedButton == image) {
            screen.resetPending()
            val firebaseLinkReference: com.google.firebase.database.DatabaseReference
            val completionListener: DeleteMatchListener
            // The owner removes the match's whole points node, while any other user only removes
            // the match from their own matchList entry, keyed by the stored userid. Writing null
            // to a Firebase reference deletes that node.
            if (match.owner == (App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "") ?: "")) {
                firebaseLinkReference = FirebaseMatchController.database.child("points").child(match.idMatch)
                completionListener = DeleteMatchListener(match, 0)
            } else {
                firebaseLinkReference = FirebaseMatchController.database.child("matchList")
                    .child(App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "") ?: "")
                    .child(match.idMatch)
                completionListener = DeleteMatchListener(match, 1)
            }
            firebaseLinkReference.setValue(null, completionListener)
        } else {
            // A tap on a different button does not arm that button; it only calls resetPending.
            screen.resetPending()
        }
    }

    override fun shareMatch(match: Match) {
        screen.resetPending()

        // If the fragment currently has no context, nothing is started.
        screen.context?.let { ctx ->
            val intent = Intent(ctx, ScreenSharedWith::class.java)
            intent.putExtra("extra_id_match", match.idMatch)
            screen.startActivity(intent)
        }
    }

    override fun showSharedWith(sharedMatch: Match) {
        screen.resetPending()
        val matchId = sharedMatch.idMatch
        val ownerMail = sharedMatch.owner
        val callback = SharedUsersCallback(screen)
        FirebaseDatabase.getInstance().reference
            .child("sharedWith")
            .child(matchId)
            .addListenerForSingleValueEvent(UserByEmailListener(ownerMail, callback))
    }

    override fun reloadMatch(match: Match) {
        screen.resetPending(null)
        screen.loaderListener?.sendCommand(LoaderCommand.START_LOADER)
        // A match with no active point gets one before loading. A palestra containing "@*" gives a
        // blank Point; otherwise a point is made for the first player of players1, which must then
        // be non-empty.
        if (match.activePoint.idPoint == "") {
            val newPoint = if (match.palestra.contains("@*")) Point.newPoint() else MainController.createPoint(match.players1[0])
            match.activePoint = newPoint
        }
        MainController.loadMatch(match)
        // Unlike the PDF path, the loaded points go to EditOrReadCallback, which chooses between
        // editing and reading.
        val callback = EditOrReadCallback(screen, match)
        val pointList = ArrayList<Point>()
        MainController.pointsById = HashMap()
        MainController.playerStats = HashMap()
        FirebaseDatabase.getInstance().reference
            .child("points")
            .child(match.idMatch)
            .addListenerForSingleValueEvent(MatchPointListener(callback, pointList, match))
    }

    override fun navigateToPalestra(match: Match) {
        screen.resetPending()
        // An empty palestra or the bare marker opens the match itself. Anything else has every
        // "@*" stripped and is passed as the destination, so "X@*" becomes google.navigation:q=X.
        if (match.palestra == "" || match.palestra == "@*") {
            screen.startActivity(MatchFormatter.buildMatchIntent(App.context(), null, match.idMatch, false))
        } else {
            val latLong = match.palestra.replace("@*", "")
            screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latLong")))
        }
    }
}
