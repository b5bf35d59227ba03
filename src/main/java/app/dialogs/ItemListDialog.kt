/*
 * Shows a dialog that lists matches and plays a menu sound as it opens. Tapping a match hands it
 * to the MatchCallback and closes the dialog. Checking a match toggles its id in selectedMatchIds,
 * and the first id in that list drives the six stat buttons. The buttons first show that match's
 * settings, then counts from its points, which are loaded from Firebase and tallied by
 * processPointList. matches, selectedTeam and selectedPlayer must be set before the dialog is
 * created, since the adapter and the point query read them.
 */
package app.dialogs

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.MatchCallback
import callbacks.MatchItemCallback
import app.pdf.coroutines.MediaPlayerStopListener
import app.scout.adapters.MatchSelectAdapter
import app.firebase.MainController
import app.ui.ClickBinder
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.firebase.MatchPointListener2
import callbacks.PointsCallback
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Without a listener, as the fragment manager makes it when it restores the dialog (a turned screen,
 * a restored process), the dialog closes: the listener and the match list can't be restored.
 */
class ItemListDialog(private val listener: MatchCallback? = null) : DialogFragment() {

	companion object {
		/**
		 * List position the recycler view scrolls to on opening, the first row.
		 */
		const val DEFAULT_INDEX = 0
	}

	@JvmField
	var matches: ArrayList<Match> = arrayListOf()
	@JvmField
	var selectedTeam: Team? = null
	@JvmField
	var selectedPlayer: Player? = null

	/**
	 * Assigned in onCreateDialog before the recycler view gets it, so check callbacks can reach
	 * it.
	 */
	lateinit var matchListAdapter: MatchSelectAdapter
	@JvmField
	var selectedMatchIds:ArrayList<String> = arrayListOf()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (listener == null) {
			// Clearing showsDialog first keeps the fragment from building a dialog after it has
			// been dismissed.
			showsDialog = false
			dismiss()
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The base dialog is discarded; an AlertDialog with the inflated layout is returned
		// instead.
		super.onCreateDialog(savedInstanceState)
		// MediaPlayer.create returns null when the sound can't be prepared, and then the sound is
		// skipped.
		val mp: MediaPlayer? = MediaPlayer.create(App.getContext(), R.raw.menu)
		if (mp != null) {
			mp.setOnCompletionListener(MediaPlayerStopListener.instance)
			mp.start()
		}
		val usersLayoutView = LayoutInflater.from(context).inflate(R.layout.item_list_dialog, null)
		val builder = AlertDialog.Builder(requireContext(), R.style.AnimDialog)
		val alertDialog = builder.create()
		alertDialog.setTitle(getString(R.string.selectUser))
		alertDialog.setIcon(R.mipmap.ic_launcher)
		alertDialog.setView(usersLayoutView)

		val statsWarningLabel = usersLayoutView.findViewById<TextView>(R.id.statsWarningLabel)
		val statsCirclesLayout = usersLayoutView.findViewById<LinearLayout>(R.id.statsCirclesLayout)

		val itemBattuta = usersLayoutView.findViewById<NSStatsButton>(R.id.itemBattuta)
		val itemRicezione = usersLayoutView.findViewById<NSStatsButton>(R.id.itemRicezione)
		val itemAlzata = usersLayoutView.findViewById<NSStatsButton>(R.id.itemAlzata)
		val itemAttacco = usersLayoutView.findViewById<NSStatsButton>(R.id.itemAttacco)
		val itemMuro = usersLayoutView.findViewById<NSStatsButton>(R.id.itemMuro)
		val itemDifesa = usersLayoutView.findViewById<NSStatsButton>(R.id.itemDifesa)
		// The array position of each button is the index i used with match.settings[i] below.
		val itemButtons = arrayOf(
			itemBattuta, itemRicezione, itemAlzata, itemAttacco, itemMuro, itemDifesa
		)

		val itemStatsListLayout: LinearLayout = usersLayoutView.findViewById(R.id.itemStatsListLayout)
		MainController.setViewHeightFraction(itemStatsListLayout, 2.5)

		val matchCallback = object : MatchItemCallback {
			override fun onItemClick(match: Match) {
				listener?.onMatch(match)
				alertDialog.dismiss()
			}

			override fun onCheckChanged(position: Int, view: CheckBox, match: Match) {
				// A toggle: an id not in the list is appended, a present one is removed. With [a,
				// b], unchecking a leaves [b], so b now drives the stats.
				val index = selectedMatchIds.indexOf(match.idMatch)
				if (index == -1) {
					selectedMatchIds.add(match.idMatch)
				} else {
					selectedMatchIds.removeAt(index)
				}
				// The adapter gets this same list as its selectedIds.
				matchListAdapter.selectedIds = selectedMatchIds
				matchListAdapter.notifyDataSetChanged()
				// With no selection the dialog returns to its opening state: warning shown, stat
				// circles hidden.
				if (selectedMatchIds.isEmpty()) {
					statsWarningLabel.visibility = View.VISIBLE
					statsCirclesLayout.visibility = View.INVISIBLE
				} else {
					statsWarningLabel.visibility = View.INVISIBLE
					statsCirclesLayout.visibility = View.VISIBLE
					// The first selected match, not the one just toggled. Checking a, then b,
					// keeps showing a.
					val match = matches.firstOrNull {
						it.idMatch == selectedMatchIds[0]
					}
					if (match != null) {
						// Requires match.settings to hold at least six entries.
						for (i in 0..5) {
							val b = itemButtons[i]
							b.updateStats(null, match.settings[i])
						}
					}
					// Point processing runs off the main thread; each toggle starts a new independent
					// coroutine, none cancelled when the dialog closes.
					CoroutineScope(Dispatchers.Main).launch {
						// The first id is captured before the load suspends. The check below drops
						// the result if the first selection changed meanwhile, including when the
						// list was emptied.
						val firstId = selectedMatchIds[0]
						val points = getPointsForFirstMatch()
						if (points != null && selectedMatchIds.firstOrNull() == firstId) {
							withContext(Dispatchers.Default) {
								processPointList(points, itemButtons)
							}
						}
					}
				}
			}
		}

		matchListAdapter = MatchSelectAdapter(matches, matchCallback)
		val userRecyclerView: RecyclerView = usersLayoutView.findViewById(R.id.itemStatsList)
		val layoutManager = LinearLayoutManager(App.getContext(), LinearLayoutManager.VERTICAL, false)
		userRecyclerView.layoutManager = layoutManager
		userRecyclerView.adapter = matchListAdapter
		userRecyclerView.scrollToPosition(DEFAULT_INDEX)

		// Opening state: nothing is selected yet.
		statsWarningLabel.visibility = View.VISIBLE
		statsCirclesLayout.visibility = View.INVISIBLE

		val yesButton = usersLayoutView.findViewById<TextView>(R.id.itemYes)
		// The confirm button only closes the dialog; checked matches are not reported to the
		// listener.
		ClickBinder.bind(yesButton) {
			alertDialog.dismiss()
		}

		return alertDialog
	}

	/**
	 * The points of the first selected match scored by the chosen player, or by the chosen team
	 * when no player is chosen (the same query PointListLoader makes for each match); null with
	 * no selection.
	 */
	suspend fun getPointsForFirstMatch(): List<Point>? {
		val matchId = selectedMatchIds.firstOrNull() ?: return null
		val idPlayer = selectedPlayer?.idGiocatore ?: ""
		val idTeam = selectedTeam?.idSquadra ?: ""
		// The single-value listener fires once. The isActive guard skips resuming a continuation
		// that was already cancelled.
		return suspendCancellableCoroutine { continuation ->
			val pointListener = MatchPointListener2(ArrayList<Point>(), object : PointsCallback {
				override fun onPointsLoaded(points: ArrayList<Point>) {
					if (continuation.isActive) continuation.resume(points)
				}
			})
			// Points are read from points/<matchId>.
			val matchPoints = FirebaseDatabase.getInstance().reference.child("points").child(matchId)
			// An empty player id selects the team query on player/teamGiocatore.
			if (idPlayer == "")
				matchPoints.orderByChild("player/teamGiocatore").equalTo(idTeam).addListenerForSingleValueEvent(pointListener)
			else
				matchPoints.orderByChild("player/idGiocatore").equalTo(idPlayer).addListenerForSingleValueEvent(pointListener)
		}
	}

}
