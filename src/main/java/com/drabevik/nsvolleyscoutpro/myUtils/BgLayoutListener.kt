/*
 * Runs once after the first global layout, then has the button draw its background from its color
 * mode when that mode is positive.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.view.View
import android.view.ViewTreeObserver

class BgLayoutListener(private val view: View, private val button: NSButton) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this) // Rimuovo il listener per evitare chiamate multiple
        val mode = button.colorMode
        if (mode>0) button.setBground(mode)
    }

}
