/*
 * Stacks six NSStatsButton rings (battuta, ricezione, alzata, attacco, muro, difesa), each with a
 * left and a right icon. processColumnData shows one side of icons, depending on the scouted team.
 * On a background coroutine it then picks a team id from the match and the point, and fetches that
 * team's ring data. It then moves to the main thread and passes row i's counts and the match's
 * i-th scout setting to ring i. A missing fetch result is replaced by all-zero counts. Taps on
 * each ring go to an ActionClickListener built with this column and the row index.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import app.firebase.MainController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scout.adapters.ActionClickListener

class NSStatsColumn(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    lateinit var battutaButton : NSStatsButton
    lateinit var ricezioneButton : NSStatsButton
    lateinit var alzataButton : NSStatsButton
    lateinit var attaccoButton : NSStatsButton
    lateinit var muroButton : NSStatsButton

    lateinit var battutaLeftIcon : ImageView
    lateinit var ricezioneLeftIcon : ImageView
    lateinit var alzataLeftIcon : ImageView
    lateinit var attaccoLeftIcon : ImageView
    lateinit var muroLeftIcon : ImageView
    lateinit var difesaLeftIcon : ImageView

    lateinit var battutaRightIcon : ImageView
    lateinit var ricezioneRightIcon : ImageView
    lateinit var alzataRightIcon : ImageView
    lateinit var attaccoRightIcon : ImageView
    lateinit var muroRightIcon : ImageView
    lateinit var difesaRightIcon : ImageView

    /**
     * Id of the team chosen by the last processColumnData call. It is written on a background
     * thread before the fetch starts, and it stays empty until the first call.
     */
    @JvmField var teamId = ""

    /**
     * Row order here, and in both icon arrays, is the index that links a ring to its data row, its
     * scout setting and its click listener.
     */
    @JvmField var statButtons = arrayOf<NSStatsButton>()
    var leftIcons = arrayOf<ImageView>()
    var rightIcons = arrayOf<ImageView>()

    init {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.ns_stats_column, this, true)


        battutaLeftIcon = layout.findViewById(R.id.iconBattutaLeft) as ImageView
        battutaRightIcon = layout.findViewById(R.id.iconBattutaRight) as ImageView
        battutaButton = layout.findViewById(R.id.itemBattuta) as NSStatsButton

        ricezioneLeftIcon = layout.findViewById(R.id.iconRicezioneLeft) as ImageView
        ricezioneRightIcon = layout.findViewById(R.id.iconRicezioneRight) as ImageView
        ricezioneButton = layout.findViewById(R.id.itemRicezione) as NSStatsButton

        alzataLeftIcon = layout.findViewById(R.id.iconAlzataLeft) as ImageView
        alzataRightIcon = layout.findViewById(R.id.iconAlzataRight) as ImageView
        alzataButton = layout.findViewById(R.id.itemAlzata) as NSStatsButton

        attaccoLeftIcon = layout.findViewById(R.id.iconAttaccoLeft) as ImageView
        attaccoRightIcon = layout.findViewById(R.id.iconAttaccoRight) as ImageView
        attaccoButton = layout.findViewById(R.id.itemAttacco) as NSStatsButton

        muroLeftIcon = layout.findViewById(R.id.iconMuroLeft) as ImageView
        muroRightIcon = layout.findViewById(R.id.iconMuroRight) as ImageView
        muroButton = layout.findViewById(R.id.itemMuro) as NSStatsButton

        difesaLeftIcon = layout.findViewById(R.id.iconDifesaLeft) as ImageView
        difesaRightIcon = layout.findViewById(R.id.iconDifesaRight) as ImageView
        val difesaButton = layout.findViewById(R.id.itemDifesa) as NSStatsButton

        // The difesa button is kept only through this array, not in a field.
        statButtons = arrayOf<NSStatsButton>(battutaButton, ricezioneButton, alzataButton, attaccoButton, muroButton, difesaButton)
        leftIcons = arrayOf<ImageView>(battutaLeftIcon, ricezioneLeftIcon, alzataLeftIcon, attaccoLeftIcon, muroLeftIcon, difesaLeftIcon)
        rightIcons = arrayOf<ImageView>(battutaRightIcon, ricezioneRightIcon, alzataRightIcon, attaccoRightIcon, muroRightIcon, difesaRightIcon)

        // Index i is passed to the listener so that a tap can be traced back to its row (0 =
        // battuta ... 5 = difesa).
        for(i in 0..5) {
            statButtons[i].setOnClickListener(ActionClickListener(this, i, context));
        }

    }

    /**
     * Visibility is set at once on the calling thread, while the data is loaded and drawn later on
     * other coroutines, so the rings can briefly show old values.
     */
    fun processColumnData(match: Match, activePoint: Point, teamToBeScouted: Boolean) {

        // Left icons show when teamToBeScouted is true and right icons when it is false, so only
        // one side is ever visible.
        for(leftIc in leftIcons) {
            leftIc.visibility = if(teamToBeScouted) VISIBLE else GONE
        }

        for(rightIc in rightIcons) {
            rightIc.visibility = if(teamToBeScouted) GONE else VISIBLE
        }

        // Work is launched in a new scope that is not tied to the view's lifecycle.
        CoroutineScope(Dispatchers.Default).launch {

            // Pick the team to show, depending on the scouted side and whether the point is inverted
            teamId = if((teamToBeScouted && activePoint.invert == 0) ||
                (!teamToBeScouted && activePoint.invert == 1)
            ) match.team1.idSquadra
            else match.team2.idSquadra

            // The team is chosen as follows: scouted with invert 0 gives team1, and not scouted
            // with invert 1 also gives team1. Every other case gives team2, for example not
            // scouted with invert 0, or any invert value other than 0 and 1.
            val circlesData = MainController.getCompleteCircleData(teamId)

            // Six rows of seven zeros, one for each ring. With these the rings are drawn with an
            // empty percentage and "Tot:0", not the loader.
            val defaultCircleData = arrayOf(
                intArrayOf(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX),
                intArrayOf(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX),
                intArrayOf(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX),
                intArrayOf(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX),
                intArrayOf(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX),
                intArrayOf(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX)
            )

            // Both branches move the drawing to the main thread, because view updates must run
            // there.
            if(circlesData == null) {

                CoroutineScope(Dispatchers.Main).launch { processSettings(defaultCircleData, match.settings) }

            } else {

                CoroutineScope(Dispatchers.Main).launch { processSettings(circlesData, match.settings) }

            }

        }

    }

    /**
     * Needs at least six rows in circlesData and six entries in settings; a shorter list throws on
     * the index.
     */
    private suspend fun processSettings(circlesData: Array<IntArray>, settings: ArrayList<SettingScout>) {
        withContext(Dispatchers.Main) {
            // Ring i always uses settings[i], so the settings list must follow the same row order
            // as statButtons.
            for (i in statButtons.indices) {
                statButtons[i].updateStats(circlesData[i], settings[i])
            }
        }
    }

    companion object {

        /**
         * Value used to fill every count in the default rows, so a missing fetch result shows as
         * zero counts.
         */
        private const val DEFAULT_INDEX = 0

    }


}
