package app.ui

import android.content.res.ColorStateList
import mehdi.sakout.fancybuttons.FancyButton
import utils.CoroutineUtils

/** Tints only the button's icon with the colour resource; its fill and border stay as they are. */
fun FancyButton.wrapColorOnly(colorRes: Int) {
    // valueOf gives one colour for every state, so pressed and disabled look the same.
    compoundDrawableTintList = ColorStateList.valueOf(CoroutineUtils.getColor(colorRes))
}
