/*
 * Shows a dialog that summarises one match and a player's or team's action statistics in it.
 * newInstance stores a title and the match, player and team ids as fragment arguments, and
 * onCreateDialog reads them back. It fills the header from a match cached in MainController, or
 * else from one fetched through FirebaseMatchController. It then loads that match's points, keeps
 * those of the player (or of the whole team when no player id is given), counts them in a six by
 * seven grid of gesture against vote, and gives each of six stats buttons one row.
 */
package app.dialogs

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import callbacks.MatchCallback
import callbacks.PointsCallback
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.pdf.coroutines.MediaPlayerStopListener
import app.scout.adapters.ActionClickListener2
import app.ui.bind
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class ItemDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(title: String?, idMatch: String?, idPlayer: String?, idTeam: String?): ItemDialog {
            val frag = ItemDialog()
            val args = Bundle().apply {
                putString("title", title)
                putString("idMatch", idMatch)
                putString("idPlayer", idPlayer)
                putString("idTeam", idTeam)
            }
            frag.arguments = args
            return frag
        }
        
        const val ZERO         = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = super.onCreateDialog(savedInstanceState)
        
        // MediaPlayer.create returns null when no player can be made, so the menu sound plays only
        // when creation succeeds.
        val mpYES = MediaPlayer.create(App.appContext(), R.raw.menu)
        if (mpYES != null) {
            mpYES.setOnCompletionListener(MediaPlayerStopListener.instance)
            mpYES.start()
        }
        
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent because the view is attached to the AlertDialog later through
        // setView.
        val view = layoutInflater.inflate(R.layout.item_dialog, null)
        val dialog = AlertDialog.Builder(requireContext(), R.style.AnimDialog).create()
        // Without arguments, or below without a match id, the dialog is returned bare, with no
        // title, view or close button.
        if (arguments == null) return dialog

        val idMatch = arguments?.getString("idMatch")
        if(idMatch!=null) {
            dialog.setTitle(arguments?.getString("title"))
            dialog.setIcon(R.mipmap.ic_launcher)
            dialog.setView(view)
 
            val message = view.findViewById<TextView>(R.id.itemMessage)
            val messageDate = view.findViewById<TextView>(R.id.itemMessageDate)
            val messageSets = view.findViewById<TextView>(R.id.itemMessageSetsScore)
            val messagePoints = view.findViewById<TextView>(R.id.itemMessagePointsScore)
 
            // A missing id is looked up as an empty string; a null result sends control down the
            // Firebase path below.
            var match = MainController.getMatchById(arguments?.getString("idMatch") ?: "")
            // Starts the points load below, for a match found here or one read later
            lateinit var loadPoints: (Match) -> Unit

            if (match == null) {
     
                // On the remote path the header is filled only if a match comes back; if the
                // callback gets null, the texts stay empty and the buttons keep the blank stats
                // set below.
                CoroutineScope(Dispatchers.Main).launch {
                    val matchId = (arguments?.getString("idMatch") ?: "")
                    FirebaseMatchController.loadSingleMatch(matchId, object : MatchCallback {
                        override fun onMatch(loadedMatch: Match?) {
                            if (loadedMatch != null) {
                                match = loadedMatch
                                message.text = MatchFormatter.matchTitle(loadedMatch)
                                messageDate.text = MatchFormatter.formatDate(loadedMatch.dataMatch)
                                messageSets.text = "${loadedMatch.set1Match} - ${loadedMatch.set2Match}"
                                messagePoints.text = MatchFormatter.pointsScore(loadedMatch)
                                loadPoints(loadedMatch)
                            }
                        }
                    })
                }
            } else {
                message.text = MatchFormatter.matchTitle(match!!)
                messageDate.text = MatchFormatter.formatDate(match!!.dataMatch)
                messageSets.text = "${match!!.set1Match} - ${match!!.set2Match}"
                messagePoints.text = MatchFormatter.pointsScore(match!!)
            }
           
            // This order is also the row order of the grid and of the match settings, so button i
            // shows gesture i; reordering the array pairs labels with the wrong counts.
            val buttons = arrayOf(
                view.findViewById<NSStatsButton>(R.id.itemBattuta),
                view.findViewById<NSStatsButton>(R.id.itemRicezione),
                view.findViewById<NSStatsButton>(R.id.itemAlzata),
                view.findViewById<NSStatsButton>(R.id.itemAttacco),
                view.findViewById<NSStatsButton>(R.id.itemMuro),
                view.findViewById<NSStatsButton>(R.id.itemDifesa))

            for (who in buttons.indices) {
                buttons[who].setOnClickListener(
                    ActionClickListener2(buttons, who,this,arguments))
                // Blank stats until the points have been counted.
                buttons[who].updateStats(null, SettingScout())
            }

            // Points are loaded for the match found locally, or for one fetched above once it
            // arrives.
            loadPoints = { myMatch ->
                MainController.loadMatch(myMatch)
                val pointsCallback = object : PointsCallback {
                    override fun onPointsLoaded(points: ArrayList<Point>) {
                        val teamId = arguments?.getString("idTeam") ?: ""
                        val playerId = arguments?.getString("idPlayer") ?: ""
                        val newPoints = ArrayList<Point>()
                        // Settings are read from MainController.activeMatch when the points
                        // arrive, after loadMatch has been called with this match.
                        val settings = MainController.activeMatch.settings
                        // An empty player id means the whole team is counted, matched on each
                        // point's team id; otherwise only the points of that one player are kept.
                        if (playerId == "") {
                            for (p in points) {
                                if (p.player.teamGiocatore == teamId) {
                                    newPoints.add(p)
                                }
                            }
                        } else {
                            for (p in points) {
                                if (p.player.idGiocatore == playerId) {
                                    newPoints.add(p)
                                }
                            }
                        }

                        // one row per technical gesture, one column per vote
                        val mm = Array(6) { sz -> IntArray(7) { ini -> ZERO } }
                        val matrix = ArrayList(mm.asList())

                        for (p in newPoints) {
                            // Each point adds one to the cell for its gesture and vote, so gesture
                            // 3 with vote 5 raises matrix[3][5], which ends up on itemAttacco;
                            // gesture must lie in 0..5 and vote in 0..6 or indexing throws.
                            matrix[p.gestoTecnico][p.voto]++
                        }

                        for (who in buttons.indices) {
                            buttons[who].updateStats(matrix[who], settings[who])
                        }
                    }
                }
                MainController.loadPointsGenericMatch(pointsCallback, myMatch)
            }
            // Runs only for a cached match; a fetched match starts loadPoints from its own
            // callback instead.
            match?.let(loadPoints)

            val yes: TextView = view.findViewById(R.id.itemYes)
            
            // The confirm text only closes the dialog.
            yes.bind {
                dialog.dismiss()
            }
        }
        return dialog
    }
}
