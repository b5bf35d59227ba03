package utils

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App

/**
 * Small app-wide helpers: colours, error logging, delayed actions on the main thread and search
 * highlighting.
 */
object CoroutineUtils {
    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(App.context(), colorRes)

    /** Logs an error message with the place it comes from as the tag. */
    @JvmStatic
    fun logError(message: String?, location: String?) {
        // Nulls become empty strings, so Log.e always gets a tag and a message.
        Log.e(location ?: "", message ?: "")
    }

    /** Runs the action on the main thread after the delay in milliseconds. */
    @JvmStatic
    fun postDelayed(action: Function0<*>, delayMillis: Long) {
        // The action runs on the main thread whatever thread calls this. A delay of 0 still waits
        // for the next turn of the looper.
        Handler(Looper.getMainLooper()).postDelayed({ action.invoke() }, delayMillis)
    }

    /** Shows the text with every occurrence of the search text (any case) highlighted. */
    @JvmStatic
    fun setHighlightedText(view: TextView, text: String, search: String) {
        val spannable = SpannableString(text)
        // An empty search would match at every index without advancing, so it highlights nothing.
        if (search.isNotEmpty()) {
            var start = text.indexOf(search, 0, true)
            while (start >= 0) {
                spannable.setSpan(
                    BackgroundColorSpan(getColor(R.color.giallo)), start, start + search.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search restarts after the match, so matches never overlap: "aa" in "aaa"
                // highlights only the first two letters.
                start = text.indexOf(search, start + search.length, true)
            }
        }
        view.text = spannable
    }
}
