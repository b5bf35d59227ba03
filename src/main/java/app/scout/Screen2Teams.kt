package app.scout

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourtScreenBinding
import app.dialogs.ErrorDialogFragment
import app.firebase.ArtificialIntelligence
import app.firebase.FirebasePlayerController
import app.firebase.MainController
import app.firebase.UiUtils
import app.firebase.computeRotation
import app.pdf.coroutines.AnimationEndListener
import app.pdf.coroutines.SwipeGestureListener
import app.scout.adapters.TeamPlayerAdapter
import app.sorting.ListComparator
import app.ui.ClickBinder
import app.ui.animation.ButtonAnimations
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.Screen2
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton
import com.drabevik.nsvolleyscoutpro.myUtils.NSSetButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefsHelper

/**
 * The "match" tab of one-click scouting (Screen2, page 0): both teams' court slots P1..P6 and the
 * libero, the two benches, serve, rotations, the won-set counters and the five set scores. Which
 * team is drawn on top follows MainController.activePoint.invert: 0 puts team1 on top.
 *
 * A bench player is chosen with a tap (PlayerSelectHandler) and placed with a tap on a court slot
 * (onPlayerDropped); a long press on a slot sends its player back to the bench (SelectPlayerAction).
 */
class Screen2Teams : Fragment(), ManualSetInputHost {

    companion object {
        const val defaultIndex = 0
        const val defaultValue = 0
        const val selectedSlot = 0

        /** A court slot was tapped: side 0 is the top court, 1 the bottom one. */
        @JvmStatic
        fun onPlayerDropped(screen: Screen2Teams, index: Int, side: Int, button: NSButton) {
            screen.onPlayerDropped(index, side, button)
        }
    }

    /** Set in onCreateView and cleared in onDestroyView. */
    @JvmField
    var binding: CourtScreenBinding? = null

    /**
     * The adapter of the first list on screen (setupAdapter with isFirstList). It is team 2's when
     * the sides are inverted.
     */
    @JvmField
    var adapterTeam1: TeamPlayerAdapter? = null

    @JvmField
    var adapterTeam2: TeamPlayerAdapter? = null

    @JvmField
    var gestureDetector: GestureDetector? = null

    /** Which won-set counter the gestures change: team1's when true. */
    @JvmField
    var isSet1Active = true

    /** The set points chosen on the two pads of the manual input dialog. */
    override var pendingPoints1 = 0
    override var pendingPoints2 = 0

    /**
     * Its actions are assigned in onViewCreated. They read isSet1Active at the moment they run.
     */
    val setGestureListener = SwipeGestureListener()

    /** The benches: the players of each team that are not on court in the active point. */
    @JvmField
    val teamList1 = ArrayList<MatchPlayers>()

    @JvmField
    val teamList2 = ArrayList<MatchPlayers>()

    // The same two lists under the names the list preparation reads.
    @JvmField
    val team1 = teamList1

    @JvmField
    val team2 = teamList2

    /**
     * A new list on each read. Throws while binding is null, that is before onCreateView or after
     * onDestroyView.
     */
    val setButtons: ArrayList<NSSetButton> get() = run {
        arrayListOf(
            binding!!.screen2teamsSetBt1,
            binding!!.screen2teamsSetBt2,
            binding!!.screen2teamsSetBt3,
            binding!!.screen2teamsSetBt4,
            binding!!.screen2teamsSetBt5
        )
    }

    /** Index i shows entry i of the top team's present list; index 6 is the libero. */
    val playersInCourt1: ArrayList<NSButton> get() = run {
        // Same null rule as setButtons. Slot labels are index + 1, so the libero shows 7 when the
        // slot is empty.
        arrayListOf(
            binding!!.screen2teamsP1T1,
            binding!!.screen2teamsP2T1,
            binding!!.screen2teamsP3T1,
            binding!!.screen2teamsP4T1,
            binding!!.screen2teamsP5T1,
            binding!!.screen2teamsP6T1,
            binding!!.screen2teamsLibero1
        )
    }

    /** The bottom court faces the top one: entry 0 (P1) is drawn on the P4 button, and so on. */
    val playersInCourt2: ArrayList<NSButton> get() = run {
        // Example: present entry 3 (P4) is drawn on the P1 button, facing entry 0 on the top
        // court.
        arrayListOf(
            binding!!.screen2teamsP4T2,
            binding!!.screen2teamsP5T2,
            binding!!.screen2teamsP6T2,
            binding!!.screen2teamsP1T2,
            binding!!.screen2teamsP2T2,
            binding!!.screen2teamsP3T2,
            binding!!.screen2teamsLibero2
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CourtScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is wired if the view is already gone.
        val b = binding ?: return

        // Swipe up or down on a won-set counter adds or removes a set; a long press resets it.
        setGestureListener.swipeUpAction = {
            if (isSet1Active) MainController.activeMatch.set1Match += 1 else MainController.activeMatch.set2Match += 1
            showSetCounters()
        }
        // The actions write activeMatch directly and redraw only the two counters.
        setGestureListener.swipeDownAction = {
            if (isSet1Active) MainController.activeMatch.set1Match -= 1 else MainController.activeMatch.set2Match -= 1
            showSetCounters()
        }
        setGestureListener.longPressAction = {
            if (isSet1Active) MainController.activeMatch.set1Match = 0 else MainController.activeMatch.set2Match = 0
            showSetCounters()
        }
        gestureDetector = GestureDetector(context, setGestureListener)
        b.screen2teamsSet1.setOnTouchListener(InvertTouchListener(this, 0))
        b.screen2teamsSet2.setOnTouchListener(InvertTouchListener(this, 1))

        b.screen2teamsPlayers1.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        b.screen2teamsPlayers2.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // 0..6 covers the six slots and the libero. Top and bottom taps use different actions.
        // Long presses carry side 0 or 1.
        for (index in 0..6) {
            val playerButton1 = playersInCourt1[index]
            ClickBinder.bind(playerButton1, HideButtonAction(this, index, playerButton1))
            playerButton1.setOnLongClickListener(ButtonLongClickListener(this, index, playerButton1, 0))
            val playerButton2 = playersInCourt2[index]
            ClickBinder.bind(playerButton2, ButtonSetAction(this, index, playerButton2))
            playerButton2.setOnLongClickListener(ButtonLongClickListener(this, index, playerButton2, 1))
        }

        // Serve: the visible serve ball or the other team's name passes the serve.
        b.screen2teamsBattuta1.setOnClickListener(ScreenButtonClickListener(this, 0))
        b.screen2teamsTeam2.setOnClickListener(ScreenButtonClickListener(this, 1))
        b.screen2teamsBattuta2.setOnClickListener(ScreenButtonClickListener(this, 2))
        b.screen2teamsTeam1.setOnClickListener(ScreenButtonClickListener(this, 10))
        b.screen2teamsAddPlayerBt1.setOnClickListener(ScreenButtonClickListener(this, 3))
        b.screen2teamsAddPlayerBt2.setOnClickListener(ScreenButtonClickListener(this, 4))
        b.screen2teamsRot1.setOnClickListener(ScreenButtonClickListener(this, 5))
        b.screen2teamsRot2.setOnClickListener(ScreenButtonClickListener(this, 6))
        b.scoutMapBtn.setOnClickListener(ScreenButtonClickListener(this, 7))
        b.scoutStatsBtn.setOnClickListener(ScreenButtonClickListener(this, 8))
        b.screen2teamsInvertTeams.setOnClickListener(ScreenButtonClickListener(this, 9))

        // A tap on a set button changes set; a long press types the set's points.
        for (i in 0..4) {
            ClickBinder.bind(setButtons[i], PageSwitchAction(i, this))
            setButtons[i].setOnLongClickListener(RemoveItemLongClickListener(this, i))
        }

        // Draws with the current benches. The benches are filled later by applyTeamChange.
        refreshScreen()
        // Every saved change of the match (a substitution, a rotation, the serve, the sides, a new
        // set) redraws the tab.
        (requireActivity() as Screen2).viewModel.matchUpdate.observe(viewLifecycleOwner) { refreshScreen() }
        // Read now, before the coroutine starts, so a later inversion does not change this first
        // fill.
        val showTeam1First = MainController.activePoint.invert == 0
        CoroutineScope(Dispatchers.Default).launch {
            applyTeamChange(RefreshTeamPlayersAction(this@Screen2Teams, showTeam1First))
        }
    }

    /** Redraws names, won sets, set scores, rotations, serve and the court slots. */
    fun refreshScreen() {
        val b = binding ?: return
        val showTeam1 = MainController.activePoint.invert == 0
        b.screen2teamsTeam1.text = (if (showTeam1) MainController.activeMatch.team1 else MainController.activeMatch.team2).nomeSquadra
        b.screen2teamsTeam2.text = (if (showTeam1) MainController.activeMatch.team2 else MainController.activeMatch.team1).nomeSquadra
        showSetCounters()
        // The set buttons always show team1 then team2, whatever the inversion.
        b.nsSetBtTeam1.text = MainController.activeMatch.team1.nomeSquadra
        b.nsSetBtTeam2.text = MainController.activeMatch.team2.nomeSquadra
        // Index i holds set i + 1's points.
        val scores1 = with(MainController.activeMatch) { listOf(punti1Match1, punti1Match2, punti1Match3, punti1Match4, punti1Match5) }
        val scores2 = with(MainController.activeMatch) { listOf(punti2Match1, punti2Match2, punti2Match3, punti2Match4, punti2Match5) }
        setButtons.forEachIndexed { i, setButton ->
            setButton.punti1 = scores1[i]
            setButton.punti2 = scores2[i]
            // The button of the active set is raised and white.
            if (i == MainController.activePoint.setNum) {
                setButton.scaleX = 1.05f
                setButton.scaleY = 1.05f
                setButton.elevation = resources.getDimension(R.dimen.x4dp)
                setButton.setBackgroundColor(App.context().getColor(R.color.colorWhite))
            } else {
                setButton.setBackgroundColor(Color.TRANSPARENT)
                setButton.scaleX = 0.9f
                setButton.scaleY = 0.9f
                setButton.elevation = 0f
            }
        }
        // rotA is team1's rotation, as in onPlayerDropped. When the sides are inverted it moves to
        // the bottom button.
        if (showTeam1) {
            ButtonAnimations.styleNumberButton(b.screen2teamsRot1, MainController.activePoint.rotA, 11)
            ButtonAnimations.styleNumberButton(b.screen2teamsRot2, MainController.activePoint.rotB, 22)
        } else {
            ButtonAnimations.styleNumberButton(b.screen2teamsRot2, MainController.activePoint.rotA, 12)
            ButtonAnimations.styleNumberButton(b.screen2teamsRot1, MainController.activePoint.rotB, 21)
        }
        ServeIndicatorUpdate(this).invoke()
        showCourt()
    }

    private fun showSetCounters() {
        val b = binding ?: return
        val showTeam1 = MainController.activePoint.invert == 0
        b.screen2teamsSet1.text = (if (showTeam1) MainController.activeMatch.set1Match else MainController.activeMatch.set2Match).toString()
        b.screen2teamsSet2.text = (if (showTeam1) MainController.activeMatch.set2Match else MainController.activeMatch.set1Match).toString()
    }

    /** Binds each court slot to the player of the present lists; an empty slot shows its position. */
    private fun showCourt() {
        if (binding == null) return
        val showTeam1 = MainController.activePoint.invert == 0
        // The top court takes team1's present list when invert is 0, and team2's otherwise.
        val topIds = if (showTeam1) MainController.activePoint.teamPresent1 else MainController.activePoint.teamPresent2
        val bottomIds = if (showTeam1) MainController.activePoint.teamPresent2 else MainController.activePoint.teamPresent1
        for (index in 0..6) {
            // getOrNull: a present list shorter than 7 leaves the remaining slots empty.
            playersInCourt1[index].bindPlayer(topIds.getOrNull(index)?.let { ArtificialIntelligence.getPlayerById(it) }, index + 1)
            playersInCourt2[index].bindPlayer(bottomIds.getOrNull(index)?.let { ArtificialIntelligence.getPlayerById(it) }, index + 1)
        }
    }

    /**
     * A tap on a court slot. With a bench player selected, that player takes the slot and the one
     * who was there goes back to the bench; with none selected, an occupied slot opens its player.
     */
    fun onPlayerDropped(index: Int, side: Int, button: NSButton) {
        // The id matched against the bench. selectPlayer("") below ends the selection.
        val selectedId = MainController.filterText
        // Side 0 is the top court. Example: invert 1 with side 1 (bottom) gives team1, which is
        // drawn at the bottom.
        val isTeam1 = MainController.activePoint.invert == side
        val bench = if (isTeam1) teamList1 else teamList2
        // -1 when no one is selected or the selected player is on the other team's bench.
        val position = bench.indexOfFirst { it.idGiocatore == selectedId }
        if (position != -1) {
            val incoming = bench.removeAt(position)
            // The player who was on the slot goes back to the bench and the bench is re-sorted. An
            // empty slot adds no one.
            button.btMatchPlayer?.let {
                bench.add(it)
                sortPlayers(bench)
            }
            val teamPresent = if (isTeam1) MainController.activePoint.teamPresent1 else MainController.activePoint.teamPresent2
            teamPresent[index] = incoming.idGiocatore
            // The rotation is computed from the present list after the new player is written in.
            if (isTeam1) MainController.activePoint.rotA = computeRotation(teamPresent)
            else MainController.activePoint.rotB = computeRotation(teamPresent)
            button.bindPlayer(incoming, index + 1)
            // Cleared so the next tap on a slot opens its player instead of placing again.
            MainController.selectPlayer("")
            adapterTeam1?.notifyDataSetChanged()
            adapterTeam2?.notifyDataSetChanged()
            // Called only after the present list and the rotation both hold the change.
            MainController.selectPoint(MainController.activePoint, true)
            refreshScreen()
        } else if (button.btMatchPlayer != null) {
            showPlayerEditDialog(button.btMatchPlayer, if (isTeam1) 1 else 2)
        } else {
            Toast.makeText(requireContext(), getString(R.string.select_a_player_from_bench), Toast.LENGTH_SHORT).show()
        }
    }

    /** A long press on a court slot sends its player back to the bench. */
    fun onButtonLongPressed(position: Int, side: Int, button: NSButton) {
        ClickBinder.runViewAction(button, SelectPlayerAction(button, side, position, this))
    }

    /** Sorts the list in place with the bench order and returns it. */
    fun sortPlayers(list: ArrayList<MatchPlayers>): ArrayList<MatchPlayers> {
        // Sorts in place. The same list is returned so calls can chain.
        list.sortWith(ListComparator)
        return list
    }

    /** Runs the block on the main thread and waits for it. */
    suspend fun withMain(block: () -> Any) {
        // The block's return value is dropped.
        withContext(Dispatchers.Main) { block() }
    }

    /**
     * Rebuilds both benches off the main thread (PreparePlayerListsCoroutine), then on the main
     * thread runs onDone and redraws the tab.
     */
    suspend fun applyTeamChange(onDone: () -> Unit) {
        // onDone runs before refreshScreen, so the redraw sees its changes.
        val whenReady = {
            onDone()
            refreshScreen()
        }
        // The Kotlin block is invoked directly on this Default scope with a null completion.
        withContext(Dispatchers.Default) {
            @Suppress("UNCHECKED_CAST")
            (PreparePlayerListsCoroutine(this@Screen2Teams, whenReady, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    /**
     * A bench adapter: a tap selects the player for the court (a second tap opens it), a long press
     * opens it for editing. With invert 0 the first list is team 1 (1) and the second team 2 (2).
     */
    fun setupAdapter(recyclerView: RecyclerView, players: ArrayList<MatchPlayers>, isFirstList: Boolean) {
        if (binding == null) return
        // Example: invert 0 gives the first list 1 and the second 2. invert 1 swaps them to 2 and
        // 1.
        val listPosition = if (isFirstList) MainController.activePoint.invert + 1 else 2 - MainController.activePoint.invert
        val adapter = TeamPlayerAdapter(players, listPosition)
        // true tells the handlers this list is team 1's.
        val select = PlayerSelectHandler(this, listPosition == 1)
        val edit = BenchPlayerSelectHandler(this, listPosition == 1)
        adapter.onPlayerClick = { select.invoke(it) }
        adapter.onPlayerLongClick = { edit.invoke(it) }
        if (isFirstList) adapterTeam1 = adapter else adapterTeam2 = adapter
        recyclerView.adapter = adapter
    }

    /** Passes the serve to the other team; its P1 becomes the active point's player. */
    fun changeServe() {
        val point = MainController.activePoint
        // Any serve other than 0 becomes 0. Example: 1 becomes 0, and 0 becomes 1.
        point.serve = if (point.serve == 0) 1 else 0
        // After the flip, serve 0 means team1 serves from teamPresent1[0]. An empty list leaves
        // point.player unchanged.
        val server = (if (point.serve == 0) point.teamPresent1 else point.teamPresent2).getOrNull(0)
        server?.let { ArtificialIntelligence.getPlayerById(it) }?.let { point.player = it }
        animateServe(point.serve, point.invert, ServeIndicatorUpdate(this))
        MainController.selectPoint(point, true)
    }

    /** Fades the serve balls out, runs onEnd (which shows the right one) and fades them back in. */
    fun animateServe(serve: Int, invert: Int, onEnd: () -> Any) {
        val b = binding ?: return
        // serve == invert picks the top ball. Example: invert 1 and serve 1 means team2 serves
        // while drawn on top, so Battuta1.
        val serving = if (serve == invert) b.screen2teamsBattuta1 else b.screen2teamsBattuta2
        val fadeOut = AlphaAnimation(1f, 0f).apply { duration = 150L }
        fadeOut.setAnimationListener(AnimationEndListener().apply {
            setEndAction { _: Animation ->
                onEnd()
                serving.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 150L })
            }
        })
        b.screen2teamsBattuta1.startAnimation(fadeOut)
    }

    /**
     * Rotates one team (team1 when isTeam1) by one position: the court's buttons slide, then the
     * present list and the rotation number move on and the screen is redrawn.
     */
    fun rotateTeam(buttons: ArrayList<NSButton>, isTeam1: Boolean) {
        // State changes only in the end action: the present list, the rotation and the redraw
        // follow the animation's end.
        val slide = ButtonAnimations.slideButtons(buttons, false)
        slide.setAnimationListener(AnimationEndListener().apply {
            setEndAction { _: Animation ->
                ArtificialIntelligence.rotatePlayers(if (isTeam1) 1 else 2, MainController.activePoint)
                MainController.selectPoint(MainController.activePoint, true)
                refreshScreen()
            }
        })
    }

    /**
     * Adds a player to the team shown on the given side (0 top, 1 bottom). The built-in teams
     * "team1" and "team2" get an error dialog; past the maxPlayers setting a toast.
     */
    fun onAddPlayerClick(side: Int) {
        // Same side-to-team rule as onPlayerDropped: invert equal to side means team 1.
        val team = if (MainController.activePoint.invert == side) 1 else 2
        val teamId = if (team == 1) MainController.activeMatch.team1.idSquadra else MainController.activeMatch.team2.idSquadra
        if (teamId == "team1" || teamId == "team2") {
            showDefaultTeamError()
        } else if (MainController.getPlayerCount() < PrefsHelper.getInt("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "maxPlayers", 500)) {
            showPlayerEditDialog(null, team)
        } else {
            Toast.makeText(requireContext(), getString(R.string.maxReached, getString(R.string.players)), Toast.LENGTH_LONG).show()
        }
    }

    private fun showDefaultTeamError() {
        val errorDialogFragment = ErrorDialogFragment()
        errorDialogFragment.arguments = Bundle().apply {
            putString("title", getString(R.string.sorry))
            putString("message", getString(R.string.default_teams_can_not_be_edited))
        }
        errorDialogFragment.show(parentFragmentManager, "errorDialog")
    }

    /**
     * The add/edit dialog of a match player of team 1 or 2; a null player adds a new one. The
     * dialog edits a copy, which PlayerSaveAction writes into the match (and, when "update" is
     * checked, into players/).
     */
    fun showPlayerEditDialog(player: MatchPlayers?, team: Int) {
        // A null player passes this check, so adding is not blocked here.
        if (player?.teamGiocatore == "team1" || player?.teamGiocatore == "team2") {
            showDefaultTeamError()
            return
        }
        // The dialog edits a copy, so cancelling leaves the original player unchanged.
        val matchPlayer = MatchPlayers()
        if (player != null) {
            matchPlayer.idGiocatore = player.idGiocatore
            matchPlayer.nomeGiocatore = player.nomeGiocatore
            matchPlayer.numeroMaglia = player.numeroMaglia
            matchPlayer.ruoloGiocatore = player.ruoloGiocatore
            matchPlayer.teamGiocatore = player.teamGiocatore
        } else matchPlayer.idGiocatore = FirebasePlayerController.generateRandomId()
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.edit_match_player_dialog, null)
        val dialog = AlertDialog.Builder(requireActivity(), R.style.AnimDialog).create()
        dialog.setTitle(getString(R.string.editPlayer1))
        dialog.setIcon(R.mipmap.ic_launcher)
        dialog.setView(dialogView)
        val updateDatabase = dialogView.findViewById<CheckBox>(R.id.edit_match_update_player)
        val playerNumber = dialogView.findViewById<EditText>(R.id.edit_match_numeroMaglia)
        playerNumber.setText(matchPlayer.numeroMaglia.toString())
        val teamId = if (team == 1) MainController.activeMatch.team1.idSquadra else MainController.activeMatch.team2.idSquadra
        // The shirt colour is derived from the team id.
        dialogView.findViewById<Button>(R.id.edit_match_maglia_color).setBackgroundColor(UiUtils.computeZone(teamId))
        val playerName = dialogView.findViewById<TextInputEditText>(R.id.edit_match_player_name)
        playerName.setText(matchPlayer.nomeGiocatore)
        val roles = arrayListOf(
            dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloPalleggio),
            dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloLato),
            dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloCentro),
            dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloOpposto),
            dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloLibero)
        )
        // The button of the player's role (role - 1) is selected: tag 1, raised and white.
        for (j in roles.indices) {
            // Role 0 (unspecified) matches no button, so none is selected. Role 5 selects the
            // libero button at index 4.
            if (j == matchPlayer.ruoloGiocatore - 1) {
                roles[j].tag = 1
                roles[j].scaleX = 1.05f
                roles[j].scaleY = 1.05f
                roles[j].elevation = resources.getDimension(R.dimen.x2dp)
                roles[j].setBackgroundColor(App.context().getColor(R.color.colorWhite))
            } else {
                roles[j].tag = 0
                roles[j].setBackgroundColor(Color.TRANSPARENT)
                roles[j].scaleX = 0.9f
                roles[j].scaleY = 0.9f
                roles[j].elevation = 0f
            }
            roles[j].setOnClickListener(ButtonListClickListener(roles, j, 0))
        }
        ClickBinder.bind(
            dialogView.findViewById<TextView>(R.id.scoutEditPlayerSave),
            PlayerSaveAction(
                playerNumber, this, matchPlayer, playerName,
                roles[0], roles[1], roles[2], roles[3], roles[4],
                team, player, updateDatabase, dialog
            )
        )
        ClickBinder.bind(dialogView.findViewById<TextView>(R.id.scoutEditPlayerCancel), DismissDialogAction(dialog))
        // A new player joins his bench once the dialog closes.
        dialog.setOnDismissListener {
            // Runs on every dismissal, whether saved or cancelled.
            CoroutineScope(Dispatchers.Default).launch { TeamsRecyclerTask(this@Screen2Teams).run() }
        }
        dialog.show()
    }

    /** Dialog for typing the points of set index (0..4) on two number pads (0..49). */
    fun showManualSetInput(index: Int) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.manual_set_input_dialog, null)
        val dialog = AlertDialog.Builder(requireActivity(), R.style.AnimDialog).create()
        dialog.setTitle(getString(R.string.manulaInput))
        dialog.setIcon(R.mipmap.ic_launcher)
        dialog.setView(dialogView)
        dialogView.findViewById<TextView>(R.id.manualTeam1Name).text = MainController.activeMatch.team1.nomeSquadra
        dialogView.findViewById<TextView>(R.id.manualTeam2Name).text = MainController.activeMatch.team2.nomeSquadra
        // The pads start from the button's current scores, so confirming without a pick keeps
        // them.
        pendingPoints1 = setButtons[index].punti1
        pendingPoints2 = setButtons[index].punti2
        MainController.setViewHeightFraction(dialogView.findViewById(R.id.setPointsLayout), 2.0)
        val pad1Buttons = fillPad(dialogView.findViewById(R.id.setPointPad1))
        val pad2Buttons = fillPad(dialogView.findViewById(R.id.setPointPad2))
        ButtonAnimations.highlightItem(pendingPoints1, pad1Buttons)
        ButtonAnimations.highlightItem(pendingPoints2, pad2Buttons)
        // Both pads hold 50 buttons, so one index loop binds both.
        for (number in pad1Buttons.indices) {
            ClickBinder.bind(pad1Buttons[number], SetTeam1ScoreAction(number, pad1Buttons, this))
            ClickBinder.bind(pad2Buttons[number], SetTeam2ScoreAction(number, pad2Buttons, this))
        }
        ClickBinder.bind(dialogView.findViewById<TextView>(R.id.setPointConfirm), SaveMatchScoreAction(index, this, dialog))
        ClickBinder.bind(dialogView.findViewById<TextView>(R.id.setPointCancel), CloseDialogAction(dialog))
        dialog.show()
    }

    /** Five rows of ten number buttons; a button's index in the returned list is its number. */
    private fun fillPad(pad: LinearLayout): ArrayList<TextView> {
        val buttons = ArrayList<TextView>()
        // 5 rows of 10 give numbers 0..49. Example: row 2, col 3 is 23.
        for (row in 0 until 5) {
            val rowLayout = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            for (col in 0 until 10) {
                val number = row * 10 + col
                val button = UiUtils.createButton(number.toString(), number, 0, resources.getDimension(R.dimen.x40dp).toInt(), 12)
                rowLayout.addView(button)
                buttons.add(button)
            }
            pad.addView(rowLayout)
        }
        return buttons
    }
}
