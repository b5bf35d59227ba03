/*
 * Base activity that adds an offline warning banner and a display-cutout backdrop around each
 * subclass's layout. onCreate registers an OfflineStatusObserver for the activity. onResume
 * records the activity in CurrentActivityHolder and, on its first run only, takes the root
 * ConstraintLayout under the content frame, lays a hidden warning TextView across its top and
 * reinstalls it as the content view. On API 28 and above, onAttachedToWindow pads that same
 * container by the left cutout inset and adds a black strip of that width to the content frame, so
 * the padding only applies once cutoutContainer is set.
 */
package app.pdf.coroutines

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ContentFrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import appstate.CurrentActivityHolder
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import observers.IndexAxisFormatter

@Suppress("DEPRECATION")
abstract class OfflineAwareActivity : AppCompatActivity() {
    private val offlineWarningLazy : Lazy<TextView> = lazy{ TextView(this) }
    private var cutoutInsetLeft = NONE

    /**
     * The JvmName keeps the Java getter as getOfflineWarning, instead of the getGetOfflineWarning
     * that Kotlin would generate from this property name.
     */
    @get:JvmName("getOfflineWarning")
    val getOfflineWarning :TextView
        get() = offlineWarningLazy.value

    private val backDropLazy : Lazy<View> = lazy{ View(this) }
    val getBackdrop: View
        get() = backDropLazy.value

    private var cutoutContainer: ConstraintLayout? = null

    override fun onAttachedToWindow() {
        //get and adjust display cutout for newer devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = window.decorView.rootWindowInsets.displayCutout
            // A device without a cutout yields 0, which gives a zero-width backdrop and no
            // padding.
            cutoutInsetLeft = cutout?.safeInsetLeft ?: 0
            //set up designated space to move all content to accommodate the cutout
            cutoutContainer?.setPadding(cutoutInsetLeft, 0, 0, 0)
            //add a black backdrop as wide as the cutout inset
            getBackdrop.id = View.generateViewId()
            getBackdrop.setBackgroundColor(App.getAppContext().getColor(android.R.color.black))
            getBackdrop.elevation = 10f
            // -1 is MATCH_PARENT, so the strip spans the full height along the start edge.
            val backDropLP = ConstraintLayout.LayoutParams(cutoutInsetLeft,-1)
            backDropLP.topToTop = PARENT_ID
            backDropLP.bottomToBottom = PARENT_ID
            backDropLP.startToStart = PARENT_ID
            val hostFrame: FrameLayout? = findViewById<ContentFrameLayout>(android.R.id.content)
            hostFrame?.addView(getBackdrop,backDropLP)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val offlineStatusObserver = OfflineStatusObserver(this)
        offlineStatusObserver.observe(this, IndexAxisFormatter(this))
    }

    override fun onResume() {
        super.onResume()
        // current keeps pointing at this activity after onPause; only isResumed is cleared there.
        CurrentActivityHolder.current = this
        CurrentActivityHolder.isResumed = true

        val hostFrame: FrameLayout = findViewById<ContentFrameLayout>(android.R.id.content)
        // The null check makes the banner setup run once per activity instance, even though
        // onResume repeats.
        if (cutoutContainer == null) {
            //take the activity's root layout
            cutoutContainer = hostFrame.getChildAt(0) as ConstraintLayout
            //add offline warning
            getOfflineWarning.id = View.generateViewId()
            getOfflineWarning.visibility = View.GONE
            getOfflineWarning.elevation = 10f
            getOfflineWarning.text = getString(R.string.offLineWarning)
            getOfflineWarning.setBackgroundColor(App.getAppContext().getColor(R.color.colorWhite))
            getOfflineWarning.setTextColor(App.getAppContext().getColor(R.color.androidRed))
            getOfflineWarning.textSize = 12f
            getOfflineWarning.gravity = Gravity.CENTER
            getOfflineWarning.setPadding(16, 16, 16, 16)
            // -1 by -2 is MATCH_PARENT wide and WRAP_CONTENT high, pinned to the top, start and
            // end of the container.
            val offLineLP = ConstraintLayout.LayoutParams(-1 , -2)
            offLineLP.topToTop = PARENT_ID
            offLineLP.endToEnd = PARENT_ID
            offLineLP.startToStart = PARENT_ID
            cutoutContainer?.addView(getOfflineWarning,offLineLP)
            // The tabs of the tabbed screens move down under the warning instead of lying beneath it.
            (findViewById<View>(R.id.tabLayout)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply { topToTop = ConstraintLayout.LayoutParams.UNSET; topToBottom = getOfflineWarning.id }
            setContentView(cutoutContainer)
        }
    }

    override fun onPause() {
        super.onPause()
        CurrentActivityHolder.isResumed = false
    }
    companion object{
        const val NONE = 0
    }
}
