package tasks

import app.scout.PlayersFragment

/**
 * Runs once the Players tab is laid out: builds its list adapter and sticky headers, which measure
 * themselves against the list's width.
 */
class PostLayoutRunnable(private val fragment: PlayersFragment) : Runnable {
    override fun run() {
        // Without a binding nothing is built.
        if (fragment.binding != null) {
            // This is called only for its side effect of building the adapter; the result is
            // dropped.
            fragment.getAdapter()
        }
    }
}
