/*
 * Combines a title, an NSStatsButton ring and a checkbox in one row. The title comes from an XML
 * attribute. Callers read or set the checked state, and they pass stats arrays through to the
 * ring.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout

class NSStatsCheckBox(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    lateinit var checkBox : CheckBox
    lateinit var circle : NSStatsButton

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NSStatsCheckBox, 0, 0)

        // First attribute of the NSStatsCheckBox styleable; if it is missing, the title is set to
        // null.
        val titleText = typedArray.getString(0)

        typedArray.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.ns_stats_check_box, this, true)

        val title = layout.findViewById(R.id.ns_stats_title) as TextView
        // The layout file must declare this child as an NSStatsButton, or the cast fails while the
        // row is inflated.
        circle = layout.findViewById(R.id.ns_stats_circle) as NSStatsButton
        checkBox = layout.findViewById(R.id.ns_stats_cb) as CheckBox
        title.text = titleText

    }

    fun isChecked(): Boolean {
        return checkBox.isChecked;
    }

    fun setChecked(isChecked: Boolean) {
        this.checkBox.isChecked = isChecked
    }

    /** The stats screen's name for isChecked. */
    fun isBoxChecked(): Boolean = isChecked()

    /** Shows the counts on the box's ring, as NSStatsButton.updateStats does. */
    fun updateStats(data: IntArray?, matchSetting: SettingScout) {
        circle.updateStats(data, matchSetting)
    }

}
