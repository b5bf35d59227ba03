/*
 * Runs the scouting screen. It builds the next Point from the current selections, mirrors
 * MainController.activePoint and activeMatch onto the scoreboard, the history strip and the input
 * panels, and turns taps and swipes into edits of the active point. refreshScout is the central
 * redraw: it syncs the history list, scoreboard and time-outs, then calls updateControls.
 * updateControls shows one input panel (team, technique, player, extra, vote or court), chosen by
 * which fields of the active point are still unset. The binding exists only between onCreateView
 * and onDestroyView. Some methods return early without it; others dereference it directly and must
 * only run while the view exists.
 */
package app.scout

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.Screen2b
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsColumn
import com.drabevik.nsvolleyscoutpro.myUtils.SimpleDrawingView
import mehdi.sakout.fancybuttons.FancyButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.binding.StatsScreenBinding
import app.dialogs.EditPointDialog
import app.dialogs.ErrorDialogFragment
import app.dialogs.PointVoteDialog
import app.firebase.ArtificialIntelligence
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.pdf.coroutines.AnimationEndListener
import app.pdf.coroutines.SwipeGestureListener
import app.scout.adapters.PointAdapter
import app.scout.adapters.TeamMatchUtils
import app.ui.animation.ButtonAnimations
import app.ui.animation.ScaleTextBottomAction
import app.ui.animation.ScaleTextTopAction
import utils.CoroutineUtils
import app.ui.ClickBinder
import callbacks.LoaderCommand
import listeners.PointListener
import styling.ViewStyler
import app.purchase.DispatchClickListener
import callbacks.MatchDataObserver
import callbacks.PostLayoutRunnable
import kotlinx.coroutines.Dispatchers

/**
 * Expects its host to be a Screen2b. onAttach keeps it in screen only when it is one, but
 * onViewCreated casts activity to Screen2b without a check.
 */
class ScoutFragment3 : Fragment() {

    companion object {
        /**
         * Base of the sentinels used across the class. NO_VALUE-3 (-3) means no team in
         * pendingVoto, and NO_VALUE-1 (-1) means no technique in gestoTecnico. NO_VALUE+7 (7) is a
         * vote for which updateControls still shows the vote panel. NO_VALUE itself clears
         * coordinates and extras.
         */
        const val NO_VALUE = 0

        @JvmStatic
        fun newPoint(fragment: ScoutFragment3): Point {
            val point = Point.copy(MainController.activePoint)
            point.idPoint = ""
            point.positionInList =
                MainController.activePoint.setNum * 10000 + fragment.pointIds.size
            // With a keyboard player chosen, the point takes that player and vote 7, so the vote
            // panel opens next. Otherwise the vote is pendingVoto (-1 or -2 for a chosen side, -3
            // for none). The player is then a placeholder with jersey 1001 on the active point's
            // team, which updateControls shows as "?" and answers by opening the player keyboard.
            if (fragment.selectedPlayer != null) {
                point.player = fragment.selectedPlayer!!
                point.voto = NO_VALUE + 7
            } else {
                point.voto = fragment.pendingVoto
                point.player = MatchPlayers("", "", 1001,
                    NO_VALUE, MainController.activePoint.player.teamGiocatore
                )
            }
            // The technique comes from the fragment's pending choice. Coordinates, extras and
            // muroPoint are reset so nothing from the previous rally is carried into the new
            // point.
            point.gestoTecnico = fragment.gestoTecnico
            point.xA = NO_VALUE
            point.xB = NO_VALUE
            point.yA = NO_VALUE
            point.yB = NO_VALUE
            point.extras = NO_VALUE
            point.muroPoint = ""
            return point
        }
    }
    /**
     * Set in onCreateView and set back to null in onDestroyView; every !! on it assumes the view
     * is alive.
     */
    @JvmField
    var binding: StatsScreenBinding? = null
    /**
     * Fed by refreshScout with the same ids, in the same order, as pointIds; all calls on it are
     * null-safe.
     */
    @JvmField
    var pointAdapter: PointAdapter? = null
    /**
     * Only assigned when the attaching context is a Screen2b; dialogs are shown only while it is
     * set.
     */
    @JvmField
    var screen: Screen2b? = null
    /**
     * Null means no player is chosen. That keeps lock icon 2 open and lets the player panel show;
     * newPoint copies a non-null value into the new point.
     */
    @JvmField
    var selectedPlayer: MatchPlayers? = null
    @JvmField
    var gestureDetector: GestureDetector? = null
    /**
     * Each access to the getter creates a new Lazy, so .value rebuilds the list from binding every
     * time and needs binding to be non-null then. The order is 11, 12, 22, 21. refreshScout relies
     * on this order when it maps a button index to a timeOuts slot.
     */
    val timeOutButtons: Lazy<ArrayList<FancyButton>> get() = lazy {
        arrayListOf(
            binding!!.titoloTimeOut11,
            binding!!.titoloTimeOut12,
            binding!!.titoloTimeOut22,
            binding!!.titoloTimeOut21,
        )
    }
    /**
     * Indexes 0, 1 and 2 are the team, technique and player locks, matching the idSwitch values
     * updateControls passes to setLockIcon.
     */
    val lockIcons: Lazy<ArrayList<ImageView>> get() = lazy {
        arrayListOf(
            binding!!.middleTeamLock,
            binding!!.middleGestoTecnicoLock,
            binding!!.middlePlayerNumberLock
        )
    }

    /**
     * The index of each image is the technique index handed to IndexedClickListener with group 0
     * in onViewCreated.
     */
    val gestoTecnicoImageList: Lazy<ArrayList<ImageView>> get() = lazy {
        arrayListOf(
            binding!!.battuta,
            binding!!.ricezione,
            binding!!.palleggio,
            binding!!.attacco,
            binding!!.muro,
            binding!!.difesa
        )
    }

    /**
     * Button i is labelled by getExtraLabel(gestoTecnico, i, ...) and highlighted when extras - 1
     * equals i. So extras 1 selects the first button and extras 0 selects none.
     */
    val extraButtons: Lazy<ArrayList<AppCompatTextView>> get() = lazy {
        arrayListOf(
            binding!!.extraButton1,
            binding!!.extraButton2,
            binding!!.extraButton3,
            binding!!.extraButton4
        )
    }

    /**
     * Seven buttons: six court players and the libero. updatePlayerButtons reads teamPresent[j]
     * for each of them, so a team list passed there needs at least seven entries.
     */
    val playersKeyboard: Lazy<ArrayList<NSButton>> get() = lazy {
        arrayListOf(
            binding!!.player1t1,
            binding!!.player2t1,
            binding!!.player3t1,
            binding!!.player4t1,
            binding!!.player5t1,
            binding!!.player6t1,
            binding!!.libero1,
        )
    }
    /**
     * Index i of this list is the vote handed to IndexedClickListener with group 2. The order
     * matches the symbols updateControls shows, 0 "=" through 5 "#", with the fault button last at
     * 6 ("F").
     */
    val votoButtons: Lazy<ArrayList<FancyButton>> get() = lazy {
        arrayListOf(
            binding!!.scoutVoto0,
            binding!!.scoutVoto1,
            binding!!.scoutVoto2,
            binding!!.scoutVoto3,
            binding!!.scoutVoto4,
            binding!!.scoutVoto5,
            binding!!.scoutVotoFallo
        )
    }

    @JvmField
    var pointIds = ArrayList<String>()
    /** The history's point ids under the name AddPointCoroutine reads them by. */
    val storicoIdList get() = pointIds

    /** The next point to scout (the companion's newPoint for this screen). */
    fun newPoint(): Point = newPoint(this)

    /**
     * Flashes the scoreboard warning after a point that decides the rally, as a reminder to move
     * the score (swipe on a team's points).
     */
    fun updateScoreboard() {
        // WarnScoreAnimator is handed to launch as the coroutine body through an unchecked cast,
        // so it must be usable as a suspend CoroutineScope.() -> Unit. Dispatchers.Main keeps its
        // view work on the UI thread.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Main).launch(block = WarnScoreAnimator(this, null) as suspend CoroutineScope.() -> Unit)
    }
    /**
     * -3 means no side chosen. updateControls sets -1 or -2 when only one team has players on
     * court, and newPoint copies it into the new point's vote.
     */
    @JvmField
    var pendingVoto : Int = NO_VALUE-3
    /**
     * -1 means no technique chosen yet; newPoint copies the value into the new point.
     */
    @JvmField
    var gestoTecnico : Int = NO_VALUE-1
    /**
     * One-shot flag: the first refreshScout that gets past its guard clears it and starts
     * UpdateUiCoroutine on Dispatchers.Default.
     */
    @JvmField
    var needsLoad = true
    /**
     * refreshScout does nothing while this is true; its initial value and onViewCreated both set
     * it to true.
     */
    @JvmField
    var ready = true
    /**
     * Its swipe-up, swipe-down and long-press actions are assigned in onViewCreated and edit the
     * score of the side picked by aSide.
     */
    val scoreListener = SwipeGestureListener()
    /**
     * True sends score gestures to puntiA, false to puntiB.
     */
    @JvmField
    var aSide = true
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Screen2b) {
            screen = context
        }
    }
    /**
     * idSwitch selects from lockIcons (0 team, 1 technique, 2 player); unlocked shows the open
     * icon, otherwise the closed one. The drawable is loaded through the application context.
     */
    fun setLockIcon(idSwitch: Int, unlocked : Boolean) {
        lockIcons.value[idSwitch].setImageDrawable(
            App.appContext().getDrawable(if (unlocked) R.drawable.ic_unlock else R.drawable.ic_lock))
    }
    fun refreshScout() {
        // No redraw without a view, or while ready is still true.
        if (binding == null || ready) return
        // Position -1 means the active point is not in the history yet. It is appended to both
        // pointIds and the adapter, inserted at the last index and scrolled into view. A known id
        // is only redrawn in place.
        val position = pointIds.indexOf(MainController.activePoint.idPoint)
        if (position == -1) {
            pointIds.add(MainController.activePoint.idPoint)
            pointAdapter?.addPoint(MainController.activePoint.idPoint)
            pointAdapter?.notifyItemInserted(pointIds.size-1)
            binding!!.recycleStorico.scrollToPosition(pointAdapter?.itemCount?:0)
        } else {
            pointAdapter?.notifyItemChanged(position)
        }
        // Undo is offered only once the active point has an id. onVotoClicked reads this
        // visibility to decide whether a tap edits a stored point.
        binding!!.storicoUndo.visibility =
            if (MainController.activePoint.idPoint.isEmpty()) View.INVISIBLE else View.VISIBLE
        // With invert 0, team1 sits in the left column. Any other value swaps names, colours,
        // rotation buttons, sets and points, so the left column always shows the team on the left.
        // Example: invert 1, puntiA 12, puntiB 9 puts 9 in titoloPunti1 and 12 in titoloPunti2.
        if (MainController.activePoint.invert == 0) {
            binding!!.team1Name.text = MainController.activeMatch.team1.nomeSquadra
            binding!!.team2Name.text = MainController.activeMatch.team2.nomeSquadra
            binding!!.team1Button.text = MainController.activeMatch.team1.nomeSquadra
            binding!!.team2Button.text = MainController.activeMatch.team2.nomeSquadra
            binding!!.team1Button.setBackgroundColor(CoroutineUtils.getColor(R.color.darkBlu))
            binding!!.team2Button.setBackgroundColor(CoroutineUtils.getColor(R.color.darkVerde))

            ButtonAnimations.styleNumberButton(
                binding!!.titoloRot1,
                MainController.activePoint.rotA,11
            )
            ButtonAnimations.styleNumberButton(
                binding!!.titoloRot2,
                MainController.activePoint.rotB,22
            )
            binding!!.titoloSet1.text = MainController.activeMatch.set1Match.toString()
            binding!!.titoloSet2.text = MainController.activeMatch.set2Match.toString()
            binding!!.titoloPunti1.text = MainController.activePoint.puntiA.toString()
            binding!!.titoloPunti2.text = MainController.activePoint.puntiB.toString()
        } else {
            binding!!.team1Name.text = MainController.activeMatch.team2.nomeSquadra
            binding!!.team2Name.text = MainController.activeMatch.team1.nomeSquadra
            binding!!.team1Button.text = MainController.activeMatch.team2.nomeSquadra
            binding!!.team2Button.text = MainController.activeMatch.team1.nomeSquadra
            binding!!.team1Button.setBackgroundColor(CoroutineUtils.getColor(R.color.darkVerde))
            binding!!.team2Button.setBackgroundColor(CoroutineUtils.getColor(R.color.darkBlu))

            ButtonAnimations.styleNumberButton(
                binding!!.titoloRot2,
                MainController.activePoint.rotA,12
            )
            ButtonAnimations.styleNumberButton(
                binding!!.titoloRot1,
                MainController.activePoint.rotB,21
            )
            binding!!.titoloSet1.text = MainController.activeMatch.set2Match.toString()
            binding!!.titoloSet2.text = MainController.activeMatch.set1Match.toString()
            binding!!.titoloPunti1.text = MainController.activePoint.puntiB.toString()
            binding!!.titoloPunti2.text = MainController.activePoint.puntiA.toString()
        }
        // Each of the four buttons reads slot setNum * 4 + toIndex, four slots per set. With
        // invert 1 the pairs swap (0↔2, 1↔3), so in set 1 button 0 shows timeOuts[6]; any other
        // invert value uses the button's own index.
        for (idx in 0..timeOutButtons.value.size-1) {
            val toIndex = if (MainController.activePoint.invert == 1) {
                when (idx) {
                    0 -> {
                        2
                    }
                    1 -> {
                        3
                    }
                    2 -> {
                        0
                    }
                    3 -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            } else idx
            // An empty slot means no time-out was taken: the button shows the default label on the
            // main background. Otherwise it turns white and shows the stored score.
            if (MainController.activeMatch.timeOuts[
                    MainController.activePoint.setNum * 4 + toIndex] == "") {
                timeOutButtons.value[idx].setBackgroundColor(CoroutineUtils.getColor(R.color.bgColorMain))
                timeOutButtons.value[idx].text = getString(R.string.time_out)
            } else {
                timeOutButtons.value[idx].setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite))
                if (MainController.activePoint.invert == 0)
                    timeOutButtons.value[idx].text =
                        MainController.activeMatch.timeOuts[
                                        MainController.activePoint.setNum * 4 + toIndex]
                else {
                    // When the sides are swapped, the stored "a-b" score is flipped to read left
                    // to right: "12-9" becomes "9-12". A stored text without "-" makes
                    // substring(0, -1) throw.
                    val to = MainController.activeMatch.timeOuts[
                            MainController.activePoint.setNum * 4 + toIndex]
                    val a = to.substring(0, to.indexOf("-"))
                    val b = to.substring(to.indexOf("-") + 1)

                    timeOutButtons.value[idx].text = "$b-$a"
                }
            }
        }
        // The controls are redrawn with panel switching on every refresh. The background load runs
        // only on the first refresh.
        updateControls(true)
        if (needsLoad) {
            needsLoad = false
            CoroutineScope(Dispatchers.Default).launch { UpdateUiCoroutine(this@ScoutFragment3).run() }
        }
    }
    /**
     * animate false refreshes only the middle summary (locks, team, technique, number, vote,
     * extra); true also chooses which input panel is visible.
     */
    fun updateControls(animate : Boolean) {
        if (binding == null) return
        // Blank entries are dropped so that only filled court positions count as players present.
        val present1 = MainController.activePoint.teamPresent1.filter{ it != "" }
        val present2 = MainController.activePoint.teamPresent2.filter{ it != "" }
        // With no players on either team both team buttons show, and the method returns before the
        // locks and the summary are touched. With only team2 present, pendingVoto becomes -2; with
        // only team1 present, it becomes -1. With both present, the team buttons show only while
        // the point's vote is still -3.
        if (present1.isEmpty() && present2.isEmpty()) {
            binding!!.team1Button.visibility = View.VISIBLE
            binding!!.team2Button.visibility = View.VISIBLE
            return
        } else if (present1.isEmpty()) {
            pendingVoto = -2
            binding!!.team1Button.visibility = View.GONE
            binding!!.team2Button.visibility = View.GONE
        } else if (present2.isNotEmpty()) {
            binding!!.team1Button.visibility =
                if (MainController.activePoint.voto == -3) View.VISIBLE else View.GONE
            binding!!.team2Button.visibility =
                if (MainController.activePoint.voto == -3) View.VISIBLE else View.GONE
        } else {
            pendingVoto = -1
            binding!!.team1Button.visibility = View.GONE
            binding!!.team2Button.visibility = View.GONE
        }
        // Each lock opens while its choice is unset: team at pendingVoto -3, technique at -1,
        // player at null.
        setLockIcon(0, pendingVoto == NO_VALUE-3)
        setLockIcon(1, gestoTecnico == NO_VALUE-1)
        setLockIcon(2, selectedPlayer == null)
        // dn is the name of the team of the point's player: team1 when TeamMatchUtils.matchesTeam
        // accepts it, team2 when the id equals team2's, otherwise blank.
        val dn = if (TeamMatchUtils.matchesTeam(
                MainController.activeMatch,
                MainController.activePoint.player.teamGiocatore))
            MainController.activeMatch.team1.nomeSquadra
        else if (MainController.activePoint.player.teamGiocatore ==
            MainController.activeMatch.team2.idSquadra)
            MainController.activeMatch.team2.nomeSquadra
        else
            ""
        // With no pending side and a vote of 0 or more, the middle name is the player's team.
        // Otherwise pendingVoto, or the vote when nothing is pending, picks the name: -1 gives
        // team1, -2 gives team2, anything else gives the select-team prompt. Example: pendingVoto
        // -3, vote -2 shows team2's name.
        if (pendingVoto == NO_VALUE-3 &&
            MainController.activePoint.voto >= 0)
            binding!!.middleTeamName.text = dn
        else {
            binding!!.middleTeamName.text =
                when (if (pendingVoto != NO_VALUE-3) pendingVoto else
                    MainController.activePoint.voto) {
                    -1 -> {
                        MainController.activeMatch.team1.nomeSquadra
                    }
                    -2 -> {
                        MainController.activeMatch.team2.nomeSquadra
                    }
                    else -> {
                        resources.getString(R.string.selectTeam)
                    }
                }
        }
        binding!!.middleGestoTecnico.setImageResource(
            MatchFormatter.getTypeIcon(MainController.activePoint.gestoTecnico))
        // The technique icon is mirrored horizontally when the middle team is the one shown in the
        // right-hand name view.
        binding!!.middleGestoTecnico.scaleX =
            if (binding!!.middleTeamName.text == binding!!.team2Name.text)
                -1f
            else
                1f
        // Jersey 1001 is the placeholder player from newPoint and shows as "?".
        binding!!.middlePlayerNumber.text =
            if (MainController.activePoint.player.numeroMaglia != 1001 )
                MainController.activePoint.player.numeroMaglia.toString()
            else "?"
        binding!!.middleVoto.setBorderColor(
            CoroutineUtils.getColor(MatchFormatter.voteColor(MainController.activePoint.voto)))
        // Votes 0 to 6 map to the symbols below; 7, negatives and any other value show "?".
        binding!!.middleVoto.text =
            when (MainController.activePoint.voto) {
                0 -> "="
                1 -> "-"
                2 -> "/"
                3 -> "!"
                4 -> "+"
                5 -> "#"
                6 -> "F"
                else -> "?"
            }
        MatchFormatter.bindScoutExtra(MainController.activePoint, binding!!.middleExtra)
        // Callers passing false stop here. binding is checked again because the summary above used
        // it without a null check.
        if (!animate || binding == null) { return }
        // While the team buttons are up, a side must be picked first, so every later step panel is
        // hidden.
        if (binding!!.team1Button.visibility == View.VISIBLE) {
            binding!!.gestoTecnicoLayout.visibility = View.GONE
            binding!!.playersLayout.visibility = View.GONE
            binding!!.extraLayout.visibility = View.GONE
            binding!!.votoLayout.visibility = View.GONE
            binding!!.campoReference.visibility = View.GONE
            binding!!.nextPointButton.visibility = View.GONE
            return
        }
        // The technique panel shows only while the point has no technique. Once it has one, the
        // keyboard is filled with the roster of the team named in the middle, compared by
        // displayed name. The last argument is 1 when that team is on the left side (team1 with
        // invert 0, team2 with invert 1) and 2 otherwise.
        binding!!.gestoTecnicoLayout.visibility =
            if (MainController.activePoint.gestoTecnico != NO_VALUE-1)
                View.GONE
            else
                View.VISIBLE
        if (binding!!.gestoTecnicoLayout.visibility == View.GONE) {
            if (binding!!.middleTeamName.text == MainController.activeMatch.team1.nomeSquadra)
                updatePlayerButtons(MainController.activePoint.teamPresent1,
                    if (MainController.activePoint.invert == 0)
                        1
                    else
                        2
                )
            else if (binding!!.middleTeamName.text == MainController.activeMatch.team2.nomeSquadra)
                updatePlayerButtons(MainController.activePoint.teamPresent2,
                    if (MainController.activePoint.invert == 1)
                        1
                    else
                        2
                )
        } else {
            // While the technique panel is open, each icon gets the same horizontal mirroring as
            // the middle icon.
            gestoTecnicoImageList.value.forEach {
                it.scaleX =
                    if (binding!!.middleTeamName.text == binding!!.team2Name.text)
                        -1f
                    else
                        1f
            }
        }
        // The player keyboard shows only when no player is chosen and the point still holds the
        // placeholder jersey 1001. The extra panel is shown exactly when the keyboard is hidden.
        binding!!.playersLayout.visibility =
            if (selectedPlayer != null) View.GONE else
                if (MainController.activePoint.player.numeroMaglia != 1001)
                    View.GONE
                else
                    View.VISIBLE
        binding!!.extraLayout.visibility = if (binding!!.playersLayout.visibility == View.GONE)
                View.VISIBLE else View.GONE
        if (binding!!.playersLayout.visibility == View.GONE) {
            // For technique 0 with no extra chosen, the player's most frequent extra from
            // ArtificialIntelligence is written into the active point itself. So this redraw also
            // changes the model.
            if (MainController.activePoint.gestoTecnico==0 &&
                MainController.activePoint .extras == 0) {
                MainController.activePoint .extras =
                    ArtificialIntelligence.getMostFrequentExtra(
                        MainController.activePoint.player.idGiocatore
                    )
            }
            val extraList : ArrayList<AppCompatTextView> = extraButtons.value
            val view = binding
            if (view != null) {
                // A fault vote (6) fills the buttons with the fault extras instead. Otherwise each
                // button gets its label for the technique, and extras - 1 is highlighted with a
                // third argument of 2 for techniques 1, 2 and 5, 1 for technique 4, and 0 for the
                // rest.
                if (MainController.activePoint.voto == 6) {
                    MatchFormatter.showFaultExtras(MainController.activePoint, extraList)
                } else {
                    for (i in extraList.indices) {
                        extraList[i].text = MatchFormatter.getExtraLabel(
                            MainController.activePoint.gestoTecnico, i, extraList[i]
                        )
                    }
                    if (MainController.activePoint.gestoTecnico == 1 ||
                        MainController.activePoint.gestoTecnico == 2 ||
                        MainController.activePoint.gestoTecnico == 5) {
                        ButtonAnimations.setSelectedButton(
                            MainController.activePoint.extras - 1,
                            extraList,
                            2
                        )
                    } else if (MainController.activePoint.gestoTecnico == 4) {
                        ButtonAnimations.setSelectedButton(
                            MainController.activePoint.extras - 1,
                            extraList,
                            1
                        )
                    } else {
                        ButtonAnimations.setSelectedButton(
                            MainController.activePoint.extras - 1,
                            extraList,
                            0
                        )
                    }
                }
            }
        }
        // The vote panel stays open while the vote is negative or 7. The court and the next-point
        // button appear only after a final vote is set.
        binding!!.votoLayout.visibility =
            if (MainController.activePoint.voto>=0 &&
                MainController.activePoint.voto != 7)
                View.GONE
            else
                View.VISIBLE
        binding!!.campoReference.visibility =
            if (binding!!.votoLayout.visibility == View.GONE) View.VISIBLE else View.GONE
        binding!!.nextPointButton.visibility =
            if (binding!!.votoLayout.visibility == View.GONE) View.VISIBLE else View.GONE
        if (binding!!.campoReference.visibility == View.VISIBLE) {
            // PostLayoutRunnable is posted so that it runs after the newly visible court has been
            // laid out.
            binding!!.campoReference.post(
                PostLayoutRunnable(
                    this
                )
            )
        }
    }

    /**
     * id is compared with invert to pick which team's rotation to turn: equal means rotA,
     * otherwise rotB. The value steps down and wraps from 0 to 6: 3 becomes 2, 1 becomes 0, 0
     * becomes 6. The screen is then redrawn.
     */
    fun cycleRotation(id: Int) {
        var rotA =  if(MainController.activePoint.invert == id)
            MainController.activePoint.rotA
        else
            MainController.activePoint.rotB
        rotA =  if(rotA <= 0)
            6
        else
            rotA - 1
        if(MainController.activePoint.invert == id)
            MainController.activePoint.rotA = rotA
        else
            MainController.activePoint.rotB = rotA
        refreshScout()
    }
    /**
     * Opens the full point editor only while the host screen is known. On confirm the edited point
     * replaces the active one and EditPointDialogTask runs on Dispatchers.Default.
     */
    fun showPointDialog() {
        screen?.let {
            EditPointDialog(it, MainController.activePoint) { point ->
                MainController.setActivePoint(point)
                CoroutineScope(Dispatchers.Default).launch { EditPointDialogTask(this@ScoutFragment3).invoke() }
            }.show(childFragmentManager, /* tag = */ "itemDialog")
        }
    }
    /** A player of the keyboard was picked for the active point: the next step is shown. */
    fun onPlayerSelected() {
        refreshScout()
    }

    /** Hides the no-player warning at once, without waiting for the end of its fade. */
    fun hidePlayerOverlay() {
        binding?.playerOverlay?.let {
            it.clearAnimation()
            it.visibility = View.GONE
        }
    }

    /**
     * forTeam is placed into the noPlayersToScout message; onVotoClicked passes a blank name.
     */
    fun showNoPlayersDialog(forTeam : String) {
        val tit = getString(R.string.sorry)
        val obj = getString(R.string.noPlayersToScout, forTeam)
        val fragment = ErrorDialogFragment.newInstance(tit, obj)
        fragment.show(childFragmentManager, "errorDialog")
    }
    /**
     * Opens the vote dialog for the active point; on confirm the result replaces the active point
     * and the screen is redrawn at once.
     */
    fun showEditDialog() {
        screen?.let {
            PointVoteDialog(it, MainController.activePoint) { point ->
                MainController.setActivePoint(point)
                refreshScout()
            }.show(childFragmentManager, /* tag = */ "itemDialog")
        }
    }


    /**
     * A tap on a point already stored (undo visible) opens the editor. Otherwise, if any player is
     * present, the point's vote becomes the side: which equal to invert gives -1, otherwise -2.
     * Example: invert 1 and which 1 give -1. With no players on either team the no-players dialog
     * opens.
     */
    fun onVotoClicked(which:Int) {
        if (binding!!.storicoUndo.visibility == View.VISIBLE ) {
            showPointDialog()
        } else {
            val present1 = MainController.activePoint.teamPresent1.filter{ it != "" }
            val present2 = MainController.activePoint.teamPresent2.filter{ it != "" }
            if (present1.isNotEmpty() || present2.isNotEmpty()) {
                MainController.activePoint.voto =
                    if (MainController.activePoint.invert == which)
                        -1
                    else
                        -2
                refreshScout()
            } else {
                showNoPlayersDialog("")
            }
        }
    }

    /**
     * The label is "puntiA-puntiB" whatever invert is. refreshScout flips it when the sides are
     * swapped.
     */
    fun toggleTimeOut(which: Int) {
        val text_ = StringBuilder()
        if (MainController.activePoint.invert == 0)
            text_.append("${MainController.activePoint.puntiA}-${MainController.activePoint.puntiB}")
        else
            text_.append("${MainController.activePoint.puntiA}-${MainController.activePoint.puntiB}")
        val text = text_.toString()
        // Same four-slots-per-set layout as refreshScout. Tapping again at the same score clears
        // the slot; tapping at another score overwrites it. Example: set 0, slot 2, score 8-5
        // stores "8-5" in timeOuts[2], and a second tap at 8-5 clears it. The match is then saved
        // with the current time.
        val index = MainController.activePoint.setNum * 4 + which
        if (MainController.activeMatch.timeOuts[index] != "" &&
            MainController.activeMatch.timeOuts[index] == text) {
            MainController.activeMatch.timeOuts[index] = ""
        } else {
            MainController.activeMatch.timeOuts[index] = text
        }
        MainController.saveMatch(MainController.activeMatch,
            System.currentTimeMillis())
    }
    /**
     * home and away are the views that show puntiA and puntiB on the current sides. Their
     * displayed numbers are compared with the model, so their text must parse as an integer. Only
     * a view whose value changed is animated.
     */
    fun animateScore() {
        val home =
            if (MainController.activePoint.invert == 0)
                binding!!.titoloPunti1
            else
                binding!!.titoloPunti2
        val away =
            if (MainController.activePoint.invert == 0)
                binding!!.titoloPunti2
            else
                binding!!.titoloPunti1
        if (MainController.activePoint.puntiA != home.text.toString().toInt()) {
            val destAction: () -> Unit = { pointAdapter?.notifyItemChanged(
                pointIds.indexOf(MainController.activePoint.idPoint)) }
            // A rise collapses the text toward its top edge, a fall toward its bottom.
            // AnimationEndListener then runs the matching scale action with the new value and
            // destAction, which redraws the active point's row in the history.
            val b: Boolean =
                if (MainController.activePoint.puntiA > home.text.toString().toInt())  true
                else  false
            val end_a =
                AnimationEndListener()
            val action_a : (Animation) -> Unit =
                if (b)
                    ScaleTextBottomAction(destAction, home, MainController.activePoint.puntiA)
                else
                    ScaleTextTopAction(destAction, home, MainController.activePoint.puntiA)
            end_a.setEndAction(action_a)
            // Only the Y axis scales, from full height to zero in 100 ms, around the pivot chosen
            // by the direction.
            val anim = ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, if (b) 0f else 1f // Pivot point of Y scaling
            )
            anim.duration = 100
            anim.setAnimationListener(end_a)
            home.startAnimation(anim)
        }
        // Same steps for the away view and puntiB, each with its own listener and animation.
        if (MainController.activePoint.puntiB != away.text.toString().toInt()) {
            val destAction: () -> Unit = { pointAdapter?.notifyItemChanged(
                pointIds.indexOf(MainController.activePoint.idPoint)) }
            val b = if (MainController.activePoint.puntiB > away.text.toString().toInt() )
                        true
                    else
                        false
            val end_b = AnimationEndListener()
            val action_b : (Animation) -> Unit = if (b)
                ScaleTextBottomAction(destAction, away, MainController.activePoint.puntiB)
            else
                ScaleTextTopAction(destAction, away, MainController.activePoint.puntiB)
            end_b.setEndAction(action_b)
            val anim = ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, if (b) 0f else 1f // Pivot point of Y scaling
            )
            anim.duration = 100
            anim.setAnimationListener(end_b)
            away.startAnimation(anim)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated and each required view is looked up by id. The first one missing
        // throws with its resource name, so the binding is never built partly.
        val view = inflater.inflate(R.layout.screen2b_scout, container, false)
        // A required view that is missing from the layout is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val id1 = R.id.attacco
        val attacco = ViewBindings.findChildViewById<ImageView>(view, id1) ?: missingView(id1)
        val id2 = R.id.battuta
        val battuta = ViewBindings.findChildViewById<ImageView>(view, id2) ?: missingView(id2)
        val id3 = R.id.campoReference
        val campoReference = ViewBindings.findChildViewById<SimpleDrawingView>(view, id3) ?: missingView(id3)
        val id4 = R.id.difesa
        val difesa = ViewBindings.findChildViewById<ImageView>(view, id4) ?: missingView(id4)
        val id5 = R.id.extraButton1
        val extraButton1 = ViewBindings.findChildViewById<AppCompatTextView>(view, id5) ?: missingView(id5)
        val id6 = R.id.extraButton2
        val extraButton2 = ViewBindings.findChildViewById<AppCompatTextView>(view, id6) ?: missingView(id6)
        val id7 = R.id.extraButton3
        val extraButton3 = ViewBindings.findChildViewById<AppCompatTextView>(view, id7) ?: missingView(id7)
        val id8 = R.id.extraButton4
        val extraButton4 = ViewBindings.findChildViewById<AppCompatTextView>(view, id8) ?: missingView(id8)
        val id9 = R.id.extraLayout
        val extraLayout = ViewBindings.findChildViewById<LinearLayout>(view, id9) ?: missingView(id9)
        val id10 = R.id.gestoTecnicoLayout
        val gestoTecnicoLayout = ViewBindings.findChildViewById<LinearLayout>(view, id10) ?: missingView(id10)
        val id11 = R.id.libero1
        val libero1 = ViewBindings.findChildViewById<NSButton>(view, id11) ?: missingView(id11)
        val id12 = R.id.middleColumn
        val middleColumn = ViewBindings.findChildViewById<LinearLayout>(view, id12) ?: missingView(id12)
        val id13 = R.id.middleExtra
        val middleExtra = ViewBindings.findChildViewById<AppCompatTextView>(view, id13) ?: missingView(id13)
        val id14 = R.id.middleGestoTecnico
        val middleGestoTecnico = ViewBindings.findChildViewById<ImageView>(view, id14) ?: missingView(id14)
        val id15 = R.id.middleGestoTecnicoButton
        val middleGestoTecnicoButton = ViewBindings.findChildViewById<RelativeLayout>(view, id15) ?: missingView(id15)
        val id16 = R.id.middleGestoTecnicoLock
        val middleGestoTecnicoLock = ViewBindings.findChildViewById<ImageView>(view, id16) ?: missingView(id16)
        val id17 = R.id.middlePlayerNumber
        val middlePlayerNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, id17) ?: missingView(id17)
        val id18 = R.id.middlePlayerNumberButton
        val middlePlayerNumberButton = ViewBindings.findChildViewById<RelativeLayout>(view, id18) ?: missingView(id18)
        val id19 = R.id.middlePlayerNumberLock
        val middlePlayerNumberLock = ViewBindings.findChildViewById<ImageView>(view, id19) ?: missingView(id19)
        val id20 = R.id.middleTeamButton
        val middleTeamButton = ViewBindings.findChildViewById<RelativeLayout>(view, id20) ?: missingView(id20)
        val id21 = R.id.middleTeamLock
        val middleTeamLock = ViewBindings.findChildViewById<ImageView>(view, id21) ?: missingView(id21)
        val id22 = R.id.middleTeamName
        val middleTeamName = ViewBindings.findChildViewById<AppCompatTextView>(view, id22) ?: missingView(id22)
        val id23 = R.id.middleVoto
        val middleVoto = ViewBindings.findChildViewById<FancyButton>(view, id23) ?: missingView(id23)
        val id24 = R.id.muro
        val muro = ViewBindings.findChildViewById<ImageView>(view, id24) ?: missingView(id24)
        val id25 = R.id.nextPointButton
        val nextPointButton = ViewBindings.findChildViewById<LinearLayout>(view, id25) ?: missingView(id25)
        val id26 = R.id.palleggio
        val palleggio = ViewBindings.findChildViewById<ImageView>(view, id26) ?: missingView(id26)
        val id27 = R.id.player1t1
        val player1t1 = ViewBindings.findChildViewById<NSButton>(view, id27) ?: missingView(id27)
        val id28 = R.id.player2t1
        val player2t1 = ViewBindings.findChildViewById<NSButton>(view, id28) ?: missingView(id28)
        val id29 = R.id.player3t1
        val player3t1 = ViewBindings.findChildViewById<NSButton>(view, id29) ?: missingView(id29)
        val id30 = R.id.player4t1
        val player4t1 = ViewBindings.findChildViewById<NSButton>(view, id30) ?: missingView(id30)
        val id31 = R.id.player5t1
        val player5t1 = ViewBindings.findChildViewById<NSButton>(view, id31) ?: missingView(id31)
        val id32 = R.id.player6t1
        val player6t1 = ViewBindings.findChildViewById<NSButton>(view, id32) ?: missingView(id32)
        val id33 = R.id.playersBackButton
        val playersBackButton = ViewBindings.findChildViewById<ImageView>(view, id33) ?: missingView(id33)
        val id34 = R.id.playersLayout
        val playersLayout = ViewBindings.findChildViewById<LinearLayout>(view, id34) ?: missingView(id34)
        val id35 = R.id.recycleStorico
        val recycleStorico = ViewBindings.findChildViewById<MyRecyclerView>(view, id35) ?: missingView(id35)
        val id36 = R.id.ricezione
        val ricezione = ViewBindings.findChildViewById<ImageView>(view, id36) ?: missingView(id36)
        val id37 = R.id.scoreboardWarning
        val scoreboardWarning = ViewBindings.findChildViewById<View>(view, id37) ?: missingView(id37)
        val id38 = R.id.scout_BottomLayout
        val scoutBottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, id38) ?: missingView(id38)
        val id39 = R.id.scout_topLayout
        val scoutTopLayout = ViewBindings.findChildViewById<LinearLayout>(view, id39) ?: missingView(id39)
        val id40 = R.id.scoutVoto0
        val scoutVoto0 = ViewBindings.findChildViewById<FancyButton>(view, id40) ?: missingView(id40)
        val id41 = R.id.scoutVoto1
        val scoutVoto1 = ViewBindings.findChildViewById<FancyButton>(view, id41) ?: missingView(id41)
        val id42 = R.id.scoutVoto2
        val scoutVoto2 = ViewBindings.findChildViewById<FancyButton>(view, id42) ?: missingView(id42)
        val id43 = R.id.scoutVoto3
        val scoutVoto3 = ViewBindings.findChildViewById<FancyButton>(view, id43) ?: missingView(id43)
        val id44 = R.id.scoutVoto4
        val scoutVoto4 = ViewBindings.findChildViewById<FancyButton>(view, id44) ?: missingView(id44)
        val id45 = R.id.scoutVoto5
        val scoutVoto5 = ViewBindings.findChildViewById<FancyButton>(view, id45) ?: missingView(id45)
        val id46 = R.id.scoutVotoFallo
        val scoutVotoFallo = ViewBindings.findChildViewById<FancyButton>(view, id46) ?: missingView(id46)
        val id47 = R.id.statsColumnLeft
        val statsColumnLeft = ViewBindings.findChildViewById<NSStatsColumn>(view, id47) ?: missingView(id47)
        val id48 = R.id.statsColumnRight
        val statsColumnRight = ViewBindings.findChildViewById<NSStatsColumn>(view, id48) ?: missingView(id48)
        val id49 = R.id.storicoUndo
        val storicoUndo = ViewBindings.findChildViewById<ImageView>(view, id49) ?: missingView(id49)
        val id50 = R.id.team1Button
        val team1Button = ViewBindings.findChildViewById<TextView>(view, id50) ?: missingView(id50)
        val id51 = R.id.team1Name
        val team1Name = ViewBindings.findChildViewById<AppCompatTextView>(view, id51) ?: missingView(id51)
        val id52 = R.id.team2Button
        val team2Button = ViewBindings.findChildViewById<TextView>(view, id52) ?: missingView(id52)
        val id53 = R.id.team2Name
        val team2Name = ViewBindings.findChildViewById<AppCompatTextView>(view, id53) ?: missingView(id53)
        val id54 = R.id.titoloPunti1
        val titoloPunti1 = ViewBindings.findChildViewById<TextView>(view, id54) ?: missingView(id54)
        val id55 = R.id.titoloPunti2
        val titoloPunti2 = ViewBindings.findChildViewById<TextView>(view, id55) ?: missingView(id55)
        val id56 = R.id.titoloRot1
        val titoloRot1 = ViewBindings.findChildViewById<Button>(view, id56) ?: missingView(id56)
        val id57 = R.id.titoloRot2
        val titoloRot2 = ViewBindings.findChildViewById<Button>(view, id57) ?: missingView(id57)
        val id58 = R.id.titoloSet1
        val titoloSet1 = ViewBindings.findChildViewById<TextView>(view, id58) ?: missingView(id58)
        val id59 = R.id.titoloSet2
        val titoloSet2 = ViewBindings.findChildViewById<TextView>(view, id59) ?: missingView(id59)
        val id60 = R.id.titoloTimeOut11
        val titoloTimeOut11 = ViewBindings.findChildViewById<FancyButton>(view, id60) ?: missingView(id60)
        val id61 = R.id.titoloTimeOut12
        val titoloTimeOut12 = ViewBindings.findChildViewById<FancyButton>(view, id61) ?: missingView(id61)
        val id62 = R.id.titoloTimeOut21
        val titoloTimeOut21 = ViewBindings.findChildViewById<FancyButton>(view, id62) ?: missingView(id62)
        val id63 = R.id.titoloTimeOut22
        val titoloTimeOut22 = ViewBindings.findChildViewById<FancyButton>(view, id63) ?: missingView(id63)
        val id64 = R.id.votoLayout
        val votoLayout = ViewBindings.findChildViewById<LinearLayout>(view, id64) ?: missingView(id64)
        val id65 = R.id.warningView
        val warningView = ViewBindings.findChildViewById<View>(view, id65) ?: missingView(id65)
        // The layout root must be a ConstraintLayout, or this cast throws. The constructor
        // arguments below follow StatsScreenBinding's parameter order.
        val root = view as ConstraintLayout
        binding = StatsScreenBinding(
            root,
            attacco,
            battuta,
            campoReference,
            difesa,
            extraButton1,
            extraButton2,
            extraButton3,
            extraButton4,
            extraLayout,
            gestoTecnicoLayout,
            libero1,
            middleColumn,
            middleExtra,
            middleGestoTecnico,
            middleGestoTecnicoButton,
            middleGestoTecnicoLock,
            middlePlayerNumber,
            middlePlayerNumberButton,
            middlePlayerNumberLock,
            middleTeamButton,
            middleTeamLock,
            middleTeamName,
            middleVoto,
            muro,
            nextPointButton,
            palleggio,
            player1t1,
            player2t1,
            player3t1,
            player4t1,
            player5t1,
            player6t1,
            playersBackButton,
            playersLayout,
            recycleStorico,
            ricezione,
            scoreboardWarning,
            scoutBottomLayout,
            scoutTopLayout,
            scoutVoto0,
            scoutVoto1,
            scoutVoto2,
            scoutVoto3,
            scoutVoto4,
            scoutVoto5,
            scoutVotoFallo,
            statsColumnLeft,
            statsColumnRight,
            storicoUndo,
            team1Button,
            team1Name,
            team2Button,
            team2Name,
            titoloPunti1,
            titoloPunti2,
            titoloRot1,
            titoloRot2,
            titoloSet1,
            titoloSet2,
            titoloTimeOut11,
            titoloTimeOut12,
            titoloTimeOut21,
            titoloTimeOut22,
            votoLayout,
            warningView
        )
        return root
    }

    override fun onDestroyView() {
        // After this, any method that uses binding with !! must not run until onCreateView builds
        // it again.
        super.onDestroyView()
        binding = null // Clean up view binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns before super when onCreateView produced no binding. Otherwise it registers the
        // rotation and vote lists with MainController before any listener is wired.
        if (binding == null) return
        super.onViewCreated(view, savedInstanceState)
        MainController.setRotationsAndVotes(
            arrayListOf(0,1,2,3,4,5,6),
            arrayListOf(0,1,2,3,4),
            arrayListOf(0,1,2,3,4,5,6)
        )
        // Score gestures act on the side chosen by aSide: swipe up adds a point, swipe down
        // removes one with no lower bound here, and a long press sets it to 0. Each one then
        // animates the changed number.
        scoreListener.swipeUpAction = {
            if (aSide)
                MainController.activePoint.puntiA++
            else
                MainController.activePoint.puntiB++
            animateScore()
        }
        scoreListener.swipeDownAction = {
            if (aSide)
                MainController.activePoint.puntiA--
            else
                MainController.activePoint.puntiB--
            animateScore()
        }
        scoreListener.longPressAction = {
            if (aSide)
                MainController.activePoint.puntiA = 0
            else
                MainController.activePoint.puntiB = 0
            animateScore()
        }
        gestureDetector = GestureDetector(context, scoreListener)
        // ready is set to true before the host is asked to start its loader.
        ready = true
        screen?.sendCommand(LoaderCommand.START_LOADER)
        ViewStyler.setColor(binding!!.scoutVotoFallo, R.color.colorBlack)
        // The history strip scrolls horizontally; fixed size and a cache of 20 item views come
        // from the standard RecyclerView settings.
        val horizontalLayoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding!!.recycleStorico.setHasFixedSize(true)
        binding!!.recycleStorico.setItemViewCacheSize(20)
        binding!!.recycleStorico.layoutManager = horizontalLayoutManager
        // Each score view gets its own touch listener, with 0 for the left view and 1 for the
        // right.
        binding!!.titoloPunti1.setOnTouchListener(
            SwipeModeTouchListener(
                this,
                0
            )
        )
        binding!!.titoloPunti2.setOnTouchListener(
            SwipeModeTouchListener(
                this,
                1
            )
        )
        // Single controls each get a MatchControlClickListener with their own code. The indexed
        // lists get IndexedClickListener with a group: 0 for techniques, 1 for extras, 2 for
        // votes. The keyboard buttons go to DispatchClickListener and undo goes to
        // UndoLongPressListener.
        binding!!.middleTeamButton.setOnClickListener(MatchControlClickListener(this, 0))
        binding!!.middleGestoTecnicoButton.setOnClickListener(MatchControlClickListener(this, 6))
        binding!!.middlePlayerNumberButton.setOnClickListener(MatchControlClickListener(this, 7))
        binding!!.middleVoto.setOnClickListener(MatchControlClickListener(this, 8))
        binding!!.titoloRot1.setOnClickListener(MatchControlClickListener(this, 9))
        binding!!.titoloRot2.setOnClickListener(MatchControlClickListener(this, 10))
        for (i in votoButtons.value.indices)
            votoButtons.value[i].setOnClickListener(IndexedClickListener(this,i,2))
        binding!!.titoloTimeOut11.setOnClickListener(MatchControlClickListener(this, 11))
        binding!!.titoloTimeOut12.setOnClickListener(MatchControlClickListener(this, 12))
        binding!!.titoloTimeOut21.setOnClickListener(MatchControlClickListener(this, 13))
        binding!!.titoloTimeOut22.setOnClickListener(MatchControlClickListener(this, 1))
        binding!!.team1Button.setOnClickListener(MatchControlClickListener(this, 2))
        binding!!.team2Button.setOnClickListener(MatchControlClickListener(this, 3))
        for (i in playersKeyboard.value.indices)
            playersKeyboard.value[i].setOnClickListener(DispatchClickListener(this, playersKeyboard.value[i] ))
        for (i in gestoTecnicoImageList.value.indices)
            gestoTecnicoImageList.value[i].setOnClickListener(
                IndexedClickListener(this, i, 0))
        binding!!.playersBackButton.setOnClickListener(MatchControlClickListener(this, 4))
        for (i in extraButtons.value.indices)
            extraButtons.value[i].setOnClickListener(IndexedClickListener(this, i, 1))
        binding!!.nextPointButton.setOnClickListener(MatchControlClickListener(this, 5))
        ClickBinder.bind(binding!!.storicoUndo, UndoLongPressListener(this))
        binding!!.campoReference.fragment = this
        // A change on the court copies both coordinate pairs into the active point and redraws the
        // screen; a null point is ignored.
        binding!!.campoReference.listener = object : PointListener {
            override fun onPointChanged(point: Point?) {
                if (point != null) {
                    MainController.activePoint.xA = point.xA
                    MainController.activePoint.xB = point.xB
                    MainController.activePoint.yA = point.yA
                    MainController.activePoint.yB = point.yB
                    refreshScout()
                }
            }
        }
        // Osserva i dati dal ViewModel
        (activity as Screen2b).let { screen ->
            screen.viewModel.liveData
                .observe(screen, MatchDataObserver(this, screen))
        }
    }
    /**
     * For each of the seven keyboard buttons, the id at the same index is looked up. An unknown id
     * clears the button, and each background gets the side value from updateControls. Nothing
     * happens without a view.
     */
    fun updatePlayerButtons(teamPresent: List<String>, invert : Int) {
        if (binding != null) {
            for (j in 0..playersKeyboard.value.size-1) {
                ArtificialIntelligence.getPlayerById(teamPresent[j])?.let {
                    playersKeyboard.value[j].setFreeformButtonPlayer(it)
                } ?: playersKeyboard.value[j].setFreeformButtonPlayer(null)
                playersKeyboard.value[j].setBground(invert)
            }
        }
    }

}
