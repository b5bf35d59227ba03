package com.drabevik.nsvolleyscoutpro

import app.scout.adapters.MatchPagerAdapter
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.animation.HideViewGoneAction
import com.google.android.material.tabs.TabLayoutMediator
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Point
import app.pdf.coroutines.MediaPlayerReleaseListener
import app.pdf.coroutines.OfflineAwareActivity
import app.firebase.ArtificialIntelligence
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.databinding.ActivityScreen1Binding
import app.scout.Screen2ScoutResumeTask
import app.scout.Screen2Teams
import app.scout.ScoutFragment4
import app.purchase.AnimationHelper
import app.purchase.TabSelectionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callbacks.FragmentHost
import callbacks.LoaderCommand
import viewmodels.ObservableMatch

/**
 * Second screen of the application, showing a match tab and a scout tab.
 *
 * @constructor Empty constructor, required for Android activity lifecycle.
 */
class Screen2 : OfflineAwareActivity(), FragmentHost {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivityScreen1Binding

    /** The screen's views, for the court that pauses paging while a stroke is drawn. */
    val b: ActivityScreen1Binding get() = binding

    val viewModel: ObservableMatch by lazy {
        ViewModelProvider(this)[ObservableMatch::class.java]
    }

    var currentPage = 0

    /**
     * Plays a page sound on each page change and refreshes the fragment of the selected page
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position

            // MediaPlayer.create returns null when the player cannot be created, so every call
            // below uses a safe call and a missing sound never blocks the page change. A new
            // player is made on each selection; releasing it is left to the completion listener.
            var mp = MediaPlayer.create(App.appContext(), R.raw.page)
            mp?.setOnCompletionListener(MediaPlayerReleaseListener.instance)
            mp?.start()

            if(currentPage == 0) {
                // "f0" and "f1" are the tags ViewPager2's FragmentStateAdapter gives by default to
                // the fragments at positions 0 and 1. If the adapter sets its own item ids, these
                // lookups return null and the refresh is skipped without error.
                val f = supportFragmentManager.findFragmentByTag("f0") as? Screen2Teams
                f?.refreshScreen()
            }else{
                // The fragment lookup runs on the main thread and only the resume task moves to
                // IO. Code in that task that touches views has to post back to the main thread
                // itself.
                CoroutineScope(Dispatchers.Main).launch{
                    val f = supportFragmentManager.findFragmentByTag("f1") as? ScoutFragment4
                    f?.let {
                        withContext(Dispatchers.IO) {
                            val t = Screen2ScoutResumeTask(it)
                            t.run()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the back button press event. Updates the match statistics in the background,
     * then lets the back press dispatcher handle the back navigation.
     */
    override fun onBackPressed() {

        // The stats update runs on IO so that the back press does not block the UI thread.
        // Navigation happens only when updateMatchStats calls its callback, so if the update never
        // calls back, the screen stays open.
        CoroutineScope(Dispatchers.IO).launch {
            val match = MainController.activeMatch
            val mPoints: ArrayList<Point> = MainController.allPoints
            ArtificialIntelligence.updateMatchStats(0, match, mPoints) {
                // This calls the dispatcher, not super.onBackPressed(), so other registered back
                // callbacks still get their turn.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Initializes the Screen2 activity. This method is called when the activity is first created.
     * It inflates the view with the binding and sets up the ViewPager with MatchPagerAdapter to manage
     * the fragments for displaying different sections of the match data. It also sets up the
     * TabLayout for easy navigation between the sections.
     *
     * @param savedInstanceState The saved instance state of the activity, if available.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScreen1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE)
        binding.viewPager.adapter = MatchPagerAdapter(this).apply {
            addFragment(Screen2Teams(), resources.getString(R.string.match))
            addFragment(ScoutFragment4(), resources.getString(R.string.scout))
        }

        binding.tabLayout.let {
            // The TabLayoutMediator has to be attached after the adapter is set, because it reads
            // the page count and titles from that adapter. The last argument to
            // TabSelectionListener is 1 here and 2 in Screen2b.
            TabLayoutMediator(it, binding.viewPager, TabSelectionListener(
                binding.viewPager.adapter as MatchPagerAdapter, 1)).attach()
        }
        // Position 0 is already the first page, so onPageSelected does not run for it here. The
        // callback is registered on the next line, so this call does not play the sound or refresh
        // the teams fragment.
        binding.viewPager.setCurrentItem(DEFAULT_INDEX)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Called when the activity is paused. Overrides the default implementation to update the match's
     * live status in the controller by passing the ID of the active match and the timestamp 0.
     */
    public override fun onPause() {
        super.onPause()
        // A timestamp of 0 marks the match as no longer live while the screen is in the
        // background; onResume sets it live again.
        FirebaseMatchController.setMatchLive(MainController.activeMatch.idMatch, 0)
    }

    /**
     * Called when the activity is resumed.
     * This method is an override of the `onResume()` method in the parent class.
     * It calls the super implementation of `onResume()` and updates the match's live status
     * using the `FirebaseMatchController` object.
     * The match ID is obtained from `MainController.activeMatch.idMatch` and the current time
     * is passed as an argument to indicate that the match is now live.
     * This allows the app to automatically update the live status of the match whenever the
     * activity is resumed.
     */
    public override fun onResume() {
        super.onResume()
        // The wall-clock time in milliseconds is written on every resume, including the first one
        // after onCreate.
        FirebaseMatchController.setMatchLive(
            MainController.activeMatch.idMatch,
            System.currentTimeMillis()
        )
    }

    /**
     * Callback method that is invoked when the loading state of the fragment changes.
     *
     * @param loaderCommand the new loading state command
     */
    override fun sendCommand(loaderCommand: LoaderCommand) {
        when (loaderCommand) {
            LoaderCommand.START_LOADER -> {

                val loadingScreen = binding.loadingScreen1
                // This uses the system display height, not the window height. On a 2000 px tall
                // screen, the panel slides from -1000 px to its resting place.
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                // Create the translate animation for the loading screen relative to its bottom position
                val translateAnimation = TranslateAnimation(0f, 0f, (-screenHeight / 2).toFloat(), 0f).apply {
                    // Set the duration for the animation
                    duration = 500L
                }

                // Start the translate animation
                loadingScreen.apply {
                    // Set the visibility of the loading screen immediately before the animation
                    if (visibility == View.GONE) {
                        visibility = View.VISIBLE
                        startAnimation(translateAnimation)
                    }
                }
            }

            LoaderCommand.UNSWIPABLE -> {
                // Paging stays enabled on this screen
            }

            LoaderCommand.SWIPABLE -> {
                // Paging stays enabled on this screen
            }

            LoaderCommand.STOP_LOADER -> {

                val loadingScreen = binding.loadingScreen1
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                // Slide the loading screen out only while it is visible
                loadingScreen.apply {
                    // HIDE does nothing unless the panel is VISIBLE. The endAction sets it to GONE
                    // after the slide, which lets the next SHOW pass its GONE check.
                    if (visibility == View.VISIBLE) {
                        // Create the translate animation for the loading screen relative to its bottom position
                        val translateAnimation = TranslateAnimation(0f, 0f, 0f, (-screenHeight / 2).toFloat())

                        /* Implement the AnimationListener
                           to set the loading screen to GONE at the end of the translate animation */
                        translateAnimation.setAnimationListener(
                            AnimationHelper.startSlideAnimation(
                                translateAnimation,
                                500L,
                                loadingScreen,
                                translateAnimation
                            ).also { it.endAction = HideViewGoneAction(loadingScreen) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Called when the activity is being destroyed.
     * It also unregisters the ViewPager's pageChangeCallback.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The callback is an inner object that holds a reference to this activity, so it is
        // removed here when the activity is destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
