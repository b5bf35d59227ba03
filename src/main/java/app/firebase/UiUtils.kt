package app.firebase

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.scout.adapters.TeamMatchUtils
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import utils.CoroutineUtils

/** Small view helpers of the line-up tab. */
object UiUtils {
    /** The colour of a team of the active match: team 1 dark blue, team 2 dark green. */
    @JvmStatic
    fun computeZone(teamId: String): Int =
        CoroutineUtils.getColor(
            if (TeamMatchUtils.matchesTeam(MainController.activeMatch, teamId)) R.color.darkBlu
            else R.color.darkVerde
        )

    /**
     * A number-pad key: the text centred, the value as tag, the padding in pixels on every side,
     * the height in pixels and the text size in sp; the keys of a row share its width equally.
     */
    @JvmStatic
    fun createButton(text: String, value: Int, padding: Int, size: Int, textSizeSp: Int): TextView =
        TextView(App.context()).apply {
            this.text = text
            // The key's value is kept on the view as its tag, an Int.
            tag = value
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
            // Width 0 with weight 1 makes the keys of a row equally wide whatever their text; size
            // sets only the height.
            layoutParams = LinearLayout.LayoutParams(0, size, 1f)
        }
}
