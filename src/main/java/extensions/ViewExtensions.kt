package extensions

import android.view.View
import app.ui.ClickBinder

/** Plays the button click animation on the view, then runs the action. */
fun View.onClick(action: () -> Unit) = ClickBinder.bind(this, action)
