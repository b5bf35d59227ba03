/*
 * Observes the network state: true slides a visible warning up by its own height over 500 ms and
 * hands the end to HideOnAnimationEnd, and false shows a hidden warning and slides it down into
 * place.
 */
package observers

import android.view.View
import android.view.animation.TranslateAnimation
import androidx.lifecycle.Observer
import app.pdf.coroutines.AnimationEndListener
import app.pdf.coroutines.HideOnAnimationEnd
import app.pdf.coroutines.OfflineAwareActivity

/**
 * Shows the host's offline warning while the network is down and slides it away once the network
 * is back.
 */
class IndexAxisFormatter(private val host: OfflineAwareActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val warning = host.getOfflineWarning
        if (value) {
            // Only a showing warning is slid away, so repeated true values start no new animation.
            if (warning.visibility == View.VISIBLE) {
                val animation = TranslateAnimation(0f, 0f, 0f, -warning.height.toFloat())
                animation.duration = 500
                animation.setAnimationListener(AnimationEndListener().apply {
                    endAction = HideOnAnimationEnd(host)
                })
                warning.startAnimation(animation)
            }
        } else if (warning.visibility != View.VISIBLE) {
            // Made visible before the slide starts; while the warning has no height yet, both
            // slides start and end in place.
            warning.visibility = View.VISIBLE
            val animation = TranslateAnimation(0f, 0f, -warning.height.toFloat(), 0f)
            animation.duration = 500
            warning.startAnimation(animation)
        }
    }
}
