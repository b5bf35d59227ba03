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
import app.scout.ResumeMatchTask
import app.scout.ScoutFragment3
import app.scout.ScoutTeamsFragment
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
 * Variant of the second screen with a match tab and a scout tab, whose paging
 * can be enabled and disabled by its fragments.
 */
class Screen2b : OfflineAwareActivity(), FragmentHost {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivityScreen1Binding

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

            // A null from MediaPlayer.create is tolerated through the safe calls, and the player
            // is released by the shared completion listener.
            var mp = MediaPlayer.create(App.appContext(), R.raw.page)
            mp?.setOnCompletionListener(MediaPlayerReleaseListener.instance)
            mp?.start()

            if(currentPage == 0) {
                // "f0" and "f1" are the default FragmentStateAdapter tags for positions 0 and 1.
                // This only works while the adapter keeps the default item ids.
                val f = supportFragmentManager.findFragmentByTag("f0") as? ScoutTeamsFragment
                f?.updateScreen()
            }else{
                // The filter text is cleared before the scout tab resumes, so ResumeMatchTask
                // starts with no filter carried over from an earlier visit.
                MainController.setFilterText("")
                // The lookup runs on the main thread and the task runs on IO. Any UI work inside
                // ResumeMatchTask has to switch back to the main thread itself.
                CoroutineScope(Dispatchers.Main).launch{
                    val f = supportFragmentManager.findFragmentByTag("f1") as? ScoutFragment3
                    f?.let {
                        withContext(Dispatchers.IO) {
                            ResumeMatchTask.run(it)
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

        // Create a new coroutine scope in the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {

            // Get the active match from the main controller and all points of the match
            val match = MainController.activeMatch
            // The match and the point list are read on the IO thread at the moment the back press
            // happens.
            val mPoints: ArrayList<Point> = MainController.allPoints



            // Update the match stats with the retrieved data
            ArtificialIntelligence.updateMatchStats(0, match, mPoints) {
                // Back navigation waits for updateMatchStats to invoke this callback. If the
                // callback is never called, the activity does not close.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Initializes the activity. This method is called when the activity is created.
     * It sets the content view to the root of the binding and initializes the binding variable.
     * It also sets up the ViewPager2 for displaying two fragments.
     * @param savedInstanceState A Bundle object that contains saved state data for the activity.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScreen1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE)
        binding.viewPager.adapter = MatchPagerAdapter(this).apply {
            addFragment(ScoutTeamsFragment(), resources.getString(R.string.match))
            addFragment(ScoutFragment3(), resources.getString(R.string.scout))
        }

            binding.tabLayout.let {
                // The mediator is attached after the adapter is set, because it builds the tabs
                // from that adapter's page count.
                TabLayoutMediator(it, binding.viewPager, TabSelectionListener(
                    binding.viewPager.adapter as MatchPagerAdapter, 2)).attach()
            }

            // Because the callback is registered afterwards, this initial selection of page 0
            // plays no sound and does not call updateScreen.
            binding.viewPager.setCurrentItem(DEFAULT_INDEX)
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }

    /**
     * Called when the activity is paused. Overrides the default implementation to update the match's
     * live status in the controller by passing the ID of the active match and the timestamp 0.
     */
    public override fun onPause() {
        super.onPause()
        // A timestamp of 0 clears the live marker while the screen is paused.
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
        // The current epoch milliseconds are written on each resume to mark the match live again.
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
                // The slide covers half the system display height. For 2400 px, the panel starts
                // 1200 px above its position.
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
                // Swiping is turned off only for user input; setCurrentItem still changes the page
                // in code. Each DISABLE needs a matching ENABLE.
                setPagingEnabled(false)
            }

            LoaderCommand.SWIPABLE -> {
                setPagingEnabled(true)
            }

            LoaderCommand.STOP_LOADER -> {

                val loadingScreen = binding.loadingScreen1
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                // Slide the loading screen out only while it is visible
                loadingScreen.apply {
                    // Only a VISIBLE panel slides out. HideViewGoneAction sets it to GONE at the
                    // end, which re-arms the GONE check used by SHOW.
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
     * Fragments call this through DISABLE and ENABLE; the tabs themselves are not disabled by it.
     */
    fun setPagingEnabled(enabled: Boolean) {
        binding.viewPager.isUserInputEnabled = enabled
    }

    /**
     * Called when the activity is being destroyed.
     * It also unregisters the ViewPager's pageChangeCallback.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The callback object captures this activity, so it is unregistered here when the activity
        // is destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
