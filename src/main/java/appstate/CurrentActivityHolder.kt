package appstate

import android.app.Activity

/**
 * The activity last resumed, and whether it is still in the resumed state.
 */
object CurrentActivityHolder {
    @JvmField
    var current: Activity? = null

    @JvmField
    var isResumed: Boolean = false
}
