/*
 * Hosts a two-page match screen, a scouting page and a stats page in a ViewPager2 with tabs, and
 * keeps both in step with a match and its points in Firebase Realtime Database. Live data comes
 * through two listeners. One is on the match record: it stores the match in MainController and
 * refreshes the scout page's set number and score. The other is a child listener on the match's
 * points: it adds, selects or removes entries in the scout page's point history and passes each
 * changed point to the stats page. onResume attaches only the match listener, the points listener
 * is attached only by the "1" command, and onPause and onDestroy detach both, while string
 * commands or integer results slide a loading overlay in and out.
 */
package com.drabevik.nsvolleyscoutpro

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.viewpager2.widget.ViewPager2
import app.scout.adapters.MatchPagerAdapter
import app.ui.animation.ButtonAnimations
import app.ui.animation.HideViewGoneAction
import app.pdf.coroutines.AnimationEndListener
import app.pdf.coroutines.MediaPlayerReleaseListener
import app.pdf.coroutines.OfflineAwareActivity
import callbacks.IntegerCallback
import callbacks.MatchCallback
import app.callback.PointCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.ValueEventListener
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Point
import app.firebase.ArtificialIntelligence
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import app.firebase.PointChildListener
import com.drabevik.nsvolleyscoutpro.databinding.ActivityScreen1Binding
import app.scout.GeneralStatsFragment
import app.scout.ScoutFragment2
import app.scout.UpdateSetNumAction
import app.firebase.MatchFormatter
import utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.purchase.PointUtils
import app.purchase.TabSelectionListener
import app.scout.ClearPanelAction

class Screen3 : OfflineAwareActivity(), IntegerCallback {
    /**
     * Set in onCreate; the methods that touch views read it, so they must not run before onCreate.
     */
    lateinit var binding: ActivityScreen1Binding
    /**
     * Non-null only while the points child listener is registered; attachListeners checks it to
     * avoid registering twice, and detachListeners uses it for removal and then clears it.
     */
    var pointsListener: ChildEventListener? = null
    /**
     * Holds the handle returned by FirebaseMatchController; only its nullness is read here, as the
     * guard against starting the match listener twice.
     */
    var matchListener: ValueEventListener? = null
    val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Plays the page sound on each page change; create returns null if the player cannot
            // be prepared, and then nothing plays. The shared completion listener is set before
            // start so it is in place when playback ends.
            MediaPlayer.create(App.context(), R.raw.page)?.apply {
                setOnCompletionListener(MediaPlayerReleaseListener.instance)
                start()
            }
            // The scout page's video state is reset on every page change, in either direction.
            getScoutFragment()?.resetVideoState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScreen1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE)
        // The scout page is added first and the stats page second; getScoutFragment and
        // getStatsFragment look them up by the tags "f0" and "f1", so this order must match those
        // tags.
        val adapter = MatchPagerAdapter(this).apply {
            addFragment(
                ScoutFragment2(),
                resources.getString(R.string.scout)
            )
            addFragment(
                GeneralStatsFragment().apply {
                    headersUpdated = false },
                resources.getString(R.string.stats)
            )
        }
        binding.viewPager.adapter = adapter
        // TabSelectionListener is the strategy that configures each tab for its page position;
        // attach() builds the tabs from the adapter's pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabSelectionListener(
            adapter, 3)
        ).attach()
        binding.viewPager.setCurrentItem(0)
        // Registered after the first page is set, and unregistered in onDestroy.
        binding.viewPager.registerOnPageChangeCallback(pageListener)

    }

    // "1"/"0" attach/detach the listeners, "loading"/"stopLoading" move the loading screen,
    // any other value is the id of a point to refresh in the stats.
    fun onItemReceived(idItem: String) {
        // Every known command returns early; only an unmatched value falls through to the point
        // refresh at the end.
        when (idItem) {
            "1" -> {
                // Passing true also attaches the points listener, which onResume never does.
                attachListeners(true)
                return
            }
            "0" -> {
                detachListeners()
                return
            }
            "loading" -> {
                val view = binding.loadingScreen1
                // The offset is half of the full screen height from system resources, computed in
                // integer math. For 2400 px the overlay starts 1200 px above its place; for an odd
                // 2341 px it starts 1170 px above.
                val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                view.visibility = View.VISIBLE
                val animation = TranslateAnimation(0f, 0f, (-heightPixels / 2).toFloat(), 0f)
                animation.duration = 500L
                view.startAnimation(animation)
                return
            }
            "stopLoading" -> {
                val view = binding.loadingScreen1
                val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                // Hiding animates only an overlay that is currently visible, so a stop without a
                // prior start does nothing.
                if (view.visibility == View.VISIBLE) {
                    val animation = TranslateAnimation(0f, 0f, 0f, (-heightPixels / 2).toFloat())
                    animation.duration = 500L
                    view.startAnimation(animation)
                    // Visibility is changed only by HideViewGoneAction when the 500 ms slide ends,
                    // so the overlay stays drawn while it moves up.
                    val animationListener = AnimationEndListener()
                    animationListener.setEndAction(HideViewGoneAction(view))
                    animation.setAnimationListener(animationListener)
                }
                return
            }
        }
        // Any other value is treated as a point id: the point is fetched from MainController and
        // handed to the stats page, and the call is skipped if that page does not exist yet.
        getStatsFragment()?.updateSinglePoint(MainController.getPointById(idItem))
    }

    /** The name the scout page uses for onItemReceived. */
    fun handleCommand(command: String) = onItemReceived(command)

    /** Live follow switched on ("1") or off ("0") by the cloud button. */
    fun updateLiveStatus(status: String) = onItemReceived(status)

    override fun onBackPressed() {
        val userId = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "")
        // Only the match owner, matched against the user id saved in preferences, recomputes the
        // match stats before leaving; anyone else goes back at once.
        if (MainController.activeMatch.owner == (userId ?: "")) {
             // The stats work runs off the main thread, and back navigation is passed as
             // onFinished, so the screen closes only when updateMatchStats calls it.
             CoroutineScope(Dispatchers.Default).launch {
                 val fullPoints = MainController.allPoints
                val activeMatch = MainController.activeMatch
                val onFinished = {
                    onBackPressedDispatcher.onBackPressed()
                }
                ArtificialIntelligence.updateMatchStats(
                    0,
                    activeMatch,
                    fullPoints,
                    onFinished
                )
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        val activeMatch = MainController.activeMatch
        // Only the match listener is reattached here (doLoad false); the points listener removed
        // in onPause comes back only when the "1" command arrives.
        if (MainController.isMatchActive(activeMatch.idMatch)) {
            attachListeners(false)
        }
    }

    /**
     * Integer form of the loading commands: -1 shows the overlay, any other value hides it, and
     * null does nothing.
     */
    override fun onResult(isLoading: Int?) {
        isLoading?.let {
            val view = binding.loadingScreen1
            val show = it == -1
            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
            if (show) {
                view.visibility = View.VISIBLE
                val animation = TranslateAnimation(0f, 0f, (-heightPixels / 2).toFloat(), 0f)
                animation.duration = 500L
                view.startAnimation(animation)
            } else if (view.visibility == View.VISIBLE) {
                val animation = TranslateAnimation(0f, 0f, 0f, (-heightPixels / 2).toFloat())
                animation.duration = 500L
                view.startAnimation(animation)
                val animationListener = AnimationEndListener()
                animationListener.setEndAction(HideViewGoneAction(view))
                animation.setAnimationListener(animationListener)
            }
        }
    }

    fun attachListeners(doLoad: Boolean?) {
        // The match listener is created once; while matchListener is non-null, later calls skip
        // this block.
        if (matchListener == null) {
            val listener = object : MatchCallback{
                override fun onMatch(match: Match?) {
                    match?.let { m ->
                        MainController.setMatch(m) // Update match in MainController
                        // The scout page is updated only while its view binding exists; matches
                        // that arrive while its view is gone are still stored in MainController
                        // but not shown.
                        getScoutFragment()?.takeIf { fragment -> fragment.binding != null }?.apply {
                            // Compares the set of the match's active point with the set the page
                            // shows; a change schedules UpdateSetNumAction after 50 ms instead of
                            // running it inline.
                            if (MainController.activeMatch.activePoint.setNum != activePoint.setNum) {
                                CoroutineUtils.postDelayed(UpdateSetNumAction(this),50) // Update set number only if set number changed
                            }
                            // If the match's active point is not in the page's history list, the
                            // score labels show the match's score; otherwise they show the score
                            // of the page's own selected point.
                            if (storicoIdList.indexOf(MainController.activeMatch.activePoint.idPoint) == -1) {
                                binding!!.scoreA.text=MainController.activeMatch.activePoint.puntiA.toString()
                                binding!!.scoreB.text=MainController.activeMatch.activePoint.puntiB.toString()
                            } else {
                                binding!!.scoreA.text = activePoint.puntiA.toString()
                                binding!!.scoreB.text = activePoint.puntiB.toString()
                            }
                            // updateScores runs in both cases, after the labels are set.
                            updateScores()
                        }
                    }
                }
            }

            matchListener = FirebaseMatchController.startSingleMatchListener(
                MainController.activeMatch.idMatch,
                 listener
            )
        }
        // A doLoad of null or false skips the points listener entirely.
        if (doLoad == true) {
            if (pointsListener == null) {
                val activeMatch = MainController.activeMatch
                val c: PointCallback = object : PointCallback {
                    override fun onPointChanged(point: Point, isNew: Boolean) {
                        val scoutFragment = getScoutFragment()
                        // return@update leaves only this run block, so the stats update after it
                        // runs for every point from any set, even when the scout page is skipped.
                        run update@{
                            if (scoutFragment != null && scoutFragment.binding != null) {
                                // Il punto puo' provenire da un set diverso da quello visualizzato: per questo
                                // confrontiamo i setNum e aggiorniamo solo se sono uguali.
                                val setNum = scoutFragment.activePoint.setNum
                                val pointSetNum = point.setNum
                                if (pointSetNum == setNum) {
                                    // This is the index of the point selected before the change,
                                    // read before the list is modified; it is used later to redraw
                                    // that row once a new point takes over.
                                    val indexActive = scoutFragment.storicoIdList.indexOf(scoutFragment.activePoint.idPoint)
                                    // rotA and rotB are assigned exactly once on each path that
                                    // reaches the button styling.
                                    val rotA:Int
                                    val rotB:Int
                                    if (isNew) {
                                        // A new id is appended and reported as inserted at the
                                        // end; an id already in the list is passed to
                                        // PointUtils.selectPointIndex instead.
                                        if (scoutFragment.storicoIdList.indexOf(point.idPoint) == -1) {
                                            scoutFragment.storicoIdList.add(point.idPoint)
                                            scoutFragment.storicoAdapter.notifyItemInserted(
                                                scoutFragment.storicoIdList.size - 1
                                            )
                                        }
                                        else {
                                            PointUtils.selectPointIndex(
                                                point,
                                                scoutFragment.storicoIdList,
                                                scoutFragment.storicoAdapter
                                            )
                                        }
                                        // Verifichiamo se il punto e' l'ultimo.
                                        val isLastPoint = scoutFragment.storicoIdList.indexOf(point.idPoint) == scoutFragment.storicoIdList.size - 1
                                        // Example: history [a, b] and new point c becomes [a, b,
                                        // c]. Point c is at index 2, which equals size - 1, so it
                                        // becomes the active point and the selected row.
                                        if (isLastPoint){
                                            scoutFragment.activePoint = point
                                            scoutFragment.storicoAdapter.setSelectedId(scoutFragment.activePoint.idPoint)
                                        }
                                        else return@update // Se il punto non e' l'ultimo aggiorniamo solo le statistiche.
                                        // Redraws the previously selected row, then scrolls the
                                        // history to the new active point.
                                        scoutFragment.storicoAdapter.notifyItemChanged(indexActive)
                                        scoutFragment.binding!!.recycleStorico.scrollToPosition(
                                            scoutFragment.storicoIdList.indexOf(
                                                scoutFragment.activePoint.idPoint
                                            )
                                        )
                                        // Set rotA
                                        rotA = scoutFragment.activePoint.rotA
                                        rotB = scoutFragment.activePoint.rotB
                                        // The pair of style codes passed to the two rotation
                                        // buttons depends on whether the active point's invert
                                        // value is 0.
                                        if (scoutFragment.activePoint.invert == 0) {
                                            ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot1,rotA,11)
                                            ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot2,rotB,22)
                                        } else {
                                            ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot1,rotA,12)
                                            ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot2,rotB,21)
                                        }
                                    } else { // !isNew
                                        // A removed point that is not in the history leaves the
                                        // scout page untouched.
                                        val position = scoutFragment.storicoIdList.indexOf(point.idPoint)
                                        if (position == -1) return@update
                                        // Rimuoviamo il punto dalla lista.
                                        scoutFragment.storicoIdList.removeAt(position)
                                        scoutFragment.storicoAdapter.notifyItemRemoved(position)
                                        // Example: history [a, b, c] with c active. Removing c
                                        // leaves [a, b], b becomes active, and its row at index 1
                                        // is redrawn and scrolled to.
                                        if (scoutFragment.activePoint.idPoint == point.idPoint && scoutFragment.storicoIdList.isNotEmpty()) {
                                            scoutFragment.activePoint =
                                                MainController.getPointById(scoutFragment.storicoIdList[scoutFragment.storicoIdList.size - 1])
                                            scoutFragment.storicoAdapter.setSelectedId(scoutFragment.activePoint.idPoint)
                                            scoutFragment.storicoAdapter.notifyItemChanged(scoutFragment.storicoIdList.size - 1)
                                            scoutFragment.binding!!.recycleStorico.scrollToPosition(
                                                scoutFragment.storicoIdList.size - 1
                                            )
                                            // Set rotA
                                            rotA = scoutFragment.activePoint.rotA
                                            rotB = scoutFragment.activePoint.rotB
                                            if (scoutFragment.activePoint.invert == 0) {
                                                ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot1,rotA,11)
                                                ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot2,rotB,22)
                                            } else {
                                                ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot1,rotA,12)
                                                ButtonAnimations.styleNumberButton(scoutFragment.binding!!.titoloRot2,rotB,21)
                                            }
                                        } else {
                                            // When a non-active point is removed the panel stays
                                            // as it is; only an emptied history clears it.
                                            if (scoutFragment.storicoIdList.isEmpty()) {
                                                ClearPanelAction(scoutFragment).invoke()
                                            }
                                            return@update
                                        }
                                    } // else isNew
                                    // Reached only when the active point changed, either to a new
                                    // last point or to a replacement after a removal, so the extra
                                    // panel and drawing are rebound to that point.
                                    MatchFormatter.bindScoutExtra(scoutFragment.activePoint,scoutFragment.binding!!.scoutExtra1)
                                    scoutFragment.updateDrawingView()
                                }
                            }
                        }
                        getStatsFragment()?.updateSinglePoint(point)
                    }
                }
                // The wrapper receives the match as it was when the listener was attached, and it
                // is registered under points/<match id>; detachListeners removes it from the path
                // built from the active match id.
                val listener = PointChildListener(activeMatch, c)
                FirebaseDatabase.getInstance().reference.child("points").child(activeMatch.idMatch)
                    .addChildEventListener(listener)
                pointsListener = listener
            }
        }
    }

    fun detachListeners(){
        val idMatch = MainController.activeMatch.idMatch
        pointsListener?.let {
            FirebaseDatabase.getInstance().reference.child("points").child(idMatch).removeEventListener(it)
        }
        // The match listener is stopped by match id on every call, whether or not one was started
        // here.
        FirebaseMatchController.stopSingleMatchListener(MainController.activeMatch.idMatch)
        // Clearing both fields lets the next attachListeners call register fresh listeners.
        pointsListener=null
        matchListener=null
    }


    override fun onDestroy() {
        super.onDestroy()
        // onPause has usually detached already; because the field was cleared, the points removal
        // is skipped this second time.
        detachListeners()
        binding.viewPager.unregisterOnPageChangeCallback(pageListener)
    }

    override fun onPause() {
        super.onPause()
        // The video state is reset and both listeners are removed whenever the screen leaves the
        // foreground.
        getScoutFragment()?.resetVideoState()
        detachListeners()
    }
    /**
     * Returns null when no fragment has that tag yet or it has another type, so callers use safe
     * calls.
     */
    fun getStatsFragment(): GeneralStatsFragment? =
        supportFragmentManager.findFragmentByTag("f1") as? GeneralStatsFragment
    fun getScoutFragment(): ScoutFragment2? =
        supportFragmentManager.findFragmentByTag("f0") as? ScoutFragment2
}
