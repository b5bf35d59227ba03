package styling

import mehdi.sakout.fancybuttons.FancyButton
import utils.CoroutineUtils

/** Styling of the scout tab's buttons. */
object ViewStyler {
    /** Fills the button with the colour resource. */
    @JvmStatic
    fun setColor(button: FancyButton, colorRes: Int) {
        // colorRes is a resource id, so it is resolved to a colour value first.
        button.setBackgroundColor(CoroutineUtils.getColor(colorRes))
    }
}
