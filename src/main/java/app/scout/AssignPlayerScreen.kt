/*
 * Shows the two teams of the active match, with their court lineups, bench lists, set counts, set
 * scores and rotations, and lets the user swap, add and edit players, rotate a team and enter set
 * scores by hand. All the match data it shows and changes lives in MainController's activeMatch
 * and activePoint, and after changing a lineup or rotation the code passes the point back through
 * MainController.selectPoint(activePoint, true). Which team is drawn on top follows
 * activePoint.invert: 0 puts team1 on top, and any other value puts team2 there. The view binding
 * is built by hand in onCreateView and cleared in onDestroyView. onViewCreated then wires every
 * button and gesture and starts the bench-list refresh, and most other methods return early while
 * the binding is null.
 */
package app.scout

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.Screen2b
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton
import com.drabevik.nsvolleyscoutpro.myUtils.NSSetButton
import app.dialogs.ErrorDialogFragment
import app.binding.SetupScreenBinding
import app.scout.adapters.TeamPlayerAdapter
import app.scout.adapters.TeamMatchUtils
import app.firebase.ArtificialIntelligence
import app.firebase.FirebasePlayerController
import app.firebase.MainController
import app.firebase.UiUtils
import app.ui.animation.ButtonAnimations
import app.ui.animation.ScaleTextBottomAction
import app.ui.animation.ScaleTextTopAction
import app.pdf.coroutines.SwipeGestureListener
import app.pdf.coroutines.AnimationEndListener
import app.ui.wrapColorOnly
import app.pdf.coroutines.ScreenObserver
import prefs.PrefsHelper
import callbacks.FragmentHost
import callbacks.LoaderCommand
import app.ui.ClickBinder
import app.colors.colorFromRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mehdi.sakout.fancybuttons.FancyButton

class AssignPlayerScreen : Fragment(), ManualSetInputHost {

    /**
     * Holds the screen's views from onCreateView until onDestroyView sets it back to null. Code
     * that dereferences it with !! must only run while the view exists.
     */
    @JvmField var binding: SetupScreenBinding? = null
    /**
     * Reads and writes the same binding field, so either name can be used for the null checks.
     */
    var _binding get() = binding; set(value) { binding = value }
    /**
     * Set in onAttach only when the host implements FragmentHost. Otherwise it stays null and the
     * loader command in onViewCreated is skipped.
     */
    var callbacks: FragmentHost? = null

    /**
     * Adapter of the upper bench list, assigned in setupAdapter when isFirstList is true. It is
     * null until then, so the ?. refresh calls do nothing before the lists are set up.
     */
    @JvmField
    var playersAdapter1: TeamPlayerAdapter? = null
    /**
     * Adapter of the lower bench list, assigned in setupAdapter when isFirstList is false.
     */
    @JvmField
    var playersAdapter2: TeamPlayerAdapter? = null

    /**
     * Created in onViewCreated over swipeListener, so it stays null before the view is set up.
     */
    @JvmField
    var gestureDetector: GestureDetector? = null

    /**
     * Score of the first team being edited in the manual set input dialog. showManualSetInput
     * seeds it from the chosen set button's punti1.
     */
    override var pendingPoints1 = 0
    /**
     * Score of the second team in the same dialog, seeded from the set button's punti2.
     */
    override var pendingPoints2 = 0

    /**
     * Its swipe-up, swipe-down and long-press actions are assigned in onViewCreated and change
     * set1Match or set2Match of the active match.
     */
    val swipeListener = SwipeGestureListener()
    /**
     * Chooses which match set counter the swipe actions change: true changes set1Match and false
     * changes set2Match.
     */
    @JvmField
    var isFirstSet = true

    companion object {
        /**
         * Zero, passed to bindPlayer in onPlayerButtonClick and as the team flag of the upper
         * court's long-click handlers in onViewCreated.
         */
        const val DEFAULT_VALUE = 0

        // The names the Java actions of this screen read the default value by.
        const val classInit = DEFAULT_VALUE
        const val defaultValue = DEFAULT_VALUE
        const val UNSET_INDEX = DEFAULT_VALUE

        // The static forms the Java actions call these members by.
        @JvmStatic
        fun findChangingPlayerTeam(screen: AssignPlayerScreen): Int? = screen.findChangingPlayerTeam()

        @JvmStatic
        fun onPlayerButtonClick(
            screen: AssignPlayerScreen, playerPosition: Int, listPosition: Int, invert: Int, button: NSButton
        ) = screen.onPlayerButtonClick(playerPosition, listPosition, invert, button)

        @JvmStatic
        fun setupAdapter(
            screen: AssignPlayerScreen, recyclerView: RecyclerView, players: ArrayList<MatchPlayers>, isFirstList: Boolean
        ) = screen.setupAdapter(recyclerView, players, isFirstList)
    }

    /**
     * The lists below are built on each access from whatever binding is current at that moment.
     * They need a non-null binding at that point.
     */
    @get:JvmName("getSetButtonList")
    val setButtons get() = run {
        // Index i holds the button of set i + 1. onViewCreated binds index i to its click
        // handlers, and showManualSetInput reads the score of the button at the index it is given.
        arrayListOf(
            binding!!.screen2teamsSetBt1,
            binding!!.screen2teamsSetBt2,
            binding!!.screen2teamsSetBt3,
            binding!!.screen2teamsSetBt4,
            binding!!.screen2teamsSetBt5
        )
    }

    /**
     * Upper court buttons in the order P1 to P6 with the libero at index 6. updateScreen fills
     * index i from entry i of the upper team's present-player list.
     */
    val playersCourt1 get() = run {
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

    /**
     * Lower court buttons start at P4: indices 0 to 5 hold P4, P5, P6, P1, P2, P3, and the libero
     * is at index 6. So entry 0 of the lower team's present-player list lands on the P4 button,
     * and entry 3 lands on P1.
     */
    val playersCourt2 get() = run {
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

    /**
     * Bench of one team. onPlayerButtonClick takes the incoming player out of it and adds outgoing
     * players of the team matched by TeamMatchUtils.matchesTeam to it.
     */
    @JvmField
    var benchPlayers1 = ArrayList<MatchPlayers>()
    /**
     * Bench of the other team, which receives every outgoing player for whom matchesTeam is false.
     */
    @JvmField
    var benchPlayers2 = ArrayList<MatchPlayers>()

    /**
     * Looks up MainController.changingPlayer by idGiocatore, first in players1 and then in
     * players2. It returns 0 when the id is in players1, 1 when it is only in players2, and null
     * when it is in neither. Because players1 is checked first, an id present in both lists gives
     * 0.
     */
    fun findChangingPlayerTeam(): Int? {
        Log.d("errorTag", "changingPlayer = " + MainController.changingPlayer)
        val position =
            MainController.activeMatch.players1.indexOfFirst { it.idGiocatore == MainController.changingPlayer }
        val position2 =
            MainController.activeMatch.players2.indexOfFirst { it.idGiocatore == MainController.changingPlayer }
        val team = if (position != -1) {
            0
        } else if (position2 != -1) {
            1
        } else {
            null
        }
        return team
    }


    /**
     * Sorts the given list in place by ruoloGiocatore, ascending, and returns the same list
     * object.
     */
    fun sortList(list: ArrayList<MatchPlayers>): ArrayList<MatchPlayers> {
        list.sortBy { it.ruoloGiocatore }
        return list
    }

    /**
     * Handles a tap on a court button while MainController.changingPlayer may name a bench player.
     * If that player is on the bench chosen by listPosition (0 for benchPlayers1, anything else
     * for benchPlayers2), it swaps them: the bench player goes into slot playerPosition of the
     * lineup, and the button's current player goes back to a bench. If not, and the button already
     * holds a player, it opens that player's edit dialog instead.
     */
    fun onPlayerButtonClick(
        playerPosition: Int, listPosition: Int, invert: Int, button: NSButton
    ) {
        val benchPlayers = if (listPosition == 0) benchPlayers1 else benchPlayers2
        // This is -1 when no bench entry of that list carries the changing player's id, for
        // example when nothing has been picked from the bench yet.
        val posizione = benchPlayers.indexOfFirst { it.idGiocatore == MainController.changingPlayer }

        if (posizione != -1) {
            benchPlayers.removeAt(posizione)

            button.btMatchPlayer?.apply {
                // The outgoing player's bench is chosen from their own team, not from
                // listPosition, and that bench is sorted by role again after the add.
                val playersList =
                    if (TeamMatchUtils.matchesTeam(MainController.activeMatch, teamGiocatore)) benchPlayers1 else benchPlayers2
                playersList.add(this)
                sortList(playersList)
            }
            // A passed invert equal to activePoint.invert means the button belongs to the team
            // stored in teamPresent1. For example, with activePoint.invert 1, a call with invert 1
            // writes into teamPresent1 and a call with invert 0 writes into teamPresent2.
            val teamPresent =
                if (MainController.activePoint.invert == invert) MainController.activePoint.teamPresent1 else MainController.activePoint.teamPresent2
            teamPresent[playerPosition] = MainController.changingPlayer
            // Both adapters are refreshed because the removal and the add can touch different
            // bench lists.
            playersAdapter1?.notifyDataSetChanged()
            playersAdapter2?.notifyDataSetChanged()

            // The button is rebound only when the id resolves to a player, and the role animation
            // plays for that player's ruoloGiocatore.
            val currentPlayer =
                ArtificialIntelligence.instance.getPlayerById(MainController.changingPlayer)
            currentPlayer?.let {
                button.bindPlayer(it, DEFAULT_VALUE)
                button.playRoleAnimation(it.ruoloGiocatore, false)
            }
            MainController.setLiberoId("")

            // Hands the changed lineup back to MainController in the same way rotateTeam does
            // after a rotation change.
            MainController.selectPoint(MainController.activePoint, true)
        } else if (button.btMatchPlayer != null) {
            // The team number given to the dialog follows the same rule as above: 1 when invert
            // equals activePoint.invert, otherwise 2. The dialog uses it to pick the team whose
            // color tints the shirt button.
            if (MainController.activePoint.invert == invert) showEditPlayerDialog(
                button.btMatchPlayer, 1
            )
            else showEditPlayerDialog(
                button.btMatchPlayer, 2
            )
        }
    }

    /**
     * Runs the block on the main thread, where its view and adapter work belongs, and suspends the
     * caller until it finishes.
     */
    suspend fun withLoading(block: () -> Unit) {
        withContext(Dispatchers.Main) {
            block()
        }
    }

    /**
     * Rebuilds both bench lists from the match's players (PreparePlayerListsCoroutine2), then runs
     * the callback. Both on the main thread, where the lists' adapters read the lists.
     */
    suspend fun preparePlayerLists(callback: () -> Unit) {
        withContext(Dispatchers.Main) {
            PreparePlayerListsCoroutine2(this@AssignPlayerScreen, callback, null).invoke(this, null)
        }
    }

    /**
     * Builds the adapter for one bench list. Returns without doing anything while the view is
     * gone.
     */
    fun setupAdapter(
        recyclerView: RecyclerView, players: ArrayList<MatchPlayers>, isFirstList: Boolean
    ) {
        if (_binding == null) return
        // Maps the list to a team position through the active point's invert. With invert 0, the
        // first list gets 1 and the second gets 2. With invert 1, the first list gets 2 and the
        // second gets 1. The handlers below only receive whether that position is 1.
        val listPosition = if (isFirstList) MainController.activePoint.invert + 1 else 2 - MainController.activePoint.invert
        val adapterX =
            TeamPlayerAdapter(players, listPosition)

        //aggiungi listeners
        adapterX.onPlayerClick = {
            PlayerSwapHandler(this, listPosition == 1).invoke(it)
        }
        // A long press on a bench entry opens that player's edit dialog.
        adapterX.onPlayerLongClick = {
            PlayerSelectedCallback(this, listPosition == 1).invoke(it)
        }
        //asegna ad uno dei due adapters
        if (isFirstList) playersAdapter1 = adapterX else playersAdapter2 = adapterX
        recyclerView.adapter = adapterX
    }

    /**
     * Adds a player to one team. The argument is compared with activePoint.invert: when they are
     * equal, team1 is the target, and otherwise team2. A target team whose idSquadra is the
     * built-in "team1" or "team2" gets the error dialog. Any other team opens an empty edit dialog
     * while the player count is below the stored limit, and shows a toast once the limit is
     * reached.
     */
    fun onAddPlayerClick(isFirstList: Int) {
        // Declared without values so each default-team branch can fill them, while the shared code
        // at the end shows the dialog once.
        val errorTitle: String
        val errorMessage: String
        val errorDialogFragment: ErrorDialogFragment
        val bundle: Bundle
        if (MainController.activePoint.invert == isFirstList) {
            if (MainController.activeMatch.team1.idSquadra == "team1") {
                errorTitle = getString(R.string.sorry)
                errorMessage = getString(R.string.default_teams_can_not_be_edited)
                errorDialogFragment = ErrorDialogFragment()
                bundle = Bundle()
            } else {
                val playersCount = MainController.getPlayerCount()
                // The limit falls back to 500 when nothing is stored. With that fallback and 500
                // players counted, 500 < 500 is false, so the toast is shown.
                val maxPlayers = PrefsHelper.getInt("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "maxPlayers", 500)
                if (playersCount < maxPlayers) {
                    showEditPlayerDialog(null, 1)
                } else {
                    Toast.makeText(
                        requireContext(), getString(R.string.maxReached, getString(R.string.players)), Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
        } else {
            if (MainController.activeMatch.team2.idSquadra == "team2") {
                errorTitle = getString(R.string.sorry)
                errorMessage = getString(R.string.default_teams_can_not_be_edited)
                errorDialogFragment = ErrorDialogFragment()
                bundle = Bundle()
            } else {
                val playersCount = MainController.getPlayerCount()
                val maxPlayers = PrefsHelper.getInt("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "maxPlayers", 500)
                if (playersCount < maxPlayers) {
                    showEditPlayerDialog(null, 2)
                } else {
                    Toast.makeText(
                        requireContext(), getString(R.string.maxReached, getString(R.string.players)), Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
        }
        // Only the default-team branches reach this point, because the other branches return after
        // the dialog or the toast.
        bundle.putString("title", errorTitle)
        bundle.putString("message", errorMessage)
        errorDialogFragment.arguments = bundle
        errorDialogFragment.show(
            parentFragmentManager, "errorDialog"
        )
    }

    /**
     * Opens the edit dialog for a player, or for a new player when player is null. A player whose
     * teamGiocatore is "team1" or "team2" gets the error dialog instead. A null player passes that
     * check because null equals neither string. The dialog always edits a fresh MatchPlayers: it
     * copies five fields of an existing player, or gets a new random id for a new one.
     */
    fun showEditPlayerDialog(player: MatchPlayers?, team: Int) {
        if (player?.teamGiocatore == "team1" || player?.teamGiocatore == "team2") {
            val errorTitle: String
            val errorMessage: String
            val errorDialogFragment: ErrorDialogFragment
            val bundle: Bundle
            errorTitle = getString(R.string.sorry)
            errorMessage = getString(R.string.default_teams_can_not_be_edited)
            errorDialogFragment = ErrorDialogFragment()
            bundle = Bundle()
            bundle.putString("title", errorTitle)
            bundle.putString("message", errorMessage)
            errorDialogFragment.arguments = bundle
            errorDialogFragment.show(
                parentFragmentManager, "errorDialog"
            )
        } else {
            val matchPlayer = MatchPlayers()
            if (player != null) {
                matchPlayer.idGiocatore = player.idGiocatore
                matchPlayer.nomeGiocatore = player.nomeGiocatore
                matchPlayer.numeroMaglia = player.numeroMaglia
                matchPlayer.ruoloGiocatore = player.ruoloGiocatore
                matchPlayer.teamGiocatore = player.teamGiocatore
            } else matchPlayer.idGiocatore = FirebasePlayerController.generateRandomId()
            val dialogView = LayoutInflater.from(requireContext())
                .inflate(R.layout.edit_match_player_dialog, null)
            val builder = AlertDialog.Builder(requireActivity(), R.style.AnimDialog).create()
            builder.setTitle(getString(R.string.editPlayer1))
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setView(dialogView)
            val updateDatabase = dialogView.findViewById<CheckBox>(R.id.edit_match_update_player)
            val playerNumber = dialogView.findViewById<EditText>(R.id.edit_match_numeroMaglia)
            playerNumber.setText(matchPlayer.numeroMaglia.toString())
            val maglietta = dialogView.findViewById<Button>(R.id.edit_match_maglia_color)
            // Team 1 takes team1's idSquadra and any other value takes team2's.
            // UiUtils.computeZone turns that id into the shirt button's color.
            val nameTeam =
                if (team == 1) MainController.activeMatch.team1.idSquadra else MainController.activeMatch.team2.idSquadra
            maglietta.setBackgroundColor(UiUtils.computeZone(nameTeam))
            val playerName = dialogView.findViewById<TextInputEditText>(R.id.edit_match_player_name)
            playerName.setText(matchPlayer.nomeGiocatore)
            val ruoloPalleggio =
                dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloPalleggio)
            val ruoloLato = dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloLato)
            val ruoloCentro =
                dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloCentro)
            val ruoloOpposto =
                dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloOpposto)
            val ruoloLibero =
                dialogView.findViewById<NSImageButton>(R.id.edit_match_player_ruoloLibero)


            // Button j stands for role j + 1. For example, ruoloGiocatore 3 highlights ruoloCentro
            // at index 2, and a role outside 1 to 5 leaves every button unselected.
            val ruoli = arrayListOf(
                ruoloPalleggio,
                ruoloLato,
                ruoloCentro,
                ruoloOpposto,
                ruoloLibero
            )

            for (j in ruoli.indices) {
                if (j == matchPlayer.ruoloGiocatore - 1) {
                    // Tag 1 marks the selected role button and tag 0 marks the others. The
                    // selected one is also drawn larger, raised and on white.
                    ruoli[j].tag = 1
                    ruoli[j].scaleX = 1.05f
                    ruoli[j].scaleY = 1.05f
                    ruoli[j].elevation = App.context().resources.getDimension(R.dimen.x2dp)
                    ruoli[j].setBackgroundColor(
                        colorFromRes(R.color.colorWhite)
                    )
                } else {
                    ruoli[j].tag = 0
                    ruoli[j].setBackgroundColor(Color.TRANSPARENT)
                    ruoli[j].scaleX = 0.9f
                    ruoli[j].scaleY = 0.9f
                    ruoli[j].elevation = 0f
                }
                // Every role button gets its own listener, built with the whole list and its own
                // index.
                ruoli[j].setOnClickListener(RoleSelectClickListener(ruoli, j, 1))
            }
            val updateEditPlayerBt = dialogView.findViewById<TextView>(R.id.scoutEditPlayerSave)
            // The save action gets the edited copy, the original player (null for a new one), the
            // input views, the team number, the database checkbox and the dialog, so it can read
            // the inputs and close the dialog.
            EditPlayerSaveAction(
                playerNumber,
                this,
                matchPlayer,
                playerName,
                ruoloPalleggio,
                ruoloLato,
                ruoloCentro,
                ruoloOpposto,
                ruoloLibero,
                team,
                player,
                updateDatabase,
                builder
            ).let { ClickBinder.bind(updateEditPlayerBt, it) }
            val cancelEditPlayerBt = dialogView.findViewById<TextView>(R.id.scoutEditPlayerCancel)
            // Cancel only dismisses the dialog, so the copy made above is simply dropped.
            ClickBinder.bind(cancelEditPlayerBt, DismissDialogAction(builder))
            builder.show()
        }
    }

    /**
     * Clears the libero id and refreshes both bench adapters first. Only after that does it run
     * RemoveFreeformPlayerAction on the given court button.
     */
    fun removePlayer(button: NSButton) {
        MainController.setLiberoId("")
        playersAdapter1?.notifyDataSetChanged()
        playersAdapter2?.notifyDataSetChanged()
        RemoveFreeformPlayerAction(
            button, this
        ).let { ClickBinder.runViewAction(button, it) }
    }

    /**
     * Redraws team names, set counts, the five set scores, the active set highlight, the rotations
     * and both court lineups from activeMatch and activePoint. It does nothing while the view is
     * gone.
     */
    fun updateScreen() {
        if (_binding != null) {
            var team1Ids: ArrayList<String>
            var team2Ids: ArrayList<String>

            //scelta team da mostrare in alto
            val invert = MainController.activePoint.invert
            // Only invert 0 puts team1 on top. Every other value puts team2 on top.
            val showTeam1 =
                if (invert == 0) {
                    true
                } else {
                    false
                }

            //nomi teams
            binding!!.screen2teamsTeam1.text =
                if (showTeam1) MainController.activeMatch.team1.nomeSquadra
                else MainController.activeMatch.team2.nomeSquadra
            binding!!.screen2teamsTeam2.text =
                if (showTeam1) MainController.activeMatch.team2.nomeSquadra
                else MainController.activeMatch.team1.nomeSquadra

            //set vinti dal team in alto
            binding!!.screen2teamsSet1.text = (if (showTeam1) MainController.activeMatch.set1Match else MainController.activeMatch.set2Match).toString()

            //set vinti dal team in basso
            binding!!.screen2teamsSet2.text = (if (showTeam1) MainController.activeMatch.set2Match else MainController.activeMatch.set1Match).toString()


            // These two labels always show team1 and team2 in that order, whatever the invert
            // value.
            binding!!.nsSetBtTeam1.text = MainController.activeMatch.team1.nomeSquadra
            binding!!.nsSetBtTeam2.text = MainController.activeMatch.team2.nomeSquadra

            //score 5 sets
            binding!!.screen2teamsSetBt1.setPunti1(MainController.activeMatch.punti1Match1)
            binding!!.screen2teamsSetBt1.setPunti2(MainController.activeMatch.punti2Match1)
            binding!!.screen2teamsSetBt2.setPunti1(MainController.activeMatch.punti1Match2)
            binding!!.screen2teamsSetBt2.setPunti2(MainController.activeMatch.punti2Match2)
            binding!!.screen2teamsSetBt3.setPunti1(MainController.activeMatch.punti1Match3)
            binding!!.screen2teamsSetBt3.setPunti2(MainController.activeMatch.punti2Match3)
            binding!!.screen2teamsSetBt4.setPunti1(MainController.activeMatch.punti1Match4)
            binding!!.screen2teamsSetBt4.setPunti2(MainController.activeMatch.punti2Match4)
            binding!!.screen2teamsSetBt5.setPunti1(MainController.activeMatch.punti1Match5)
            binding!!.screen2teamsSetBt5.setPunti2(MainController.activeMatch.punti2Match5)


            // A set button is highlighted when its tag, as text, equals setNum as text. For
            // example, tag "3" and setNum 3 match, so the third button is enlarged and raised on
            // white while the others shrink on a transparent background.
            getSetButtons().forEach {
                if (it.tag.toString() == MainController.activePoint.setNum.toString()) {
                    it.scaleX = 1.05f
                    it.scaleY = 1.05f
                    it.elevation = resources.getDimension(R.dimen.x4dp)
                    it.setBackgroundColor(
                        colorFromRes(R.color.colorWhite)
                    )
                } else {
                    it.setBackgroundColor(Color.TRANSPARENT)
                    it.scaleX = 0.9f
                    it.scaleY = 0.9f
                    it.elevation = 0f
                }
            }
            //RUOTE
            if (MainController.activePoint.invert == 0) {
                ButtonAnimations.styleNumberButton(
                    binding!!.screen2teamsRot1, MainController.activePoint.rotA, 11
                )
                ButtonAnimations.styleNumberButton(
                    binding!!.screen2teamsRot2, MainController.activePoint.rotB, 22
                )
            } else {
                ButtonAnimations.styleNumberButton(
                    binding!!.screen2teamsRot2, MainController.activePoint.rotA, 12
                )
                ButtonAnimations.styleNumberButton(
                    binding!!.screen2teamsRot1, MainController.activePoint.rotB, 21
                )
            }

            // Cicla la lista di bottoni
            team1Ids = if (showTeam1) MainController.activePoint.teamPresent1
            else MainController.activePoint.teamPresent2
            team2Ids = if (showTeam1) MainController.activePoint.teamPresent2
            else MainController.activePoint.teamPresent1
            // Covers indices 0 to 6, the six court positions plus the libero. Both present-player
            // lists need at least seven entries. Each id goes through getPlayerById, and its
            // result is passed on as it is.
            for (index in 0..6) {
                val playerButton1 = playersCourt1[index]
                val playerId1 = team1Ids[index]
                playerButton1.setFreeformButtonPlayer(
                    ArtificialIntelligence.instance.getPlayerById(playerId1)
                )
                val playerButton2 = playersCourt2[index]
                val playerId2 = team2Ids[index]
                playerButton2.setFreeformButtonPlayer(
                    ArtificialIntelligence.instance.getPlayerById(playerId2)
                )
            }
        }
    }

    /**
     * Steps one team's rotation back by one. The team's value is rotA when invert equals
     * activePoint.invert, and rotB otherwise. Any value of 0 or below becomes 6: for example 3
     * becomes 2, 1 becomes 0, and 0 becomes 6. The point is then passed back through selectPoint.
     */
    fun rotateTeam(invert: Int) {
        val rotation =
            if (MainController.activePoint.invert == invert) MainController.activePoint.rotA else MainController.activePoint.rotB
        val newRot = if (rotation <= 0) 6 else rotation - 1
        if (MainController.activePoint.invert == invert) MainController.activePoint.rotA = newRot
        else MainController.activePoint.rotB = newRot
        MainController.selectPoint(MainController.activePoint, true)
    }

    /** The rotation buttons' name for rotateTeam (ScoutButtonClickListener2). */
    fun refreshPlayerGridLayout(invert: Int) = rotateTeam(invert)


    /**
     * Opens a dialog for typing the score of set index + 1, using two number pads, one for each
     * team. The pads start on the set button's current points. Saving goes through
     * SaveMatchScoreAction with the same index, so index must be a valid position in the set
     * buttons, 0 to 4.
     */
    fun showManualSetInput(index: Int) {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.manual_set_input_dialog, null)

        val builder = AlertDialog.Builder(requireActivity(), R.style.AnimDialog).create()
        builder.setTitle(getString(R.string.manulaInput))

        builder.setIcon(R.mipmap.ic_launcher)
        builder.setView(dialogView)



        // Configura i nomi dei team
        val team1Name = dialogView.findViewById<TextView>(R.id.manualTeam1Name)
        team1Name.text = MainController.activeMatch.team1.nomeSquadra
        dialogView.findViewById<TextView>(R.id.manualTeam2Name).text = MainController.activeMatch.team2.nomeSquadra
        // Variabili per memorizzare il punteggio
        pendingPoints1 = getSetButtons()[index].punti1
        pendingPoints2 = getSetButtons()[index].punti2



        // Genera bottoni numerici
        val pad1Buttons = ArrayList<TextView>()
        val pad2Buttons = ArrayList<TextView>()
        val setPointsLayout = dialogView.findViewById<LinearLayout>(R.id.setPointsLayout)
        MainController.setViewHeightFraction(setPointsLayout,2.0)
        val pad1Layout = dialogView.findViewById<LinearLayout>(R.id.setPointPad1)
        val pad2Layout = dialogView.findViewById<LinearLayout>(R.id.setPointPad2)

        for (row in 0 until 5) {
            val rowLayout1 = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            for (col in 0 until 10) {
                // For example, row 2 and column 3 give 23.
                val number = row * 10 + col  // Numera in orizzontale da 0 a 9
                val button = UiUtils.createButton(
                    number.toString(),
                    number,
                    0,
                    resources.getDimension(R.dimen.x40dp).toInt(),
                    12
                )
                rowLayout1.addView(button)
                pad1Buttons.add(button)
            }
            pad1Layout.addView(rowLayout1)
        }

        for (row in 0 until 5) {
            // PAD 2: Riempi riga per riga
            val rowLayout2 = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            for (col in 0 until 10) {
                val number = row * 10 + col // Numera in orizzontale da 0 a 9
                val button = UiUtils.createButton(
                    number.toString(),
                    number,
                    0,
                    resources.getDimension(R.dimen.x40dp).toInt(),
                    12
                )
                rowLayout2.addView(button)
                pad2Buttons.add(button)
            }
            pad2Layout.addView(rowLayout2)
        }




        // Marks the current score on each pad. The pads only offer 0 to 49.
        ButtonAnimations.highlightItem(pendingPoints1,pad1Buttons)
        ButtonAnimations.highlightItem(pendingPoints2,pad2Buttons)

        // One loop binds both pads, since pad2Buttons has the same 50 positions as pad1Buttons.
        // Each action gets the number it stands for as its index.
        pad1Buttons.forEachIndexed { index, button ->
            ClickBinder.bind(
                button,
                SetPointClickAction(
                    index, pad1Buttons, this
                )
            )

            ClickBinder.bind(
                pad2Buttons[index],
                SetPointClickAction2(
                    index, pad2Buttons, this
                )
            )

        }

        // Confirm gets the set index and the dialog. Cancel gets only the dialog.
        val salvaButton = dialogView.findViewById<TextView>(R.id.setPointConfirm)
        ClickBinder.bind(
            salvaButton,
            SaveMatchScoreAction(
            index,
            this, builder
        ))

        val cancelButton = dialogView.findViewById<TextView>(R.id.setPointCancel)
        ClickBinder.bind(
            cancelButton,
            CloseDialogAction(builder)
        )
        builder.show()
    }

    /**
     * Animates each set count whose shown number differs from the match's value. A rise collapses
     * the text toward its top edge, and a fall collapses it toward the bottom edge, over 100 ms.
     * The end action then receives the new score. The shown texts must parse as integers, because
     * toInt throws on anything else.
     */
    fun animateSetScores() {
        if (_binding != null) {
            // setView1 is the view that shows team1's count: screen2teamsSet1 when the active
            // point's invert is 0, otherwise screen2teamsSet2. setView2 is the other view.
            val setView1 = if (MainController.activeMatch.activePoint.invert == 0) binding!!.screen2teamsSet1 else binding!!.screen2teamsSet2
            val setView2 = if (MainController.activeMatch.activePoint.invert == 0) binding!!.screen2teamsSet2 else binding!!.screen2teamsSet1

            if (MainController.activeMatch.set1Match != setView1.text.toString().toInt()) {
                val score = MainController.activeMatch.set1Match
                val isWinner = MainController.activeMatch.set1Match > setView1.text.toString().toInt()
                // il punteggio cresce: scala verso l'alto, altrimenti verso il basso
                val animation: ScaleAnimation
                val animationListener: AnimationEndListener
                val endAction: (Animation) -> Unit
                if (isWinner) {
                    // Keeps the width and shrinks the height from 1 to 0 around a pivot at the
                    // horizontal center and the top edge. The else branch uses the bottom edge
                    // instead.
                    animation = ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f)
                    animation.duration = 100L
                    setView1.startAnimation(animation)
                    animationListener = AnimationEndListener()
                    endAction = ScaleTextTopAction({}, setView1, score)
                } else {
                    animation = ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
                    animation.duration = 100L
                    setView1.startAnimation(animation)
                    animationListener = AnimationEndListener()
                    endAction = ScaleTextBottomAction({}, setView1, score)
                }
                animationListener.setOnEnd(endAction)
                animation.setAnimationListener(animationListener)
            }

            // Handles team2's count with the same steps as above.
            if (MainController.activeMatch.set2Match != setView2.text.toString().toInt()) {
                val score = MainController.activeMatch.set2Match
                val isWinner = MainController.activeMatch.set2Match > setView2.text.toString().toInt()
                val animation: ScaleAnimation
                val animationListener: AnimationEndListener
                val endAction: (Animation) -> Unit
                if (isWinner) {
                    animation = ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f)
                    animation.duration = 100L
                    setView2.startAnimation(animation)
                    animationListener = AnimationEndListener()
                    endAction = ScaleTextTopAction({}, setView2, score)
                } else {
                    animation = ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
                    animation.duration = 100L
                    setView2.startAnimation(animation)
                    animationListener = AnimationEndListener()
                    endAction = ScaleTextBottomAction({}, setView2, score)
                }
                animationListener.setOnEnd(endAction)
                animation.setAnimationListener(animationListener)
            }
        }
    }

    /**
     * Inflates screen2b_teams, looks up each view the binding needs, and builds SetupScreenBinding
     * from them. A missing id throws a NullPointerException that names the resource. The root must
     * be a ConstraintLayout, or the cast at the binding call throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.screen2b_teams, container, false)
        val guidelineScoutBottom =
            view.findViewById<Guideline>(R.id.guidelineScoutBottom) ?: run {
                val missingId = view.resources.getResourceName(R.id.guidelineScoutBottom)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val middleNet = view.findViewById<View>(R.id.middleNetx) ?: run {
            val missingId = view.resources.getResourceName(R.id.middleNetx)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val nsSetBtTeam1 = view.findViewById<AppCompatTextView>(R.id.nsSetBtTeam1) ?: run {
            val missingId = view.resources.getResourceName(R.id.nsSetBtTeam1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val nsSetBtTeam2 = view.findViewById<AppCompatTextView>(R.id.nsSetBtTeam2) ?: run {
            val missingId = view.resources.getResourceName(R.id.nsSetBtTeam2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val scoutBottomLayout = view.findViewById<ConstraintLayout>(R.id.scoutBottomLayout) ?: run {
            val missingId = view.resources.getResourceName(R.id.scoutBottomLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val scoutMapBtn = view.findViewById<NSImageButton>(R.id.scoutMapBtn) ?: run {
            val missingId = view.resources.getResourceName(R.id.scoutMapBtn)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val scoutMiddleLayout = view.findViewById<ConstraintLayout>(R.id.scoutMiddleLayout) ?: run {
            val missingId = view.resources.getResourceName(R.id.scoutMiddleLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val scoutStatsBtn = view.findViewById<NSImageButton>(R.id.scoutStatsBtn) ?: run {
            val missingId = view.resources.getResourceName(R.id.scoutStatsBtn)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val scoutTopLayout = view.findViewById<ConstraintLayout>(R.id.scoutTopLayout) ?: run {
            val missingId = view.resources.getResourceName(R.id.scoutTopLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2TeamsCampo1 = view.findViewById<ConstraintLayout>(R.id.screen2TeamsCampo1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2TeamsCampo1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2TeamsCampo2 = view.findViewById<ConstraintLayout>(R.id.screen2TeamsCampo2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2TeamsCampo2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsAddPlayerBt1 = view.findViewById<FancyButton>(R.id.screen2teamsAddPlayerBt1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsAddPlayerBt1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsAddPlayerBt2 = view.findViewById<FancyButton>(R.id.screen2teamsAddPlayerBt2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsAddPlayerBt2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsAddPlayerLayout1 = view.findViewById<LinearLayout>(R.id.screen2teamsAddPlayerLayout1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsAddPlayerLayout1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsAddPlayerLayout2 = view.findViewById<LinearLayout>(R.id.screen2teamsAddPlayerLayout2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsAddPlayerLayout2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsInvertTeams = view.findViewById<ImageView>(R.id.screen2teamsInvertTeams) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsInvertTeams)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsLibero1 = view.findViewById<NSButton>(R.id.screen2teamsLibero1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsLibero1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsLibero2 = view.findViewById<NSButton>(R.id.screen2teamsLibero2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsLibero2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP1T1 = view.findViewById<NSButton>(R.id.screen2teamsP1T1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP1T1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP1T2 = view.findViewById<NSButton>(R.id.screen2teamsP1T2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP1T2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP2T1 = view.findViewById<NSButton>(R.id.screen2teamsP2T1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP2T1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP2T2 = view.findViewById<NSButton>(R.id.screen2teamsP2T2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP2T2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP3T1 = view.findViewById<NSButton>(R.id.screen2teamsP3T1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP3T1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP3T2 = view.findViewById<NSButton>(R.id.screen2teamsP3T2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP3T2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP4T1 = view.findViewById<NSButton>(R.id.screen2teamsP4T1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP4T1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP4T2 = view.findViewById<NSButton>(R.id.screen2teamsP4T2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP4T2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP5T1 = view.findViewById<NSButton>(R.id.screen2teamsP5T1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP5T1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP5T2 = view.findViewById<NSButton>(R.id.screen2teamsP5T2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP5T2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP6T1 = view.findViewById<NSButton>(R.id.screen2teamsP6T1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP6T1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsP6T2 = view.findViewById<NSButton>(R.id.screen2teamsP6T2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsP6T2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsPlayers1 = view.findViewById<RecyclerView>(R.id.screen2teamsPlayers1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsPlayers1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsPlayers2 = view.findViewById<RecyclerView>(R.id.screen2teamsPlayers2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsPlayers2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsRot1 = view.findViewById<Button>(R.id.screen2teamsRot1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsRot1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsRot2 = view.findViewById<Button>(R.id.screen2teamsRot2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsRot2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsSet1 = view.findViewById<TextView>(R.id.screen2teamsSet1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsSet1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsSet2 = view.findViewById<TextView>(R.id.screen2teamsSet2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsSet2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsSetBt1 = view.findViewById<NSSetButton>(R.id.screen2teamsSetBt1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsSetBt1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsSetBt2 = view.findViewById<NSSetButton>(R.id.screen2teamsSetBt2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsSetBt2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsSetBt3 = view.findViewById<NSSetButton>(R.id.screen2teamsSetBt3) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsSetBt3)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsSetBt4 = view.findViewById<NSSetButton>(R.id.screen2teamsSetBt4) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsSetBt4)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsSetBt5 = view.findViewById<NSSetButton>(R.id.screen2teamsSetBt5) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsSetBt5)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsTeam1 = view.findViewById<AppCompatTextView>(R.id.screen2teamsTeam1) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsTeam1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val screen2teamsTeam2 = view.findViewById<AppCompatTextView>(R.id.screen2teamsTeam2) ?: run {
            val missingId = view.resources.getResourceName(R.id.screen2teamsTeam2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The arguments must follow the constructor's parameter order. Two views of the same type
        // given in the wrong order would still compile, but they would be wired to the wrong
        // fields.
        _binding = SetupScreenBinding(
            (view as ConstraintLayout),
            guidelineScoutBottom,
            middleNet,
            nsSetBtTeam1,
            nsSetBtTeam2,
            scoutBottomLayout,
            scoutMapBtn,
            scoutMiddleLayout,
            scoutStatsBtn,
            scoutTopLayout,
            screen2TeamsCampo1,
            screen2TeamsCampo2,
            screen2teamsAddPlayerBt1,
            screen2teamsAddPlayerBt2,
            screen2teamsAddPlayerLayout1,
            screen2teamsAddPlayerLayout2,
            screen2teamsInvertTeams,
            screen2teamsLibero1,
            screen2teamsLibero2,
            screen2teamsP1T1,
            screen2teamsP1T2,
            screen2teamsP2T1,
            screen2teamsP2T2,
            screen2teamsP3T1,
            screen2teamsP3T2,
            screen2teamsP4T1,
            screen2teamsP4T2,
            screen2teamsP5T1,
            screen2teamsP5T2,
            screen2teamsP6T1,
            screen2teamsP6T2,
            screen2teamsPlayers1,
            screen2teamsPlayers2,
            screen2teamsRot1,
            screen2teamsRot2,
            screen2teamsSet1,
            screen2teamsSet2,
            screen2teamsSetBt1,
            screen2teamsSetBt2,
            screen2teamsSetBt3,
            screen2teamsSetBt4,
            screen2teamsSetBt5,
            screen2teamsTeam1,
            screen2teamsTeam2,
        )
        return view
    }

    /**
     * Clearing the binding makes the null checks in the other methods stop touching views after
     * the view is gone. The list properties and the !! accesses would throw at that point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Wires the set gestures, bench lists, court buttons, toolbar buttons and set buttons, then
     * starts the bench refresh and the screen-update observer. It returns early if onCreateView
     * produced no binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (_binding == null) return
        callbacks?.sendCommand(LoaderCommand.START_LOADER)

        // gesture detector settings for the two set tv
        swipeListener.apply {
            // Swipe up adds one to the counter chosen by isFirstSet, swipe down subtracts one, and
            // a long press sets it to 0. Each change then runs animateSetScores so the shown
            // number follows.
            swipeUpAction = {
                if (isFirstSet) {
                    MainController.activeMatch.set1Match += 1
                } else {
                    MainController.activeMatch.set2Match += 1
                }
                animateSetScores()
            }

            swipeDownAction = {
                if (isFirstSet) {
                    MainController.activeMatch.set1Match -= 1
                } else {
                    MainController.activeMatch.set2Match -= 1
                }

                animateSetScores()
            }

            longPressAction = {
                if (isFirstSet) {
                    MainController.activeMatch.set1Match = 0
                } else {
                    MainController.activeMatch.set2Match = 0
                }

                animateSetScores()
            }
        }

        gestureDetector = GestureDetector(
            context, swipeListener
        )

        binding!!.screen2teamsAddPlayerBt1.wrapColorOnly(R.color.colorBlack)
        binding!!.screen2teamsAddPlayerBt2.wrapColorOnly(R.color.colorBlack)

        // Each RecyclerView gets its own LayoutManager, because one LayoutManager can't be
        // attached to two RecyclerViews at once.
        val layoutManager1 = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        val layoutManager2 = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        binding!!.screen2teamsPlayers1.layoutManager = layoutManager1
        binding!!.screen2teamsPlayers2.layoutManager = layoutManager2

        // apply the gesture detector to the set tv
        binding!!.screen2teamsSet1.setOnTouchListener(SetTouchListener(this, 0))
        binding!!.screen2teamsSet2.setOnTouchListener(SetTouchListener(this, 1))

        //prepara bottoni
        for (index in 0..6) {
            val playerButton1 = playersCourt1[index]
            ClickBinder.bind(
                playerButton1,
                AssignPlayerAction(
                    this, index, playerButton1
                )
            )
            playerButton1.setOnLongClickListener(
                LongClickHandler2(this, playerButton1, DEFAULT_VALUE)
            )

            val playerButton2 = playersCourt2[index]
            ClickBinder.bind(
                playerButton2,
                PlayerSelectedAction2(
                    this, index, playerButton2
                )
            )
            playerButton2.setOnLongClickListener(
                LongClickHandler2(this, playerButton2, 1)
            )
        }

        // A single listener class serves seven buttons and tells them apart by code: 0 and 1 for
        // the add-player buttons, 2 and 3 for the rotations, 4 for the map, 5 for the stats and 6
        // for inverting the teams.
        binding!!.screen2teamsAddPlayerBt1.setOnClickListener(ScoutButtonClickListener2(this, 0))
        binding!!.screen2teamsAddPlayerBt2.setOnClickListener(ScoutButtonClickListener2(this, 1))
        binding!!.screen2teamsRot1.setOnClickListener(ScoutButtonClickListener2(this, 2))
        binding!!.screen2teamsRot2.setOnClickListener(ScoutButtonClickListener2(this, 3))
        binding!!.scoutMapBtn.setOnClickListener(ScoutButtonClickListener2(this, 4))
        binding!!.scoutStatsBtn.setOnClickListener(ScoutButtonClickListener2(this, 5))
        binding!!.screen2teamsInvertTeams.setOnClickListener(ScoutButtonClickListener2(this, 6))

        // Each set button gets its position, 0 to 4, for both the click and the long-click
        // handler.
        for (i in 0..4) {
            ClickBinder.bind(setButtons[i], SetButtonClickListener(i, this))
            setButtons[i].setOnLongClickListener(
                SetLongClickListener(this, i)
            )
        }

        // Seeds the libero id from the active point's player before the bench lists are rebuilt.
        MainController.setLiberoId(MainController.activePoint.player.idGiocatore)
        // True only when invert is 0, matching the top-team rule in updateScreen.
        val showT1first = if (MainController.activePoint.invert == 0) true else false
        // The coroutine starts on Dispatchers.Default. withLoading then moves
        // RefreshPlayerListsAction onto the main thread and waits for it to finish.
        CoroutineScope(Dispatchers.Default).launch {
            withLoading(
                RefreshPlayerListsAction(
                    this@AssignPlayerScreen, showT1first
                )
            )
        }
        // The host must be Screen2b, or this cast throws. The observer is bound to the fragment's
        // view lifecycle.
        val parentActivity = activity as Screen2b
        parentActivity.viewModel.screenUpdate.observe(
            viewLifecycleOwner, ScreenObserver(this, parentActivity)
        )
    }

    /**
     * Returns the freshly built list of the five set buttons. The property's getter is renamed to
     * getSetButtonList so its JVM name does not clash with this method.
     */
    fun getSetButtons(): ArrayList<NSSetButton> {
        return setButtons
    }

    /**
     * Keeps the host as callbacks only when it implements FragmentHost. Otherwise callbacks keeps
     * its current value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentHost) callbacks = context
    }
}
