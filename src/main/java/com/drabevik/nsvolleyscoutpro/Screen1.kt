/*
 * Hosts the main tabbed screen: a ViewPager2 whose archive tab is always added, and whose
 * new-match, teams and players tabs are added only while the stored token count is positive or the
 * stored trial end is still ahead. Tabs are found through the fragment manager by the tags f0 to
 * f3, so each getter returns null when its tab was never added or created. Page changes clear the
 * highlights in the list tabs, play a sound and hide the search bar of the tab being left.
 * Fragments drive the loading header and swiping through sendCommand. onResume starts the
 * countdown timer and a background load, onPause cancels the timers, and onStop syncs pending
 * matches and drops the database listeners.
 */
package com.drabevik.nsvolleyscoutpro

import app.scout.adapters.MatchPagerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.animation.HideViewGoneAction
import app.ui.animation.ScaleImageButtonTextAction
import app.pdf.coroutines.AnimationEndListener
import app.pdf.coroutines.MediaPlayerReleaseListener
import app.pdf.coroutines.MediaPlayerStopListener
import app.pdf.coroutines.OfflineAwareActivity
import callbacks.FragmentHost
import callbacks.IntegerCallback
import callbacks.LoaderCommand
import callbacks.ScreenCallbacks
import app.callbacks.TeamSelectListener2
import app.dialogs.TeamSelectDialog2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton
import com.drabevik.nsvolleyscoutpro.databinding.ActivityScreen1Binding
import app.ui.bind
import app.firebase.FirebaseMatchController
import app.firebase.FirebasePlayerController
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.firebase.getTokens
import app.firebase.getTrial
import com.drabevik.nsvolleyscoutpro.myModels.getNomeSquadra
import app.firebase.TeamListHolder
import app.firebase.UserMxMatchesListener
import app.firebase.UserMxPlayersListener
import app.firebase.UserMxTeamsListener
import firebase.loadSettingScoutList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jalvoDex.ObservableFirstScreen
import jalvoDex.ObservableLiveMatches
import app.scout.ArchiveFragment
import app.scout.PlayersFragment
import app.scout.ScoutFragment
import app.scout.TeamsFragment
import time.TimeProvider
import app.purchase.DialogKeyListener
import app.purchase.TabSelectionListener
import app.purchase.TokenTimer
import utils.runDelayed
import java.util.Date

class Screen1 : OfflineAwareActivity(), FragmentHost,
    ScreenCallbacks, TeamSelectListener2 {


    /**
     * defaultPage is passed to TabSelectionListener when the tabs are linked to the pager.
     */
    private companion object {
        const val defaultPage = 0
    }

    /**
     * Set in onCreate before anything else reads it; any access before that throws, since the
     * property is lateinit.
     */
    lateinit var b: ActivityScreen1Binding



    /**
     * Created in onResume only when time remains, and cancelled and cleared in stopTimers on every
     * pause.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds the page being left when a new page is selected, so that tab's search bar can be
     * hidden; it is first set in onCreate from the pager's starting item.
     */
    private var currentPage = 0

    /**
     * Obtained through ViewModelProvider on this activity, so the tabs asking the activity for it
     * share one instance, which outlives configuration changes.
     */
    val firstScreenModel: ObservableFirstScreen by lazy {
        ViewModelProvider(this)[ObservableFirstScreen::class.java]
    }

    /**
     * seasonState wraps this same instance, so the archive tab and this activity read one model.
     */
    private val liveMatchesModel: ObservableLiveMatches by lazy {
        ViewModelProvider(this)[ObservableLiveMatches::class.java]
    }

    /** The archive's live-match changes, as the archive tab reads them. */
    @JvmField
    val seasonState: Lazy<ObservableLiveMatches> = lazy { liveMatchesModel }

    /** The lists model the tabs observe. */
    fun getObservableFirstScreen(): ObservableFirstScreen = firstScreenModel

    // MARK: - Page Change Listener

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        // Runs on every page switch after registration in onCreate; the starting page set before
        // registration does not play the sound.
        override fun onPageSelected(position: Int) {

            // Reset highlighted item in each fragment
            val archive = archiveFragment
            // The list tabs may not exist yet or at all, so each is reached with a null-safe call.
            archive?.clearHighlight(null)

            val teams = teamsFragment
            teams?.clearHighlight(null)
            val players = playersFragment
            players?.clearHighlight(null)

            // Play page turn sound
            val mediaPlayer = MediaPlayer.create(App.context(), R.raw.page)

            // MediaPlayer.create returns null when the player can't be made, in which case no
            // sound plays.
            mediaPlayer?.apply {
                // The completion listener is set before start so the player is handed back once
                // the sound ends.
                setOnCompletionListener(MediaPlayerReleaseListener.instance)
                start()
            }

            // Hide search bars when leaving tabs
            when (currentPage) {
                // currentPage still holds the old page here, so for example moving from 2 to 0
                // hides the teams search bar.
                2 -> teamsFragment?.hideSearchBar()
                3 -> playersFragment?.hideSearchBar()
            }

            // Updated last, after the old value has been used above.
            currentPage = position
        }
    }

    // MARK: - Fragment Access

    private val archiveFragment: ArchiveFragment?
        get() = supportFragmentManager.findFragmentByTag("f0") as? ArchiveFragment

    /**
     * Each getter looks the fragment up again on every access and casts safely, so a missing or
     * other fragment yields null.
     */
    private val playersFragment: PlayersFragment?
        get() = supportFragmentManager.findFragmentByTag("f3") as? PlayersFragment

    private val newMatchFragment: ScoutFragment?
        get() = supportFragmentManager.findFragmentByTag("f1") as? ScoutFragment

    private val teamsFragment: TeamsFragment?
        get() = supportFragmentManager.findFragmentByTag("f2") as? TeamsFragment

    // MARK: - Invite Dialog

    private fun showInviteDialog() {

        // Same null-safe sound start as on page turns, but with a stop listener on completion.
        val mediaPlayer = MediaPlayer.create(App.context(), R.raw.menu)
        mediaPlayer?.apply {
            setOnCompletionListener(MediaPlayerStopListener.instance)
            start()
        }

        // Inflated with no parent because the AlertDialog takes the view through setView below.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.my_textview_dialog, null)

        val dialog = AlertDialog
            .Builder(this, R.style.AnimDialog)
            .create()

        dialog.setTitle( getString(R.string.sendInvitation))
        dialog.setIcon(R.mipmap.ic_launcher)
        dialog.setView(dialogView)

        val message = dialogView.findViewById<TextView>(R.id.myTextViewText)
        message.text = getString(R.string.inviteString)

        val sendButton =
            dialogView.findViewById<TextView>(R.id.myTaxtViewOk)
        sendButton.text = getString(R.string.sendInvitation)

        // Opens a system chooser for the invite intent from MatchFormatter, then closes the
        // dialog.
        sendButton.bind {


            startActivity(
                Intent.createChooser(
                    MatchFormatter.inviteIntent(),
                    App.context().resources.getString(R.string.dowload)
                )
            )
            dialog.dismiss()
        }

        val cancelButton =
            dialogView.findViewById<TextView>(R.id.myTaxtViewAnnulla)

        cancelButton.bind {

            dialog.dismiss()
        }

        // The key listener is given the dialog itself, so it can act on that instance.
        dialog.setOnKeyListener(DialogKeyListener(dialog))
        dialog.show()
    }


    /** The new-match tab's invite icon opens the invite dialog. */
    fun refreshScreen() {
        // Opens the invite dialog, the same one the show_invite_dialog extra opens in onCreate.
        showInviteDialog()
    }

    /** Shows the token balance TokenCallback has just stored. */
    fun updateTokens() {
        // Does nothing when the new-match tab is absent, as it is when only the archive is shown.
        newMatchFragment?.refresh()
    }

    // MARK: - Dialog Callbacks

    override fun onDialogConfirmed(dialog: DialogFragment) {

        // The dialog is closed first whether or not the new-match tab is found.
        dialog.dismiss()

        val scout = newMatchFragment
        if (scout != null) {

            // The request code mirrors the slot: slot 1 asks with code 1, and any other slot value
            // asks with code 2, so the result can be matched to the right team.
            if (scout.teamSlot == 1) {
                scout.startActivityForResult(MatchFormatter.editTeamIntent(App.context(), ""), 1)

            } else {
                scout.startActivityForResult(MatchFormatter.editTeamIntent(App.context(), ""), 2)

            }
        }
    }

    /** The team picker's "add team" and its pick, as the picker names them. */
    override fun onAddTeam(dialog: TeamSelectDialog2) = onDialogConfirmed(dialog)

    /**
     * A chosen team takes the same path as confirmed team names, animating any button whose label
     * changed.
     */
    override fun onTeamChosen(dialog: TeamSelectDialog2) = onTeamNamesConfirmed(dialog)

    // MARK: - Back Navigation


    override fun onBackPressed() {
        // Reset highlight and close the screen
        when (b.viewPager.currentItem) {

            // For the archive, teams and players tabs the highlighted row's background is cleared
            // and the reference dropped before closing; the screen closes only when that tab's
            // fragment is found.
            0 -> {
                val archive = archiveFragment
                if (archive != null) {
                    archive.highlightedView
                        ?.setBackgroundColor(Color.TRANSPARENT)
                    archive.highlightedView = null
                    finish()
                }
            }

            2 -> {
                val teams = teamsFragment
                if (teams != null) {
                    teams.highlightedView
                        ?.setBackgroundColor(Color.TRANSPARENT)
                    teams.highlightedView = null
                    finish()
                }
            }

            3 -> {
                val players = playersFragment
                if (players != null) {
                    players.highlightedView
                        ?.setBackgroundColor(Color.TRANSPARENT)
                    players.highlightedView = null
                    finish()
                }
            }

            else -> finish()
        }
    }




    // MARK: - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be set before anything below reads b.
        super.onCreate(savedInstanceState)

        b = ActivityScreen1Binding.inflate(layoutInflater)
        setContentView(b.root)


        // Slide-in animation for loading screen header
        b.loadingScreen1.let { loadingView ->
            val height = Resources.getSystem().displayMetrics.heightPixels
            loadingView.visibility = View.VISIBLE

            // The header starts half a screen above its place and slides down over 500 ms; on a
            // 2400-pixel-tall screen it starts at -1200.
            val animation = TranslateAnimation(0f, 0f, (-height / 2).toFloat(), 0f).apply {
                duration = 500
            }

            loadingView.startAnimation(animation)
        }

        // Starts watching the connection as soon as the loading header is shown.
        connectionWarning()

        b.tabLayout.setTabTextColors(

            Color.LTGRAY,
            Color.WHITE
        )

        val viewPager = b.viewPager
        val pagerAdapter = MatchPagerAdapter(this)

        pagerAdapter.addFragment(ArchiveFragment(), resources.getString(R.string.archive))

        // Both values default to 0 when missing; with 0 tokens the tabs beyond the archive are
        // added only if now is still before the trial end.
        val sharedPreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val tokens = sharedPreferences.getLong("tokens", 0)
        val trialEnd = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getLong("trial", 0)
        val today = TimeProvider.now()
        // With no tokens and the trial over, only the archive tab is added; with 5 tokens all four
        // tabs are added whatever the trial end.
        if (tokens <= 0 && today >= trialEnd) {
        } else {
            pagerAdapter.addFragment(ScoutFragment(), resources.getString(R.string.newMatch))
            pagerAdapter.addFragment(TeamsFragment(), resources.getString(R.string.teams))
            pagerAdapter.addFragment(PlayersFragment(), resources.getString(R.string.players))

        }

        // All fragments must be added before the adapter is set and the mediator attached, since
        // the tabs are built from the adapter.
        viewPager.adapter = pagerAdapter

        // Use TabLayoutMediator to link TabLayout with ViewPager2
        TabLayoutMediator(b.tabLayout, b.viewPager,
            TabSelectionListener(pagerAdapter, defaultPage)).attach()


        val sharedPreferences2 = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val tokens2 = sharedPreferences2.getLong("tokens", 0)
        val trial2 = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getLong("trial", 0)
        val today2 = TimeProvider.now()
        // Repeats the check above on fresh reads, so the starting page matches the tabs that were
        // added.
        if (tokens2 <= 0 && today2 >= trial2) {

            // Only the archive tab exists here, so page 0 is the only choice.
            b.viewPager.setCurrentItem(0)
        } else {

            // Set the current item to "New Match"
            b.viewPager.setCurrentItem(1)
            // After the pager opens on the new-match tab, three one-shot reads under
            // users/<encoded usermail> fetch maxTeams, maxPlayers and maxMatches and store each in
            // myPrefs when the value is non-null; a null result leaves the stored value as it was.
            val callback1 = object : IntegerCallback {


                override fun onResult(integer: Int?) {
                    if (integer != null) {
                        val sharedPreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putInt("maxTeams", integer).commit()
                    }
                }
            }
            val userMxTeamsListener = UserMxTeamsListener(callback1)
            // addListenerForSingleValueEvent delivers the value once and then detaches by itself,
            // so no removal is needed later.
            FirebaseDatabase.getInstance().reference.child("users").child(MatchFormatter.encodeKey(sharedPreferences2.getString("usermail", "") ?: "")).child("maxTeams").addListenerForSingleValueEvent(userMxTeamsListener)

            val callback2 = object : IntegerCallback {
                override fun onResult(integer: Int?) {
                    if (integer != null) {
                        val sharedPreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putInt("maxPlayers", integer).commit()
                    }
                }
            }
            val userMxPlayersListener = UserMxPlayersListener(callback2)
            FirebaseDatabase.getInstance().reference.child("users").child(MatchFormatter.encodeKey(sharedPreferences2.getString("usermail", "") ?: "")).child("maxPlayers").addListenerForSingleValueEvent(userMxPlayersListener)

            val callback3 = object : IntegerCallback {
                override fun onResult(integer: Int?) {
                    if (integer != null) {
                        val sharedPreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putInt("maxMatches", integer).commit()
                    }
                }
            }
            val userMxMatchesListener = UserMxMatchesListener(callback3)
            FirebaseDatabase.getInstance().reference.child("users").child(MatchFormatter.encodeKey(sharedPreferences2.getString("usermail", "") ?: "")).child("maxMatches").addListenerForSingleValueEvent(userMxMatchesListener

            )
        }


        // Set current page and register ViewPager page change callback
        currentPage = b.viewPager.currentItem
        // Registered after the starting item is set, and unregistered in onDestroy.
        b.viewPager.registerOnPageChangeCallback(pageChangeListener)


        // When the launching intent asks for it, the invite dialog opens straight away.
        val showInviteDialog = intent.getBooleanExtra("show_invite_dialog", false)


        if (showInviteDialog) {
            showInviteDialog()

        }



    }

    override fun onResume() {
        super.onResume()

        // Calculate remaining time for the countdown
        val today = Date()
        // The trial end takes precedence: if now is before it, the timer runs until it; otherwise,
        // if now is before getTokens, until that; otherwise 0. With a trial ending 60000 ms from
        // now, the timer gets 60000 ms.
        val remainingMillis =
                if (TimeProvider.now() < getTrial()) getTrial() - today.time
                else if (TimeProvider.now() < getTokens()) getTokens() - today.time
                else 0L

        // No timer is started when no time remains, so stopTimers may find none to cancel.
        if (remainingMillis != 0L) {
            countDownTimer = TokenTimer(this,   remainingMillis).start()
        }

        // Reset team IDs

        MainController.setTeam1Id("team1")
        // Both team ids are reset to fixed placeholders on every resume.
        MainController.setTeam2Id("team2")

        // Run deferred initialization
        CoroutineScope(
            Dispatchers.Default

        ).launch {
            // The settings and match list load off the main thread, one after the other, before
            // the new-match tab is refreshed.
            loadSettingScoutList()

            FirebaseMatchController.loadMatchList()

            // The refresh is switched to the main dispatcher because it touches the fragment's
            // views.
            CoroutineScope(
                Dispatchers.Main
            ).launch {
                newMatchFragment?.let {
                        fragment ->

                    fragment.refresh()
                }



            }

        }
    }


    /**
     * Pending matches are synced on each stop, before the listeners are dropped.
     */
    override fun onStop() {
        super.onStop()

        FirebaseMatchController.syncPendingMatches()

        // The team listener, if one is held, is removed from teams/<userid>, and the holder is
        // cleared so the next stop does not try again.
        TeamListHolder.teamListener?.let { listener ->
            FirebaseDatabase
                .getInstance()
                .reference
                .child("teams")
                .child(
                    App.context()
                        .getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                        .getString("userid", "") ?: ""
                )
                .removeEventListener(listener)

            TeamListHolder.teamListener = null
        }

        FirebasePlayerController.removeListener()
    }

    // MARK: - Team Name Updates

    override fun onTeamNamesConfirmed(dialog: DialogFragment) {

        // The dialog is closed first, and the buttons are only touched when the new-match tab
        // exists.
        dialog.dismiss()

        val scout = newMatchFragment
        if (scout != null) {

            // Animate team 1 button only if name actually changed
            if (
                    (scout.binding.scoutTeam1).getText() !=
                    MainController.getTeam1().getNomeSquadra()
            ) {
                val button = scout.binding.scoutTeam1 as NSImageButton
                val newName = MainController.getTeam1().getNomeSquadra()

                // Squashes the button vertically from full height to zero around its center over
                // 200 ms.
                val animation = ScaleAnimation(
                    1f, 1f,
                    1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 200
                }

                button.startAnimation(animation)

                // The listener is set right after the animation starts; the text change and
                // restore are left to the end action, which is given the button and the new name.
                animation.setAnimationListener(AnimationEndListener().apply {
                    endAction = ScaleImageButtonTextAction(button, newName)
                })
            }

            // Animate team 2 button only if name actually changed
               if ((
                            scout.binding.scoutTeam2).getText() !=
                    MainController.getTeam2().getNomeSquadra()
            ) {
                val button = scout.binding.scoutTeam2 as NSImageButton
                val newName = MainController.getTeam2().getNomeSquadra()


                val animation = ScaleAnimation(
                    1f, 1f,
                    1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 200
                }

                button.startAnimation(animation)

                animation.setAnimationListener(AnimationEndListener().apply {
                    endAction = ScaleImageButtonTextAction(button, newName)
                })
            }
        }
    }

    // MARK: - Cleanup

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        b.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onPause() {
        super.onPause()
        // Timers stop on every pause and start again in onResume with a fresh remaining time.
        stopTimers()
    }

    // MARK: - Helper Methods

    private fun connectionWarning() {

        // The check is first started on the IO dispatcher.
        CoroutineScope(
            Dispatchers.IO
        ).launch {
            observeConnection()
        }
    }

    private fun observeConnection() {
        // Each check that reports no connection starts another from the main dispatcher, so
        // checking repeats until a check reports a connection.
        MatchFormatter.checkConnection { isConnected ->
            if (!isConnected) {
                CoroutineScope(
                    Dispatchers.Main
                ).launch {
                    observeConnection()
                }
            }
        }
    }

    override fun sendCommand(command: LoaderCommand) {

        when (command) {

            LoaderCommand.SWIPABLE -> {
                setSwipeEnabled(true)
            }

            // Swiping stays off for 200 ms and is then turned back on with no further command.
            LoaderCommand.UNSWIPABLE -> {
                setSwipeEnabled(false)

                // Re-enable swiping after a short pause
                runDelayed({
                    setSwipeEnabled(true)
                }, 200L)
            }

            LoaderCommand.START_LOADER -> {
                // The slide-in is skipped when the header is already showing, but the new-match
                // controls are still turned off and the connection watch restarted each time.
                if (b.loadingScreen1.visibility == View.GONE) {
                    b.loadingScreen1.let { loadingView ->
                        val height = Resources.getSystem().displayMetrics.heightPixels
                        loadingView.visibility = View.VISIBLE

                        val animation = TranslateAnimation(
                            0f, 0f,
                            (-height / 2).toFloat(), 0f
                        ).apply {
                            duration = 500
                        }

                        loadingView.startAnimation(animation)
                    }
                }

                newMatchFragment?.setControlsEnabled(false)
                connectionWarning()
            }

            LoaderCommand.STOP_LOADER -> {
                b.loadingScreen1.let { loadingView ->
                    val height = Resources.getSystem().displayMetrics.heightPixels

                    // When the header is showing, it slides up half a screen over 500 ms and the
                    // end action given to HideViewGoneAction runs once the animation ends; the
                    // new-match controls are turned back on either way.
                    if (loadingView.visibility == View.VISIBLE) {
                        val animation = TranslateAnimation(
                            0f, 0f,
                            0f, (-height / 2).toFloat()
                        )
                        animation.duration = 500
                        loadingView.startAnimation(animation)

                        val listener = AnimationEndListener().apply {
                            endAction = HideViewGoneAction(loadingView)
                        }

                        animation.setAnimationListener(listener)
                    }
                }

                newMatchFragment?.setControlsEnabled(true)
            }


        }
    }

    private fun setSwipeEnabled(enabled: Boolean) {
        // Turns user swiping on or off while leaving page changes made in code alone.
        b.viewPager.isUserInputEnabled = enabled
    }

    private fun stopTimers() {
        // Cancels both the new-match tab's countdown and this screen's timer, then drops the timer
        // reference.
        newMatchFragment?.cancelCountdown()
        countDownTimer?.cancel()
        countDownTimer = null
    }




}
