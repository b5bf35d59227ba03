/*
 * Drives the match scouting board: it shows the active point's score, sets, team names, rotations,
 * time-outs and extras, draws points on the court canvas, and keeps a horizontal history list
 * whose rows follow the ids in pointIds. Input arrives from the canvas's PointListener, the edit
 * and vote dialogs and the swipe gestures on the scores. Each path stores points through
 * PointController and makes a point active with applyPoint, which calls
 * MainController.selectPoint; showActivePoint then writes the active point into the views. When a
 * point is added or edited, the voto of the one or two points around it is rewritten from fixed
 * gestoTecnico and voto tables, and ArtificialIntelligence.lastPoint carries a point forward from
 * one append to the next. The binding exists only between onCreateView and onDestroyView, so most
 * methods check it for null first.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.Screen2
import com.drabevik.nsvolleyscoutpro.myModels.Point
import mehdi.sakout.fancybuttons.FancyButton
import app.binding.BoardBinding
import app.ui.ClickBinder
import app.dialogs.EditPointDialog
import app.dialogs.PointVoteDialog
import app.drawing.DrawingListener
import app.firebase.ArtificialIntelligence
import app.firebase.FirebasePlayerController
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.firebase.PointController
import app.firebase.PointTeamMatcher
import listeners.PointListener
import app.observers.ScreenObserver
import app.pdf.coroutines.AnimationEndListener
import app.pdf.coroutines.SwipeGestureListener
import app.purchase.PointUtils
import app.scout.adapters.PointAdapter
import app.scout.adapters.TeamMatchUtils
import app.ui.animation.ButtonAnimations
import app.ui.animation.ScaleTextBottomAction
import app.ui.animation.ScaleTextTopAction
import utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the !! reads below depend on the surrounding null checks.
     */
    @JvmField
    var binding: BoardBinding? = null
    /**
     * Drives the history list; every use goes through ?., so until the adapter is built those
     * calls do nothing while pointIds can still grow.
     */
    @JvmField
    var pointAdapter: PointAdapter? = null
    /**
     * Set in onAttach only when the host is a Screen2; showItemDialog and showPointDialog return
     * early while it is null.
     */
    @JvmField
    var activity: Screen2? = null

    // Gesture detector for the score swipes
    lateinit var gestureDetector: GestureDetector

    /**
     * Rebuilt from the binding on every read, so it may only be read while the view exists; its
     * order fixes the index i that showActivePoint uses in timeOuts[setNum * 4 + i].
     */
    val timeOutButtons: ArrayList<FancyButton> get() = run {
        arrayListOf(
            binding!!.titoloTimeOut11,
            binding!!.titoloTimeOut21,
            binding!!.titoloTimeOut12,
            binding!!.titoloTimeOut22
        )
    }

    /**
     * Index i here pairs with extraTextsT2[i]; showExtras labels and highlights views by this
     * index, so an extras value k selects the view at k - 1.
     */
    val extraTextsT1: ArrayList<AppCompatTextView> get() = run {
        arrayListOf(binding!!.scoutExtra1T1, binding!!.scoutExtra2T1, binding!!.scoutExtra3T1, binding!!.scoutExtra4T1)
    }
    val extraTextsT2: ArrayList<AppCompatTextView> get() = run {
        arrayListOf(binding!!.scoutExtra1T2, binding!!.scoutExtra2T2, binding!!.scoutExtra3T2, binding!!.scoutExtra4T2)
    }

    /**
     * Ids of the history rows in display order, so an adapter position equals an index here.
     * Several methods test whether the active id sits at size - 1 to tell an append from an edit;
     * with an empty list and an unknown id, indexOf gives -1, which also equals size - 1, so that
     * test passes too.
     */
    @JvmField
    var pointIds: ArrayList<String> = arrayListOf()

    /**
     * -1 means no row is waiting; applyPoint refreshes the stored row once and then resets it to
     * -1.
     */
    var selectedPointIndex = -1

    /**
     * refreshActivePoint passes this to showActivePoint as its redraw flag. showActivePoint sets
     * it back to true, and onPointChanged clears it before appending, so the next showActivePoint
     * reached through refreshActivePoint skips the redraw once.
     */
    @JvmField
    var redrawPending = true
    /**
     * refreshActivePoint does nothing while this is true; onViewCreated sets it to true.
     */
    @JvmField
    var viewReady = true

    /**
     * Its three actions are assigned in onViewCreated; each changes puntiA or puntiB on the active
     * point, chosen by isTeamA, and then calls refreshScore to animate the change.
     */
    val scoreGestureListener = SwipeGestureListener()
    /**
     * Chooses which score the swipe and long-press actions change: true for puntiA, false for
     * puntiB.
     */
    @JvmField
    var isTeamA = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to container.
        binding = BoardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every method that checks the binding for null does nothing.
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host other than Screen2 leaves activity null.
        if (context is Screen2) {
            activity = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is wired when the binding is missing.
        if (binding != null) {


            // Initialize GestureDetector
            scoreGestureListener.swipeUpAction = {
                if (isTeamA) MainController.activePoint.puntiA++
                else MainController.activePoint.puntiB++
                refreshScore()
            }
            // Swiping down lowers the chosen score by one; refreshScore then compares it with the
            // shown text and animates the difference.
            scoreGestureListener.swipeDownAction = {
                if (isTeamA) MainController.activePoint.puntiA--
                else MainController.activePoint.puntiB--
                refreshScore()
            }
            // A long press resets the chosen score to 0.
            scoreGestureListener.longPressAction = {
                if (isTeamA) MainController.activePoint.puntiA = 0
                else MainController.activePoint.puntiB = 0
                refreshScore()
            }
            // Built after the three actions above are assigned.
            gestureDetector = GestureDetector(context, scoreGestureListener)


            viewReady = true
            // A horizontal history list; the fixed size and a cache of 20 offscreen rows let
            // recent rows scroll back without rebinding.
            val linearLayoutManager2 = LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding!!.recycleStorico.setHasFixedSize(true)
            binding!!.recycleStorico.setItemViewCacheSize(20)
            binding!!.recycleStorico.layoutManager = linearLayoutManager2

            binding!!.campoCanvas.shortTouch = true

            // Both attack toggles start tagged "off" before their click actions are bound below.
            binding!!.activeAttacco1.tag = "off"
            binding!!.activeAttacco2.tag = "off"
            binding!!.titoloPunti1.setOnTouchListener(ScoutTouchListener(this, 0))
            binding!!.titoloPunti2.setOnTouchListener(ScoutTouchListener(this, 1))
            // One ClickDispatcher type serves five views, told apart by the second argument: 0 for
            // settings, 1 and 2 for the team point buttons, 3 and 4 for the player views.
            binding!!.settingScoutButton.setOnClickListener(ClickDispatcher(this, 0))
            ClickBinder.bind(binding!!.activeAttacco1, PointsToggleAction(this))
            ClickBinder.bind(binding!!.activeAttacco2, ToggleRotationAction(this))
            binding!!.scoutPuntoTeam1.setOnClickListener(ClickDispatcher(this, 1))
            binding!!.scoutPuntoTeam2.setOnClickListener(ClickDispatcher(this, 2))
            ClickBinder.bind(binding!!.falloButton, RefreshAction2(this))
            ClickBinder.bind(binding!!.storicoUndo, RemovePointAction(this))
            // Each time-out button's action gets its list index, the same i that showActivePoint
            // uses for that button.
            for ((index, timeOutButton) in timeOutButtons.withIndex()) ClickBinder.bind(timeOutButton,
                ToggleTimeOutAction(index)
            )
            // A T1 extras view gets ExtrasAdvanceTask, and the T2 view at the same index gets
            // ExtrasCycleAction; the loop relies on both getters returning four views.
            for ((index, extra) in extraTextsT1.withIndex()) {
                ClickBinder.bind(extra, ExtrasAdvanceTask(index, this))
                ClickBinder.bind(extraTextsT2[index], ExtrasCycleAction(index, this))
            }
            binding!!.activePlayer1.setOnClickListener(ClickDispatcher(this, 3))
            binding!!.activePlayer2.setOnClickListener(ClickDispatcher(this, 4))

            // loadHistory runs on Dispatchers.Default, and the coroutine that waits for it is
            // started on Main.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.Default) {
                    ScoutFragment4.loadHistory(this@PointsFragment)
                }
            }

            val campoCanvas = binding!!.campoCanvas
            // Called by the court canvas when the active point changes. When the active point is
            // the newest row, it stores that point, may re-vote earlier rows and appends a
            // follow-on point whose gestoTecnico comes from the table below; otherwise it re-links
            // the edited point to its neighbours and re-votes them.
            val addPointListener = object : PointListener {
                override fun onPointChanged(point: Point?) {
                    if (binding != null) {
                        // Both attack toggles are hidden on every change.
                        binding!!.activeAttacco1.visibility = View.GONE
                        binding!!.activeAttacco2.visibility = View.GONE
                        val timeFinish = System.currentTimeMillis()
                        // Append path: the active point is the newest row, or the list is empty
                        // and the id unknown, since both sides are then -1.
                        if (pointIds.indexOf(MainController.activePoint.idPoint) == pointIds.size - 1) {
                            if (binding != null) {
                                redrawPending = false
                                // A voto of 0 on the active point re-votes the row before it;
                                // index > 0 makes sure that row exists.
                                if (MainController.activePoint.voto == 0 && pointIds.indexOf(MainController.activePoint.idPoint) > 0) {
                                    val previousPoint = MainController.getPoint(pointIds[pointIds.indexOf(MainController.activePoint.idPoint) - 1])
                                    // The (previous, active) gestoTecnico pairs (0, 1), (3, 5) and
                                    // (3, 4) give the earlier row voto 5 without any team test.
                                    if (MainController.activePoint.gestoTecnico == 1 && previousPoint.gestoTecnico == 0
                                        || MainController.activePoint.gestoTecnico == 5 && previousPoint.gestoTecnico == 3
                                        || MainController.activePoint.gestoTecnico == 4 && previousPoint.gestoTecnico == 3
                                    ) {
                                        previousPoint.voto = 5
                                        PointController.updatePoint(previousPoint, MainController.activeMatch.idMatch)
                                    } else if (MainController.activePoint.gestoTecnico == 5
                                        && previousPoint.gestoTecnico == 4
                                        && !PointTeamMatcher.matches(
                                            previousPoint,
                                            MainController.activePoint.player.teamGiocatore
                                        )
                                    ) {
                                        // Previous 4 followed by active 5, when
                                        // PointTeamMatcher.matches(previousPoint, active player's
                                        // team) is false: the previous row gets 5, and a
                                        // gestoTecnico 3 row two back gets 3.
                                        previousPoint.voto = 5
                                        PointController.updatePoint(
                                            previousPoint,
                                            MainController.activeMatch.idMatch
                                        )
                                        // An index above 1 makes sure the row two back exists.
                                        if (pointIds.indexOf(MainController.activePoint.idPoint) > 1) {
                                            val previousPrevPoint = MainController.getPoint(pointIds[pointIds.indexOf(MainController.activePoint.idPoint) - 2])
                                            if (previousPrevPoint.gestoTecnico == 3) {
                                                previousPrevPoint.voto = 3
                                                PointController.updatePoint(
                                                    previousPrevPoint,
                                                    MainController.activeMatch.idMatch
                                                )
                                            }
                                        }
                                    } else if (MainController.activePoint.gestoTecnico == 5
                                        && previousPoint.gestoTecnico == 4
                                        && PointTeamMatcher.matches(previousPoint, MainController.activePoint.player.teamGiocatore)
                                    ) {
                                        // The same 4-then-5 pair with matching teams: the previous
                                        // row gets 1, and a gestoTecnico 3 row two back gets 5.
                                        previousPoint.voto = 1
                                        PointController.updatePoint(
                                            previousPoint,
                                            MainController.activeMatch.idMatch
                                        )
                                        if (pointIds.indexOf(MainController.activePoint.idPoint) > 1) {
                                            val previousPrevPoint = MainController.getPoint(pointIds[pointIds.indexOf(MainController.activePoint.idPoint) - 2])
                                            if (previousPrevPoint.gestoTecnico == 3) {
                                                previousPrevPoint.voto = 5
                                                PointController.updatePoint(
                                                    previousPrevPoint,
                                                    MainController.activeMatch.idMatch
                                                )
                                            }
                                        }
                                    }
                                }
                                // The active point is stored before the next one is built; the
                                // callback is empty, so nothing here runs when the write
                                // completes.
                                PointController.addPoint(MainController.activePoint, MainController.activeMatch) { }
                                // previousPoint holds the new follow-on point built from the
                                // active one at position pointIds.size; its id goes into pointIds
                                // before the adapter is told, so the inserted row has an id.
                                var previousPoint = Point.fromPrevious(MainController.activePoint, pointIds.size)
                                previousPoint.idPoint = FirebasePlayerController.generateRandomId()
                                pointIds.add(previousPoint.idPoint)
                                // prevPoint keeps the active point; several branches make it
                                // ArtificialIntelligence.lastPoint, so a later append can re-vote
                                // it.
                                val prevPoint = MainController.activePoint
                                previousPoint.extras = 0
                                // A voto of 0 or 6 on the new point skips the table, and
                                // nextServePoint supplies the next point. In the branches below,
                                // the coordinate lines read xB and yB before rewriting them, so
                                // the start and the end land on the same spot: with xB 300 and yB
                                // 200, the reflected form gives xA 700, yA 800, xB 700, yB 800,
                                // and the kept form gives xA 300, yA 200.
                                if (previousPoint.voto != 0 && previousPoint.voto != 6) {
                                    // Maps the copied gestoTecnico to the new one.
                                    // ArtificialIntelligence.side chooses between keeping the
                                    // coordinates (side 0) and reflecting them through 1000;
                                    // nextPlayerId chooses the player when getPlayerById finds
                                    // one, and otherwise the copied player stays.
                                    when (previousPoint.gestoTecnico) {
                                        // 0 becomes 1 with reflected coordinates, and the active
                                        // point is remembered as lastPoint.
                                        0 -> {
                                            previousPoint.gestoTecnico = 1
                                            previousPoint.xA = 1000 - previousPoint.xB
                                            previousPoint.yA = 1000 - previousPoint.yB
                                            previousPoint.xB = 1000 - previousPoint.xB
                                            previousPoint.yB = 1000 - previousPoint.yB
                                            val player = ArtificialIntelligence.getPlayerById(ArtificialIntelligence.nextPlayerId)
                                            if (player != null) {
                                                previousPoint.player = player
                                            }
                                            ArtificialIntelligence.lastPoint = prevPoint
                                        }
                                        // 1 becomes 2 (side 0, kept) or 5 (reflected). A stored
                                        // lastPoint is re-voted from the new point's voto, read
                                        // before it is overwritten with 4 below: voto 4 or 5 gives
                                        // it 1, and any other non-zero voto gives 4.
                                        1 -> {
                                            if (ArtificialIntelligence.side == 0) {
                                                previousPoint.gestoTecnico = 2
                                                previousPoint.xA = previousPoint.xB
                                                previousPoint.yA = previousPoint.yB
                                                previousPoint.xB = previousPoint.xB
                                                previousPoint.yB = previousPoint.yB
                                            } else {
                                                previousPoint.gestoTecnico = 5
                                                previousPoint.xA = 1000 - previousPoint.xB
                                                previousPoint.yA = 1000 - previousPoint.yB
                                                previousPoint.xB = 1000 - previousPoint.xB
                                                previousPoint.yB = 1000 - previousPoint.yB
                                            }
                                            val player = ArtificialIntelligence.getPlayerById(ArtificialIntelligence.nextPlayerId)
                                            if (player != null) {
                                                previousPoint.player = player
                                            }
                                            val lastPoint = ArtificialIntelligence.lastPoint
                                            if (lastPoint != null) {
                                                val voto = previousPoint.voto
                                                if (voto != 0) {
                                                    if (voto != 4 && voto != 5) {
                                                        lastPoint.voto = 4
                                                    } else {
                                                        lastPoint.voto = 1
                                                    }
                                                } else {
                                                    lastPoint.voto = 5
                                                }
                                                ArtificialIntelligence.lastPoint = lastPoint
                                                PointController.updatePoint(lastPoint, MainController.activeMatch.idMatch)
                                            }
                                        }
                                        // 2 becomes 3 (side 0, kept) or 5 (reflected), and
                                        // lastPoint is cleared, so the next append has nothing to
                                        // re-vote.
                                        2 -> {
                                            if (ArtificialIntelligence.side == 0) {
                                                previousPoint.gestoTecnico = 3
                                                previousPoint.xA = previousPoint.xB
                                                previousPoint.yA = previousPoint.yB
                                                previousPoint.xB = previousPoint.xB
                                                previousPoint.yB = previousPoint.yB
                                            } else {
                                                previousPoint.gestoTecnico = 5
                                                previousPoint.xA = 1000 - previousPoint.xB
                                                previousPoint.yA = 1000 - previousPoint.yB
                                                previousPoint.xB = 1000 - previousPoint.xB
                                                previousPoint.yB = 1000 - previousPoint.yB
                                            }
                                            val player = ArtificialIntelligence.getPlayerById(ArtificialIntelligence.nextPlayerId)
                                            if (player != null) {
                                                previousPoint.player = player
                                            }
                                            ArtificialIntelligence.lastPoint = null
                                        }
                                        // 3 becomes 5 on side 0, otherwise 4; in the 4 case an
                                        // active point with gestoTecnico 3 gets voto 2, and its
                                        // muroPoint links to the new id, which drawPoints and
                                        // showActivePoint follow to draw both. Coordinates are
                                        // reflected on both sides.
                                        3 -> {
                                            if (ArtificialIntelligence.side == 0) {
                                                previousPoint.gestoTecnico = 5
                                            } else {
                                                previousPoint.gestoTecnico = 4
                                                if (MainController.activePoint.gestoTecnico == 3) {
                                                    MainController.activePoint.voto = 2
                                                    MainController.activePoint.muroPoint = previousPoint.idPoint
                                                    PointController.updatePoint(
                                                        MainController.activePoint,
                                                        MainController.activeMatch.idMatch
                                                    )
                                                }
                                            }
                                            previousPoint.xA = 1000 - previousPoint.xB
                                            previousPoint.yA = 1000 - previousPoint.yB
                                            previousPoint.xB = 1000 - previousPoint.xB
                                            previousPoint.yB = 1000 - previousPoint.yB
                                            val player = ArtificialIntelligence.getPlayerById(ArtificialIntelligence.nextPlayerId)
                                            if (player != null) {
                                                previousPoint.player = player
                                            }
                                            ArtificialIntelligence.lastPoint = prevPoint
                                        }
                                        // 4 always becomes 5; side only decides whether the
                                        // coordinates are kept or reflected.
                                        4 -> {
                                            previousPoint.gestoTecnico = 5
                                            if (ArtificialIntelligence.side == 0) {
                                                previousPoint.xA = previousPoint.xB
                                                previousPoint.yA = previousPoint.yB
                                                previousPoint.xB = previousPoint.xB
                                                previousPoint.yB = previousPoint.yB
                                            } else {
                                                previousPoint.xA = 1000 - previousPoint.xB
                                                previousPoint.yA = 1000 - previousPoint.yB
                                                previousPoint.xB = 1000 - previousPoint.xB
                                                previousPoint.yB = 1000 - previousPoint.yB
                                            }
                                            val player = ArtificialIntelligence.getPlayerById(ArtificialIntelligence.nextPlayerId)
                                            if (player != null) {
                                                previousPoint.player = player
                                            }
                                            ArtificialIntelligence.lastPoint = prevPoint
                                        }
                                        // 5 becomes 2 (side 0, kept) or 5 (reflected). When
                                        // lastPoint has gestoTecnico 4 and matches the new point's
                                        // team test, a new voto of 4 or 5 gives it 4 and any other
                                        // voto 1; otherwise 0 gives 5, 4 or 5 gives 1, and
                                        // anything else 4.
                                        5 -> {
                                            if (ArtificialIntelligence.side == 0) {
                                                previousPoint.gestoTecnico = 2
                                                previousPoint.xA = previousPoint.xB
                                                previousPoint.yA = previousPoint.yB
                                                previousPoint.xB = previousPoint.xB
                                                previousPoint.yB = previousPoint.yB
                                            } else {
                                                previousPoint.gestoTecnico = 5
                                                previousPoint.xA = 1000 - previousPoint.xB
                                                previousPoint.yA = 1000 - previousPoint.yB
                                                previousPoint.xB = 1000 - previousPoint.xB
                                                previousPoint.yB = 1000 - previousPoint.yB
                                            }
                                            val player = ArtificialIntelligence.getPlayerById(ArtificialIntelligence.nextPlayerId)
                                            if (player != null) {
                                                previousPoint.player = player
                                            }
                                            val lastPoint = ArtificialIntelligence.lastPoint
                                            if (lastPoint != null) {
                                                if (lastPoint.gestoTecnico == 4
                                                    && PointTeamMatcher.matches(previousPoint, lastPoint.player.teamGiocatore)
                                                ) {
                                                    val voto = previousPoint.voto
                                                    if (voto != 4 && voto != 5) {
                                                        lastPoint.voto = 1
                                                    } else {
                                                        lastPoint.voto = 4
                                                    }
                                                } else {
                                                    val voto = previousPoint.voto
                                                    if (voto == 0) {
                                                        lastPoint.voto = 5
                                                    } else if (voto == 4 || voto == 5) {
                                                        lastPoint.voto = 1
                                                    } else {
                                                        lastPoint.voto = 4
                                                    }
                                                }
                                                ArtificialIntelligence.lastPoint = lastPoint
                                                PointController.updatePoint(lastPoint, MainController.activeMatch.idMatch)
                                            }
                                        }
                                    }
                                } else {
                                    // The returned point replaces the built one; setActivePointId
                                    // and applyPoint below use its id, while pointIds already
                                    // holds the id generated above.
                                    previousPoint = ArtificialIntelligence.nextServePoint(previousPoint)
                                }
                                // Every appended point starts at voto 4, set after the table has
                                // read the copied value.
                                previousPoint.voto = 4
                                // The adapter highlight is set first; applyPoint then makes the
                                // point active and stores the set score, since its id is now the
                                // last one.
                                pointAdapter?.setActivePointId(previousPoint.idPoint)
                                applyPoint(previousPoint)
                                // The new row is inserted, then up to three earlier rows are
                                // redrawn because their voto may have changed above; with 5 ids,
                                // row 4 is inserted and rows 3, 2 and 1 are refreshed.
                                pointAdapter?.notifyItemInserted(pointIds.size - 1)
                                pointAdapter?.notifyItemChanged(pointIds.size - 2)
                                if (pointIds.size > 2) {
                                    pointAdapter?.notifyItemChanged(pointIds.size - 3)
                                    if (pointIds.size > 3) pointAdapter?.notifyItemChanged(pointIds.size - 4)
                                }
                                binding!!.recycleStorico.scrollToPosition(
                                    pointAdapter?.itemCount ?: 0
                                )
                            }
                        } else {
                            // Edit path: runs only when a row exists before the active one, and
                            // the row after exists because the active one is not last; an id
                            // missing from pointIds gives -1 and skips everything.
                            if (binding != null) {
                                if (pointIds.indexOf(MainController.activePoint.idPoint) > 0) {
                                    // nextPoint is the row after the active point, currentPoint
                                    // the row before it.
                                    val nextPoint = MainController.getPoint(pointIds[pointIds.indexOf(MainController.activePoint.idPoint) + 1])
                                    val currentPoint = MainController.getPoint(pointIds[pointIds.indexOf(MainController.activePoint.idPoint) - 1])
                                    // The next point's start moves to where the active point ends:
                                    // kept when the teams match, reflected through 1000 otherwise,
                                    // so an active xB of 250 gives a next xA of 750. Next points
                                    // with gestoTecnico 0 or voto 6 keep their start.
                                    if (nextPoint.gestoTecnico != 0 && nextPoint.voto != 6) {
                                        if (PointTeamMatcher.matches(MainController.activePoint,
                                                nextPoint.player.teamGiocatore)
                                        ) {
                                            nextPoint.xA = MainController.activePoint.xB
                                            nextPoint.yA = MainController.activePoint.yB
                                        } else {
                                            nextPoint.xA = 1000 - MainController.activePoint.xB
                                            nextPoint.yA = 1000 - MainController.activePoint.yB
                                        }
                                    }
                                    // nextPoint is stored even when the block above left it
                                    // unchanged.
                                    PointController.updatePoint(
                                        nextPoint,
                                        MainController.activeMatch.idMatch
                                    )
                                    // Only the first matching branch of this chain runs. Active 3
                                    // followed by 4: the next point's voto sets the active one's
                                    // (0 gives 5, 5 gives 3, anything else 2), muroPoint links the
                                    // two, and the canvas redraws the active point.
                                    if (MainController.activePoint.gestoTecnico == 3 && nextPoint.gestoTecnico == 4) {
                                        MainController.activePoint.muroPoint = nextPoint.idPoint
                                        val voto = nextPoint.voto
                                        if (voto != 0) {
                                            if (voto != 5) {
                                                MainController.activePoint.voto = 2
                                            } else {
                                                MainController.activePoint.voto = 3
                                            }
                                        } else {
                                            MainController.activePoint.voto = 5
                                        }
                                        binding!!.campoCanvas.drawPoint(MainController.activePoint, true, true, 1, MainController.activePoint.player.numeroMaglia, false)
                                    } else if (MainController.activePoint.gestoTecnico == 0 && nextPoint.gestoTecnico == 1
                                        || MainController.activePoint.gestoTecnico == 3 && nextPoint.gestoTecnico == 5
                                        || MainController.activePoint.gestoTecnico == 4 && nextPoint.gestoTecnico == 5
                                        && MainController.activePoint.extras == 0
                                        && !PointTeamMatcher.matches(nextPoint, MainController.activePoint.player.teamGiocatore)
                                    ) {
                                        // Reached for the (active, next) pairs 0-1 and 3-5, or 4-5
                                        // with extras 0 and differing teams; because && binds
                                        // tighter than ||, the extras and team tests limit only
                                        // the 4-5 pair. A next voto of 0 gives the active point 5,
                                        // 4 or 5 gives 1, and anything else gives 4.
                                        val voto = nextPoint.voto
                                        if (voto == 0) {
                                            MainController.activePoint.voto = 5
                                        } else if (voto != 4 && voto != 5) {
                                            MainController.activePoint.voto = 4
                                        } else {
                                            MainController.activePoint.voto = 1
                                        }
                                        binding!!.campoCanvas.drawPoint(MainController.activePoint, true, true, 1, MainController.activePoint.player.numeroMaglia, false)
                                    } else if (MainController.activePoint.gestoTecnico == 1 && currentPoint.gestoTecnico == 0
                                        || MainController.activePoint.gestoTecnico == 5 && currentPoint.gestoTecnico == 3
                                        || MainController.activePoint.gestoTecnico == 5 && currentPoint.gestoTecnico == 4
                                        && currentPoint.extras == 0
                                        && !PointTeamMatcher.matches(currentPoint, MainController.activePoint.player.teamGiocatore)
                                    ) {
                                        // The (previous, active) pairs 0-1 and 3-5, or 4-5 with
                                        // extras 0 and differing teams, re-vote the previous row
                                        // from the active voto with the same mapping (0 to 5, 4 or
                                        // 5 to 1, otherwise 4), then store it and select its row.
                                        val voto = MainController.activePoint.voto
                                        if (voto != 0) {
                                            if (voto != 4 && voto != 5) {
                                                currentPoint.voto = 4
                                            } else {
                                                currentPoint.voto = 1
                                            }
                                        } else {
                                            currentPoint.voto = 5
                                        }
                                        PointController.updatePoint(currentPoint, MainController.activeMatch.idMatch)
                                        pointAdapter?.let { PointUtils.selectPointIndex(currentPoint, pointIds, it) }
                                    } else if (MainController.activePoint.gestoTecnico == 5 && currentPoint.gestoTecnico == 4
                                        && currentPoint.extras == 0
                                        && PointTeamMatcher.matches(currentPoint, MainController.activePoint.player.teamGiocatore)
                                    ) {
                                        // Previous 4 and active 5 with extras 0 and matching
                                        // teams: an active voto of 4 or 5 gives the previous row
                                        // 4, and anything else gives 1.
                                        val voto = MainController.activePoint.voto
                                        if (voto != 4 && voto != 5) {
                                            currentPoint.voto = 1
                                        } else {
                                            currentPoint.voto = 4
                                        }
                                        PointController.updatePoint(currentPoint, MainController.activeMatch.idMatch)
                                        pointAdapter?.let { PointUtils.selectPointIndex(currentPoint, pointIds, it) }
                                    } else if (MainController.activePoint.gestoTecnico == 4 && nextPoint.gestoTecnico == 5
                                        && MainController.activePoint.extras == 0
                                        && PointTeamMatcher.matches(nextPoint, MainController.activePoint.player.teamGiocatore)
                                    ) {
                                        // Active 4 and next 5 with extras 0 and matching teams: a
                                        // next voto of 4 or 5 gives the active point 4, and
                                        // anything else gives 1.
                                        val voto = nextPoint.voto
                                        if (voto != 4 && voto != 5) {
                                            MainController.activePoint.voto = 1
                                        } else {
                                            MainController.activePoint.voto = 4
                                        }
                                        binding!!.campoCanvas.drawPoint(MainController.activePoint, true, true, 1, MainController.activePoint.player.numeroMaglia, false)
                                    }
                                    // Whichever branch ran, the active point is applied again, so
                                    // it is stored and its row refreshed.
                                    pointAdapter?.setActivePointId(MainController.activePoint.idPoint)
                                    applyPoint(MainController.activePoint)
                                }
                            }
                        }
                    }
                }
            }
            // The canvas keeps a reference back to this fragment and reports changes through
            // addPointListener.
            campoCanvas.scoutFragment = this
            campoCanvas.addPointListener = addPointListener

            // Observe MatchUpdate
            val screen = getActivity() as Screen2
            val model = screen.viewModel.value
            // The observer is bound to the view's lifecycle owner, so match updates stop reaching
            // it after onDestroyView.
            model.matchUpdate.observe(viewLifecycleOwner, ScreenObserver(this, screen))
        }
    }

    /**
     * Appends a point after the active one with gestoTecnico 0, voto 4, zeroed coordinates and no
     * muroPoint, and scores it: true adds 1 to puntiA with serve 0, false adds 1 to puntiB with
     * serve 1. It reads binding!! without a null check, so it must run while the view exists.
     */
    fun addServePoint(aPoint: Boolean) {
        val previousPoint = Point.fromPrevious(MainController.activePoint, pointIds.size)
        previousPoint.idPoint = FirebasePlayerController.generateRandomId()
        previousPoint.gestoTecnico = 0
        previousPoint.voto = 4
        previousPoint.xA = 0
        previousPoint.xB = 0
        previousPoint.yA = 0
        previousPoint.yB = 0
        previousPoint.muroPoint = ""

        // A team rotates only when the serve changes hands: a team-1 point after serve 1 rotates
        // team 1, and a point for the team already serving rotates nobody.
        if (aPoint) {
            if (previousPoint.serve == 1) {
                ArtificialIntelligence.rotatePlayers(1, previousPoint)
            }
            previousPoint.serve = 0
            // The player at teamPresent1[0] after rotation becomes the point's player; if
            // getPlayerById finds none, the copied player stays, and extras comes from whichever
            // player is set.
            val newPlayer = ArtificialIntelligence.getPlayerById(previousPoint.teamPresent1[0])
            if (newPlayer != null) {
                previousPoint.player = newPlayer
            }
            previousPoint.extras = ArtificialIntelligence.getMostFrequentExtra(previousPoint.player.idGiocatore)
            previousPoint.puntiA += 1
        } else {
            if (previousPoint.serve == 0) {
                ArtificialIntelligence.rotatePlayers(2, previousPoint)
            }
            previousPoint.serve = 1
            val newPlayer = ArtificialIntelligence.getPlayerById(previousPoint.teamPresent2[0])
            if (newPlayer != null) {
                previousPoint.player = newPlayer
            }
            previousPoint.extras = ArtificialIntelligence.getMostFrequentExtra(previousPoint.player.idGiocatore)
            previousPoint.puntiA = previousPoint.puntiA
            previousPoint.puntiB += 1
        }

        pointIds.add(previousPoint.idPoint)
        // Drawn before applyPoint, so MainController.activePoint is still the point being left,
        // and that is the point the canvas draws.
        binding!!.campoCanvas.drawPoint(MainController.activePoint, true, true, 1, MainController.activePoint.player.numeroMaglia, false)
        pointAdapter?.setActivePointId(previousPoint.idPoint)
        applyPoint(previousPoint)
        pointAdapter?.notifyItemInserted(pointIds.size - 1)
        // Only the row before the new one is refreshed here.
        pointAdapter?.notifyItemChanged(pointIds.size - 2)
        binding!!.recycleStorico.scrollToPosition(
            pointAdapter?.itemCount ?: 0
        )
    }

    /**
     * Receives the point from EditPointDialog. Only when the active point is the newest row can a
     * voto of 6, 0 or 5 close the rally and start a new one; every other voto, and any edit of an
     * older row, goes to updatePreviousPoint.
     */
    fun addPointFromDialog(point: Point) {
        if (binding != null) {
            if (pointIds.indexOf(MainController.activePoint.idPoint) == pointIds.size - 1) {
                if (point.voto == 6) {
                    // A voto of 6 from a different player than the active point's makes the dialog
                    // point a new row after the active one.
                    if (point.player.idGiocatore != MainController.activePoint.player.idGiocatore) {
                        // If the active point is already stored, it is updated, and the dialog
                        // point gets a fresh id and positionInList = setNum * 10000 +
                        // pointIds.size (set 2 with 37 ids gives 20037) before it is added;
                        // otherwise the active point is added first and AddPointAction carries the
                        // dialog point on.
                        if (MainController.pointIds.indexOf(MainController.activePoint.idPoint) != -1) {
                            PointController.updatePoint(MainController.activePoint, MainController.activeMatch.idMatch)
                            point.idPoint = FirebasePlayerController.generateRandomId()
                            point.positionInList = point.setNum * 10000 + pointIds.size
                            PointController.addPoint(point, MainController.activeMatch, { AddPointToListAction(this, point).invoke() })
                        } else {
                            PointController.addPoint(MainController.activePoint, MainController.activeMatch, { AddPointAction(point, this).invoke() })
                        }
                    } else {
                        // Same player: an unstored point is added with ApplyPointAction as its
                        // callback; a stored one is updated and a serve point follows, credited to
                        // puntiA when the player is on team2.
                        if (MainController.pointIds.indexOf(point.idPoint) == -1) {
                            PointController.addPoint(point, MainController.activeMatch, ApplyPointAction(this, point))
                        } else {
                            PointController.updatePoint(point, MainController.activeMatch.idMatch)
                            pointAdapter?.let { PointUtils.selectPointIndex(point, pointIds, it) }
                            addServePoint(point.player.teamGiocatore == MainController.activeMatch.team2.idSquadra)
                        }
                    }
                } else if (point.voto == 0 || point.voto == 5) {
                    // voto 0 or 5: an unstored point is added with ScoreTeamAction as its
                    // callback; a stored one is updated and a serve point follows.
                    if (MainController.pointIds.indexOf(point.idPoint) == -1) {
                        PointController.addPoint(point, MainController.activeMatch, { ScoreTeamAction(this, point).invoke() })
                    } else {
                        PointController.updatePoint(point, MainController.activeMatch.idMatch)
                        pointAdapter?.let { PointUtils.selectPointIndex(point, pointIds, it) }
                        // newServe is true when voto 5 comes from a team1 player or voto 0 from a
                        // team2 player; for example, a team2 player with voto 0 gives puntiA the
                        // point, and with voto 5 gives it to puntiB.
                        val actualTeam = if (point.voto == 5) MainController.activeMatch.team1.idSquadra else MainController.activeMatch.team2.idSquadra
                        val newServe = actualTeam == point.player.teamGiocatore
                        addServePoint(newServe)
                    }
                } else {
                    updatePreviousPoint(point)
                }
            } else {
                updatePreviousPoint(point)
            }
        }
    }

    /**
     * Draws each given point, plus its linked muroPoint if it has one, on the canvas. Each is
     * copied first so that setting invert to the active point's value leaves the stored point
     * alone; mode is 1 for points in the active set and 3 for the rest, and the muro point is
     * drawn before its point.
     */
    fun drawPoints(points: ArrayList<Point>) {
        if (binding != null) {
            for (point in points) {
                val setPoint = Point.copyOf(point)
                var mode = 3
                if (MainController.activePoint.setNum == setPoint.setNum) {
                    mode = 1
                }
                setPoint.invert = MainController.activePoint.invert
                if (setPoint.muroPoint != "") {
                    val muroPoint = Point.copyOf(MainController.getPoint(setPoint.muroPoint))
                    muroPoint.invert = MainController.activePoint.invert
                    binding!!.campoCanvas.drawPoint(muroPoint, false, true, mode, muroPoint.player.numeroMaglia, true)
                }
                binding!!.campoCanvas.drawPoint(setPoint, false, true, mode, setPoint.player.numeroMaglia, true)
            }
        }
    }

    /**
     * Does nothing without a Screen2 host; the vote dialog hands the chosen result to
     * PointSelectedAction.
     */
    fun showItemDialog() {
        val activity = this.activity ?: return
        PointVoteDialog(activity, MainController.activePoint) { PointSelectedAction(this).invoke(it) }
            .show(parentFragmentManager, "itemDialog")
    }

    /**
     * Opens the edit dialog on the active point and routes its result through addPointFromDialog;
     * both dialogs use the tag "itemDialog".
     */
    fun showPointDialog() {
        val activity = this.activity ?: return
        EditPointDialog(activity, MainController.activePoint){ point ->
            addPointFromDialog(point)
        }.show(parentFragmentManager, "itemDialog")
    }

    /**
     * Applies an edited point and re-votes the row before it from the point's gestoTecnico and
     * voto; a voto of 6 only makes the point active.
     */
    fun updatePreviousPoint(point: Point) {
        if (binding != null) {
            if (point.voto != 6) {
                // These gestoTecnico and extras pairs force voto 1: 4 with any non-zero extras,
                // and 1, 2 or 5 with extras 4.
                if (point.gestoTecnico == 4 && point.extras != 0 ||
                    point.gestoTecnico == 1 && point.extras == 4 ||
                    point.gestoTecnico == 2 && point.extras == 4 ||
                    point.gestoTecnico == 5 && point.extras == 4) {
                    point.voto = 1
                }

                pointAdapter?.setActivePointId(point.idPoint)
                applyPoint(point)


                // The result is -1 when the point is the first row and -2 when its id is not in
                // pointIds; both skip the re-vote.
                val previousIndex = pointIds.indexOf(point.idPoint) - 1
                if (previousIndex >= 0) {
                    val previousPoint = MainController.getPoint(pointIds[previousIndex])
                    // Point 1 after previous 0, and point 5 after previous 3 or 4, map the point's
                    // voto onto the previous row: 0 gives 5, 1 to 3 give 4, and 4 or 5 give 1.
                    // Point 4 after previous 3 always gives 2. Other pairs and other voto values
                    // leave the previous row as it was.
                    when (point.gestoTecnico) {
                        1 -> {
                            if (previousPoint.gestoTecnico == 0) {
                                if (point.voto == 0) {
                                    previousPoint.voto = 5
                                } else if (point.voto == 1 || point.voto == 2 || point.voto == 3) {
                                    previousPoint.voto = 4
                                } else if (point.voto == 4 || point.voto == 5) {
                                    previousPoint.voto = 1
                                }
                            }
                        }
                        4 -> {
                            if (previousPoint.gestoTecnico == 3) {
                                previousPoint.voto = 2
                            }
                        }
                        5 -> {
                            if (previousPoint.gestoTecnico == 3 || previousPoint.gestoTecnico == 4) {
                                if (point.voto == 0) {
                                    previousPoint.voto = 5
                                } else if (point.voto == 1 || point.voto == 2 || point.voto == 3) {
                                    previousPoint.voto = 4
                                } else if (point.voto == 4 || point.voto == 5) {
                                    previousPoint.voto = 1
                                }
                            }
                        }
                    }

                    // UPDATE
                    PointController.updatePoint(
                        previousPoint,
                        MainController.activeMatch.idMatch
                    )
                    // The previous row was written just above even when the when left it
                    // unchanged; it is now selected in the adapter.
                    pointAdapter?.let { PointUtils.selectPointIndex(previousPoint, pointIds, it) }
                }
            } else {
                pointAdapter?.setActivePointId(point.idPoint)
                applyPoint(point)
            }
        }
    }

    /**
     * Labels the given extras views for the active point and highlights the chosen one. extras is
     * stored 1-based, so extras 3 highlights index 2 and extras 0 passes -1. The last argument to
     * setSelectedButton is 2 for gestoTecnico 1, 2 or 5, 1 for 4 and 0 otherwise; a voto of 6 uses
     * MatchFormatter's fault layout instead.
     */
    fun showExtras(point: ArrayList<AppCompatTextView>) {
        if (binding != null) {
            if (MainController.activePoint.voto == 6) {
                MatchFormatter.showFaultExtras(MainController.activePoint, point)
            } else {
                // 0..size - 1 visits each view once; an empty list gives an empty range.
                for (i in 0..point.size - 1) {
                    point[i].text =
                        MatchFormatter.getExtraLabel(MainController.activePoint.gestoTecnico, i, point[i])
                }
                if (MainController.activePoint.gestoTecnico == 1 || MainController.activePoint.gestoTecnico == 2 || MainController.activePoint.gestoTecnico == 5) {
                    ButtonAnimations.setSelectedButton(
                        MainController.activePoint.extras - 1,
                        point,
                        2
                    )
                } else if (MainController.activePoint.gestoTecnico == 4) {
                    ButtonAnimations.setSelectedButton(
                        MainController.activePoint.extras - 1,
                        point,
                        1
                    )
                } else {
                    ButtonAnimations.setSelectedButton(
                        MainController.activePoint.extras - 1,
                        point,
                        0
                    )
                }
            }
        }
    }

    /**
     * Gives the rally to team by re-voting the newest row and, in some cases, the one or two rows
     * before it; the newest row is the last id in pointIds, not necessarily the active point.
     * pointIds must be non-empty, and must hold two ids when the last one is unsaved, since both
     * reads index size - 1.
     */
    fun assignPointToTeam(team: String) {
        val pointIndex = pointIds.indexOf(MainController.activePoint.idPoint)
        val previousPointIndex = pointIds.size - 1
        var previousPoint = MainController.getPoint(pointIds[previousPointIndex])

        // UPDATE SCORE NUMBERS (if deleting previous point)
        if (MainController.pointIds.indexOf(previousPoint.idPoint) == -1) {
            pointIds.removeAt(previousPointIndex)
            pointAdapter?.notifyItemRemoved(previousPointIndex)
            previousPoint = MainController.getPoint(pointIds[pointIds.size - 1])
        }

        pointAdapter?.notifyItemChanged(pointIndex)

        // The point goes to the row's own team: gestoTecnico 1 or 5 becomes 3 and voto becomes 5,
        // written only when voto was not already 5. A gestoTecnico 4 row then gives a gestoTecnico
        // 3 row before it voto 3; any other row before it makes the return skip the refresh.
        if (previousPoint.player.teamGiocatore == team) {
            if (previousPoint.voto != 5) {
                if (previousPoint.gestoTecnico == 1 || previousPoint.gestoTecnico == 5) previousPoint.gestoTecnico =
                    3
                previousPoint.voto = 5

                // UPDATE
                PointController.updatePoint(previousPoint, MainController.activeMatch.idMatch)
            }
            if (previousPoint.gestoTecnico == 4) {
                if (pointIds.size > 1) {
                    val dropPoint = MainController.getPoint(pointIds[pointIds.size - 2])
                    if (dropPoint.gestoTecnico == 3) {
                        dropPoint.voto = 3

                        // UPDATE
                        PointController.updatePoint(dropPoint, MainController.activeMatch.idMatch)
                    } else return
                    pointAdapter?.notifyItemChanged(pointIds.size - 2)
                }
            }
        } else {
            // The point goes to the other team; rows with voto 0 or 6 are left alone. gestoTecnico
            // 1, 2, 4 or 5 get voto 0 and the rows before them may change; any other gestoTecnico
            // gets 6.
            if (previousPoint.voto != 0 && previousPoint.voto != 6) {
                if (previousPoint.gestoTecnico == 1 || previousPoint.gestoTecnico == 2 || previousPoint.gestoTecnico == 4 || previousPoint.gestoTecnico == 5) {
                    previousPoint.voto = 0

                    // UPDATE
                    PointController.updatePoint(previousPoint, MainController.activeMatch.idMatch)

                    // For 1 or 4, the row before gets voto 5 whatever its gestoTecnico. For 5, a 3
                    // before it gets 5; a 4 before it, with a third row present, is re-voted by
                    // team: a match gives it 3 and a 3 further back 5, otherwise it gets 5 and a 3
                    // further back 3.
                    if (pointIds.size > 1) {
                        if (previousPoint.gestoTecnico == 1 || previousPoint.gestoTecnico == 4) {
                            val TEST = pointIds[pointIds.size - 2]
                            val TEST2 = MainController.getPoint(TEST)
                            TEST2.voto = 5

                            // UPDATE
                            PointController.updatePoint(
                                TEST2,
                                MainController.activeMatch.idMatch
                            )
                            pointAdapter?.notifyItemChanged(pointIds.size - 2)
                        } else if (previousPoint.gestoTecnico == 5) {
                            val dropPoint = MainController.getPoint(pointIds[pointIds.size - 2])
                            if (dropPoint.gestoTecnico == 3) {
                                dropPoint.voto = 5

                                // UPDATE
                                PointController.updatePoint(
                                    dropPoint,
                                    MainController.activeMatch.idMatch
                                )

                                pointAdapter?.notifyItemChanged(pointIds.size - 2)
                            } else if (dropPoint.gestoTecnico == 4) {
                                if (pointIds.size > 2) {
                                    val TEST = pointIds[pointIds.size - 3]
                                    val TEST2 = MainController.getPoint(TEST)

                                    // The team test compares dropPoint with previousPoint's player
                                    // team.
                                    if (PointTeamMatcher.matches(
                                            dropPoint,
                                            previousPoint.player.teamGiocatore
                                        )
                                    ) {
                                        dropPoint.voto = 3

                                        // UPDATE
                                        PointController.updatePoint(
                                            dropPoint,
                                            MainController.activeMatch.idMatch
                                        )
                                        pointAdapter?.notifyItemChanged(pointIds.size - 2)
                                        if (TEST2.gestoTecnico == 3) {
                                            TEST2.voto = 5

                                            // UPDATE
                                            PointController.updatePoint(
                                                TEST2,
                                                MainController.activeMatch.idMatch
                                            )

                                            pointAdapter?.notifyItemChanged(pointIds.size - 3)
                                        } else return
                                    } else {
                                        dropPoint.voto = 5

                                        // UPDATE
                                        PointController.updatePoint(
                                            dropPoint,
                                            MainController.activeMatch.idMatch
                                        )

                                        pointAdapter?.notifyItemChanged(pointIds.size - 2)
                                        if (TEST2.gestoTecnico == 3) {
                                            TEST2.voto = 3

                                            // UPDATE
                                            PointController.updatePoint(
                                                TEST2,
                                                MainController.activeMatch.idMatch
                                            )

                                            pointAdapter?.notifyItemChanged(pointIds.size - 3)
                                        } else return
                                    }
                                } else return
                            } else return
                        } else return
                    }
                } else {
                    previousPoint.voto = 6

                    // UPDATE
                    PointController.updatePoint(previousPoint, MainController.activeMatch.idMatch)
                }
            }
        }
    }


    /**
     * Runs only while viewReady is false. It shows the line-up warning instead of the board when
     * either team's teamPresent list has a first empty id at an index other than 6 (a first "" at
     * 3 warns, one at 6 does not); otherwise it adds the active point to the history if its id is
     * new, or redraws it.
     */
    fun refreshActivePoint() {
        if (binding != null && !viewReady) {
            binding!!.muroView.visibility = View.GONE
            if ((MainController.activePoint.teamPresent1.indexOf("") != -1
                        && MainController.activePoint.teamPresent1.indexOf("") != 6)
                || (MainController.activePoint.teamPresent2.indexOf("") != -1
                        && MainController.activePoint.teamPresent2.indexOf("") != 6)
            ) {
                binding!!.scoutScreenWarningLayout.visibility = View.VISIBLE
                binding!!.scoutScreenMainLayout.visibility = View.GONE
            } else {
                binding!!.scoutScreenWarningLayout.visibility = View.GONE
                binding!!.scoutScreenMainLayout.visibility = View.VISIBLE

                    // Add point only if new id not in pointIds
                if (pointIds.indexOf(MainController.activePoint.idPoint) == -1) {
                    // A new id is appended, highlighted, drawn without the redraw flag and
                    // scrolled to; then rows size - i for i from 2 to 4 are refreshed when size >
                    // i, so with 4 ids rows 2 and 1 are refreshed.
                    pointIds.add(MainController.activePoint.idPoint)
                    pointAdapter?.setActivePointId(MainController.activePoint.idPoint)
                    pointAdapter?.notifyItemInserted(pointIds.size - 1)
                    showActivePoint(false)
                    binding!!.recycleStorico.scrollToPosition(
                        pointAdapter?.itemCount ?: 0
                    )
                    for (i in 2..4) {
                        if (pointIds.size > i) {
                            pointAdapter?.notifyItemChanged(pointIds.size - i)
                        }
                    }
                } else {
                    // For a known id, the court is redrawn only if redrawPending is still true.
                    showActivePoint(redrawPending)
                }
            }
        }
    }

    /**
     * Writes the active point and match into the board: point buttons, court background,
     * side-swapped team views, extras, sets, scores, names, rotations, time-outs and finally the
     * court drawing. bool asks for the active point and its muroPoint to be drawn; redrawPending
     * is reset to true first.
     */
    fun showActivePoint(bool: Boolean) {
        if (binding != null) {
            redrawPending = true
            // The point buttons can be used only when the active gestoTecnico is not 0; disabled
            // ones turn grey.
            binding!!.scoutPuntoTeam1.isEnabled = MainController.activePoint.gestoTecnico != 0
            binding!!.scoutPuntoTeam2.isEnabled = MainController.activePoint.gestoTecnico != 0
            binding!!.scoutPuntoTeam1.setBackgroundColor(
                if (binding!!.scoutPuntoTeam1.isEnabled) {
                    CoroutineUtils.getColor(R.color.colorWhite)
                } else {
                    CoroutineUtils.getColor(R.color.colorGrey)
                }
            )
            binding!!.scoutPuntoTeam2.setBackgroundColor(
                if (binding!!.scoutPuntoTeam2.isEnabled) {
                    CoroutineUtils.getColor(R.color.colorWhite)
                } else {
                    CoroutineUtils.getColor(R.color.colorGrey)
                }
            )
            // iconTeamA is true when invert is 0 and TeamMatchUtils matches the player's team to
            // the match, or when invert is 1 and the player is on team2; it decides which drawable
            // of each pair the when below uses, and the else branch uses its pair the other way
            // round.
            val iconTeamA = if (MainController.activePoint.invert == 0 && TeamMatchUtils.matchesTeam(
                    MainController.activeMatch,
                    MainController.activePoint.player.teamGiocatore
                )
            ) {
                true
            } else {
                MainController.activePoint.invert == 1 && MainController.activePoint.player.teamGiocatore == MainController.activeMatch.team2.idSquadra
            }
            when (MainController.activePoint.gestoTecnico) {
                1 -> {
                    if (iconTeamA) {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricepalinv)
                    } else {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricepal)
                    }
                }
                2 -> {
                    if (iconTeamA) {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricegridinv)
                    } else {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricegrid)
                    }
                }
                5 -> {
                    if (iconTeamA) {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricedifeinv)
                    } else {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricedife)
                    }
                }
                else -> {
                    if (iconTeamA) {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricegrid)
                    } else {
                        binding!!.campoCanvas.setImageResource(R.drawable.ic_ricegridinv)
                    }
                }
            }
            if (binding != null) {
                // invert swaps sides: with invert 0 the views ending in 1 show team1 and those
                // ending in 2 show team2, and invert 1 reverses that; each pair below picks
                // team1's view first.
                var scoutTeam1 = if (MainController.activePoint.invert == 0) binding!!.activeAttacco1 else binding!!.activeAttacco2
                var scoutTeam2 = if (MainController.activePoint.invert == 1) binding!!.activeAttacco1 else binding!!.activeAttacco2
                var activeTeam1 = if (MainController.activePoint.invert == 0) binding!!.activeLayout1 else binding!!.activeLayout2
                var activeTeam2 = if (MainController.activePoint.invert == 1) binding!!.activeLayout1 else binding!!.activeLayout2
                var activePlayer1 = if (MainController.activePoint.invert == 0) binding!!.activePlayer1 else binding!!.activePlayer2
                var activePlayer2 = if (MainController.activePoint.invert == 1) binding!!.activePlayer1 else binding!!.activePlayer2
                // When matchesTeam is true, the first layout and player view of each pair show and
                // take the player, together with the extras list on that side; otherwise the
                // second ones do.
                var buttonList = if (TeamMatchUtils.matchesTeam(
                        MainController.activeMatch,
                        MainController.activePoint.player.teamGiocatore
                    )
                ) {
                    activeTeam1.visibility = View.VISIBLE
                    activeTeam2.visibility = View.GONE
                    activePlayer1.bindPlayer(MainController.activePoint.player, MainController.activePoint.player.ruoloGiocatore)
                    (if (MainController.activePoint.invert == 0) extraTextsT1 else extraTextsT2)
                } else {
                    activeTeam1.visibility = View.GONE
                    activeTeam2.visibility = View.VISIBLE
                    activePlayer2.bindPlayer(MainController.activePoint.player, MainController.activePoint.player.ruoloGiocatore)
                    (if (MainController.activePoint.invert == 1) extraTextsT1 else extraTextsT2)
                }

                showExtras(buttonList)

                // Each counter shows team1's value on the side chosen by invert; with invert 1,
                // set2Match and puntiB appear in the views ending in 1.
                binding!!.titoloSet1.text = (if (MainController.activePoint.invert == 0) MainController.activeMatch.set1Match else MainController.activeMatch.set2Match).toString()
                binding!!.titoloSet2.text = (if (MainController.activePoint.invert == 1) MainController.activeMatch.set1Match else MainController.activeMatch.set2Match).toString()

                binding!!.titoloPunti1.text = (if (MainController.activePoint.invert == 0) MainController.activePoint.puntiA else MainController.activePoint.puntiB).toString()
                binding!!.titoloPunti2.text = (if (MainController.activePoint.invert == 1) MainController.activePoint.puntiA else MainController.activePoint.puntiB).toString()

                binding!!.scoutTeam1.text =
                    (if (MainController.activePoint.invert == 0) MainController.activeMatch.team1 else MainController.activeMatch.team2).nomeSquadra
                binding!!.scoutTeam2.text =
                    (if (MainController.activePoint.invert == 1) MainController.activeMatch.team1 else MainController.activeMatch.team2).nomeSquadra

                MainController.activePoint.rotA
                MainController.activePoint.rotB
                // Rotation styling follows the same swap, with a different third argument for each
                // side and invert.
                if (MainController.activePoint.invert == 0) {
                    ButtonAnimations.styleNumberButton(binding!!.titoloRot1, MainController.activePoint.rotA, 11)
                    ButtonAnimations.styleNumberButton(binding!!.titoloRot2, MainController.activePoint.rotB, 22)
                } else {
                    ButtonAnimations.styleNumberButton(binding!!.titoloRot2, MainController.activePoint.rotA, 12)
                    ButtonAnimations.styleNumberButton(binding!!.titoloRot1, MainController.activePoint.rotB, 21)
                }

                // TIME OUTS
                if (binding != null) {
                    // Time-outs are read at setNum * 4 + i, four slots per set, so set 2 and
                    // button 1 read index 9; an empty slot shows the default label.
                    for (i in 0..timeOutButtons.size - 1) {
                        if (MainController.activeMatch.timeOuts[MainController.activePoint.setNum * 4 + i] == "") {
                            timeOutButtons[i].setBackgroundColor(CoroutineUtils.getColor(R.color.bgColorMain))
                            timeOutButtons[i].setText(getString(R.string.time_out))
                        } else {
                            timeOutButtons[i].setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite))
                            timeOutButtons[i].setText(
                                if (MainController.activePoint.invert == 0) {
                                    MainController.activeMatch.timeOuts[MainController.activePoint.setNum * 4 + i]
                                } else {
                                    // With invert 1 the text is swapped around its first "-", so
                                    // "3-5" shows as "5-3"; a non-empty entry must contain "-",
                                    // since indexOf would give -1 and substring(0, -1) throws.
                                    val tempString =
                                        MainController.activeMatch.timeOuts[MainController.activePoint.setNum * 4 + i]
                                    val index = tempString.indexOf("-", 0)
                                    val tempString1 = tempString.substring(0, index)
                                    val tempString2 = tempString.substring(index + 1)
                                    "$tempString2-$tempString1"
                                }
                            )
                        }
                    }
                }

                // IMAGE VIEW
                if (MainController.activePoint.gestoTecnico == 0) {
                    // For gestoTecnico 0, updateTeamIcons runs on Dispatchers.Default; any other
                    // point hides both attack views at once.
                    CoroutineScope(Dispatchers.Default).launch {
                        updateTeamIcons(scoutTeam1, scoutTeam2)
                    }
                } else {
                    scoutTeam1.visibility = View.GONE
                    scoutTeam2.visibility = View.GONE
                }
            }

            // A gestoTecnico 0 point at the end of the history replaces the court drawing with
            // every gestoTecnico 0 point by the same player across sets 0 to 4, drawn in mode 1
            // for the active set and 4 for the others, with jersey -1; the return skips the muro
            // view and the redraw below.
            if (MainController.activePoint.gestoTecnico == 0 && pointIds.indexOf(MainController.activePoint.idPoint) == pointIds.size - 1) {
                binding!!.campoCanvas.clearPoints()
                for (i in 0..4) {
                    val firstPoints = MainController.getPointsForSet(i)
                    val mode = if (MainController.activePoint.setNum == i) 1 else 4
                    for (mainPoint in firstPoints) {
                        if (mainPoint.player.idGiocatore == MainController.activePoint.player.idGiocatore && mainPoint.gestoTecnico == 0) {
                            val point = Point.copyOf(mainPoint)
                            point.invert = MainController.activePoint.invert
                            binding!!.campoCanvas.drawPoint(point, false, true, mode, -1, false)
                        }
                    }
                }
                return
            }
            // For gestoTecnico 3 without the redraw flag, muroView is shown, and post queues
            // DrawingListener on the view so that it runs after this pass.
            if (MainController.activePoint.gestoTecnico == 3 && !bool) {
                binding!!.muroView.visibility = View.VISIBLE
                binding!!.muroView.post(
                    DrawingListener(binding!!.muroView, MainController.activePoint, MainController.activeMatch.team1.idSquadra)
                )
            }
            // With the flag set, the active point is drawn highlighted, along with its linked
            // muroPoint if it has one.
            if (bool && binding != null) {
                binding!!.campoCanvas.drawPoint(MainController.activePoint, true, true, 1, MainController.activePoint.player.numeroMaglia, false)
                if (MainController.activePoint.muroPoint != "") {
                    val point = MainController.getPoint(MainController.activePoint.muroPoint)
                    binding!!.campoCanvas.drawPoint(point, false, true, 1, point.player.numeroMaglia, false)
                }
            }
        }
    }

    /**
     * Makes point the active one in MainController and refreshes its row. Only the newest row
     * stores the set score, and only points already in MainController.pointIds are written back,
     * so this never adds a point; a pending selectedPointIndex row is refreshed once and cleared.
     */
    fun applyPoint(point: Point) {
        if (binding != null) {
            // UPDATE SCORE NUMBERS
            if (pointIds.indexOf(point.idPoint) == pointIds.size - 1) {
                ArtificialIntelligence.storeSetScore(point)
            }
            MainController.selectPoint(point, true)
            // A new point may have rotated a team: the setter-first orders follow it.
            MainController.updateRotations()
            if (MainController.pointIds.indexOf(point.idPoint) != -1) {
                // UPDATE
                PointController.updatePoint(point, MainController.activeMatch.idMatch)
            }
            pointAdapter?.let { PointUtils.selectPointIndex(point, pointIds, it) }
            val selectedIndex = selectedPointIndex
            if (selectedIndex != -1) {
                pointAdapter?.notifyItemChanged(selectedIndex)
                selectedPointIndex = -1
            }
        }
    }

    /**
     * Animates each score text whose shown number differs from the active point's score;
     * activeText is the view showing puntiA, placed by invert. The shown text must parse as an
     * Int, or toInt throws.
     */
    fun refreshScore() {
        if (binding != null) {
            val activeText = if (MainController.activeMatch.activePoint.invert == 0)  binding!!.titoloPunti1 else binding!!.titoloPunti2
            val inActiveText = (if (MainController.activeMatch.activePoint.invert == 0) binding!!.titoloPunti2 else binding!!.titoloPunti1)

            // DISPLAY MORE SCORE
            if (MainController.activePoint.puntiA != activeText.text.toString().toInt()) {
                val lastScore = MainController.activePoint.puntiA
                val morePoints = MainController.activePoint.puntiA > activeText.text.toString().toInt()
                // update reads MainController.activePoint when it runs, after the animation ends,
                // not when it is built.
                val update = { applyPoint(MainController.activePoint) }
                val animation: ScaleAnimation
                val scaleFactor1 = 1f
                val scaleFactor2 = 1f
                val scaleFactor3 = 1f
                val scaleFactor4 = 0f
                val pivotType = Animation.RELATIVE_TO_SELF
                val pivotX = 0.5f
                val pivotY = 0f
                val duration = 100L
                if (morePoints) {
                    animation = ScaleAnimation(scaleFactor1, scaleFactor2, scaleFactor3, scaleFactor4, pivotType, pivotX, pivotType, pivotY).apply {
                        this.duration = duration
                    }
                    activeText.startAnimation(animation)
                    animation.setAnimationListener(AnimationEndListener().apply {
                        setEndAction(ScaleTextBottomAction(update, activeText, lastScore))
                    })
                } else {
                    animation = ScaleAnimation(scaleFactor1, scaleFactor2, scaleFactor3, scaleFactor4, pivotType, pivotX, pivotType, 1f).apply {
                        this.duration = duration
                    }
                    activeText.startAnimation(animation)
                    animation.setAnimationListener(AnimationEndListener().apply {
                        setEndAction(ScaleTextTopAction(update, activeText, lastScore))
                    })
                }
            }

            // DISPLAY MORE SCORE
            if (MainController.activePoint.puntiB != inActiveText.text.toString().toInt()) {
                val lastScore = MainController.activePoint.puntiB
                val morePoints = MainController.activePoint.puntiB > inActiveText.text.toString().toInt()
                val update = { applyPoint(MainController.activePoint) }
                val animation: ScaleAnimation
                val scaleFactor1 = 1f
                val scaleFactor2 = 1f
                val scaleFactor3 = 1f
                val scaleFactor4 = 0f
                val pivotType = Animation.RELATIVE_TO_SELF
                val pivotX = 0.5f
                val pivotY = 0f
                val duration = 100L
                if (morePoints) {
                    animation = ScaleAnimation(scaleFactor1, scaleFactor2, scaleFactor3, scaleFactor4, pivotType, pivotX, pivotType, pivotY).apply {
                        this.duration = duration
                    }
                    inActiveText.startAnimation(animation)
                    animation.setAnimationListener(AnimationEndListener().apply {
                        setEndAction(ScaleTextBottomAction(update, inActiveText, lastScore))
                    })
                } else {
                    animation = ScaleAnimation(scaleFactor1, scaleFactor2, scaleFactor3, scaleFactor4, pivotType, pivotX, pivotType, 1f).apply {
                        this.duration = duration
                    }
                    inActiveText.startAnimation(animation)
                    animation.setAnimationListener(AnimationEndListener().apply {
                        setEndAction(ScaleTextTopAction(update, inActiveText, lastScore))
                    })
                }
            }
        }
    }




    // The same members under the names the tab's actions and jobs call.

    /** The row of the point last made active, read when the active point changes. */
    @JvmField
    var pendingNotifyPos = -1

    /**
     * The same list object as pointIds, so changes made through either name are shared.
     */
    val idList: ArrayList<String> get() = pointIds

    /** Makes the point active and stores it (applyPoint). */
    fun savePoint(point: Point) = applyPoint(point)

    /** Gives the rally to the team: the last touches' votes follow (assignPointToTeam). */
    fun undoPoint(team: String) = assignPointToTeam(team)

    /** The line-up warning or the active point, once the history is loaded (refreshActivePoint). */
    fun refreshWarningLayout() = refreshActivePoint()

    /**
     * restoreBoard and refreshScoreboard both lead to showActivePoint, with redraw as its bool
     * flag.
     */
    fun restoreBoard(redraw: Boolean) = showActivePoint(redraw)

    fun refreshScoreboard(redraw: Boolean) = showActivePoint(redraw)

    /** Stops the loader, builds the history adapter over pointIds and shows the active point. */
    suspend fun resumeCoroutine() = coroutineScope {
        // The cast is unchecked: CompleteResumeCoroutine3 must be a suspend CoroutineScope
        // extension, or invoke throws ClassCastException. It runs inside coroutineScope, so any
        // children it launches finish before resumeCoroutine returns.
        @Suppress("UNCHECKED_CAST")
        (CompleteResumeCoroutine3(this@PointsFragment, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }

    companion object {
        /** No history row chosen. */
        const val UNSET_INDEX = -1

        @JvmStatic
        fun showItemDialog(fragment: PointsFragment) = fragment.showItemDialog()

        @JvmStatic
        fun drawPoints(fragment: PointsFragment, points: ArrayList<Point>) = fragment.drawPoints(points)

        @JvmStatic
        fun addPointFromDialog(fragment: PointsFragment, point: Point) = fragment.addPointFromDialog(point)

        /** Loads the ids of the active set's points and resumes the tab (Screen2ScoutResumeTask). */
        suspend fun loadHistory(fragment: PointsFragment) = Screen2ScoutResumeTask(fragment).invoke()
    }
}

/** The name Screen2 and the tab's actions give this tab. */
typealias ScoutFragment4 = PointsFragment
