package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.purchase.DispatchClickListener

/**
 * Click helpers. A bound view plays the button_click animation when it is tapped and runs its
 * action when the animation ends (DispatchClickListener's View form).
 */
object ClickBinder {
    @JvmStatic
    fun bind(view: View, action: Function0<*>) {
        // Replaces any click listener the view already had.
        view.setOnClickListener(DispatchClickListener(view, action))
    }

    /** Plays the click animation on the view now and runs the action when it ends. */
    @JvmStatic
    fun runViewAction(view: View, action: Function0<*>) {
        // Calls onClick directly, so the animation and action run as if the view were tapped.
        DispatchClickListener(view, action).onClick(view)
    }

    @JvmStatic
    fun scrollToItem(recyclerView: RecyclerView, position: Int) {
        recyclerView.scrollToPosition(position)
    }

    /** [scrollToItem] under the name the history's sync step calls it by. */
    @JvmStatic
    fun bind(recyclerView: RecyclerView, position: Int) = scrollToItem(recyclerView, position)
}

/** ClickBinder.bind for Kotlin callers: `button.bind { ... }`. */
fun View.bind(action: Function0<*>) = ClickBinder.bind(this, action)
