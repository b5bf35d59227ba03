/*
 * Shows point trajectories across several matches for the player or team held in
 * ScoutSession.current, with a match list, a seven-bar rating chart and a court canvas. onCreate
 * copies the session's team, player, selected match ids, matches and action index, fills the
 * header and list, and wires six action buttons. A list tap goes through toggleMatch and a button
 * tap changes selectedIndex; each then launches reloadTrajectories on Dispatchers.Default. A bar
 * tap filters currentPoints by rating and hands them to drawPoints, which redraws the court and
 * pairs a point with its block from wallPoints when muroPoint is set.
 */
package com.drabevik.nsvolleyscoutpro.myScreens

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.databinding.ScreenMultipleMatchesTrajectoriesBinding
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import com.drabevik.nsvolleyscoutpro.myUtils.ScoutSession
import com.drabevik.nsvolleyscoutpro.myUtils.TeamUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All inputs come from ScoutSession.current in onCreate. Without a session, the header, list and
 * chart are never filled, but the action buttons still get their click listeners.
 */
class ScreenMultipleMatchesTrajectories : BaseScreen() {
    private lateinit var binding: ScreenMultipleMatchesTrajectoriesBinding
    /**
     * Stays null when there is no session, so the adapter?.let in toggleMatch then does nothing.
     */
    var adapter: MatchesAdapter? = null
    var player: Player? = null
    var team: Team? = null
    var matches: ArrayList<Match> = ArrayList()
    /**
     * Ids of the checked matches. toggleMatch adds or removes an id, so the list keeps the order
     * in which matches were checked.
     */
    var selectedMatchIds: ArrayList<String> = ArrayList()
    var allPoints: MutableSet<Point> = mutableSetOf()
    /**
     * Block points that drawPoints looks up by idPoint, matching them against a point's muroPoint.
     */
    var wallPoints: MutableSet<Point> = mutableSetOf()
    /**
     * Points that the bar chart filters by rating on a tap and redraws in full when the selection
     * is cleared.
     */
    var currentPoints: MutableList<Point> = mutableListOf()
    /**
     * One colour per bar index from 0 to 6, in the same order as the labels F = - / ! + #.
     * setColors gives entry i the colour at position i.
     */
    private val barColors = arrayListOf(
        ChartColors.colorF,
        ChartColors.colorEqual,
        ChartColors.colorMinus,
        ChartColors.colorSlash,
        ChartColors.colorExclamation,
        ChartColors.colorPlus,
        ChartColors.colorHash
    )
    /**
     * Lazy because binding is only assigned in onCreate, and building the list any earlier would
     * read an uninitialised lateinit. The list order defines what each selectedIndex value means.
     */
    private val buttons: ArrayList<NSStatsButton> by lazy {
        arrayListOf(
            binding.itemBattuta,
            binding.itemRicezione,
            binding.itemAlzata,
            binding.itemAttacco,
            binding.itemMuro,
            binding.itemDifesa
        )
    }
    /**
     * Index into buttons of the action being shown. That button is painted gialloIntenso and the
     * others are painted transparent.
     */
    private var selectedIndex = 0


    /**
     * Flips one match in or out of the selection, pushes the selection to the adapter and either
     * blanks the screen or starts a reload.
     */
    private fun toggleMatch(match: Match) {
        // Drops any bar highlight, so a rating filter picked for the old selection does not stay
        // in place over new data.
        binding.screenStatsBarChart.highlightValue(null)
        val index = selectedMatchIds.indexOf(match.idMatch)
        // An index of -1 means the match is not yet selected, so it is added; otherwise it is
        // removed at that index.
        if (index == -1) {
            selectedMatchIds.add(match.idMatch)
        } else {
            selectedMatchIds.removeAt(index)
        }
        adapter?.let { it.selectedIds = selectedMatchIds; it.refresh() }

        // With nothing selected, the chart gets seven zeros, so countPoints.max() is 0 and the
        // axis runs from 0 to 0.
        if (selectedMatchIds.isEmpty()) {
            binding.statsWarningLabel.visibility = View.VISIBLE
            binding.statsCirclesLayout.visibility = View.INVISIBLE
            binding.screenStatsCampoCanvas.clearCanvas()
            setupBarChart(arrayListOf(0, 0, 0, 0, 0, 0, 0))
        } else {
            binding.statsWarningLabel.visibility = View.INVISIBLE
            binding.statsCirclesLayout.visibility = View.VISIBLE
            (0 until 6).forEach { i ->
                buttons[i].setStats(null, SettingScout(null, 0, 0, 0, 0, 0, 0, 0, 255, null))
            }
            // Runs the reload off the main thread. The six button stats were cleared just above,
            // before this work starts.
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.Default) {
                    reloadTrajectories()
                }
            }
        }
    }

    /**
     * Before any session data is read, the six buttons show an all-zero SettingScout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be assigned here, before anything touches buttons, because the lazy list
        // reads binding on first use.
        ScreenMultipleMatchesTrajectoriesBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(it.root)
        }
        (0 until 6).forEach { i ->
            buttons[i].setStats(null, SettingScout(null, 0, 0, 0, 0, 0, 0, 0, 255, null))
        }
        // Everything in this block depends on a current session; the click listeners set up after
        // it do not.
        ScoutSession.current?.also { s ->
            team = s.team
            player = s.player
            selectedMatchIds = s.selectedIds
            matches = s.matches
            selectedIndex = s.selectedIndex
            s.team?.let { team ->
                val color = TeamUtils.squadColor(team.idSquadra)
                binding.screenStatsColoreMaglia.setBackgroundColor(color)
                s.player?.let { player ->
                    binding.screenStatsNumeroMaglia.text = player.numeroMaglia.toString()
                    // An empty player name is shown as the unspecified string in light grey
                    // instead of a blank.
                    if (player.nomeGiocatore == "") {
                        binding.screenStatsNome.setTextColor(Color.LTGRAY)
                        binding.screenStatsNome.text = getString(R.string.unspecified)
                    } else {
                        binding.screenStatsNome.setTextColor(getColor(R.color.colorBlack))
                        binding.screenStatsNome.text = player.nomeGiocatore
                    }
                    binding.screenStatsCategoria.setTextColor(getColor(R.color.colorBlack))
                    binding.screenStatsCategoria.text = team.nomeSquadra
                    val roleDrawable = ContextCompat.getDrawable(
                        App.getContext(),
                        TeamUtils.roleIcon(player.ruoloGiocatore)
                    )
                    binding.screenStatsRuoloIcon.setImageDrawable(roleDrawable)
                    // A null tint keeps the role icon's own colours, whereas the team icon in the
                    // no-player branch is tinted black.
                    binding.screenStatsRuoloIcon.imageTintList = null
                    binding.screenStatsRuoloText.text = TeamUtils.roleName(player.ruoloGiocatore)
                } ?: run {
                    binding.screenStatsNome.setTextColor(getColor(R.color.colorBlack))
                    binding.screenStatsNome.text = team.nomeSquadra
                    if (team.categoriaSquadra == "") {
                        binding.screenStatsCategoria.setTextColor(Color.LTGRAY)
                        binding.screenStatsCategoria.text = getString(R.string.unspecified)
                    } else {
                        binding.screenStatsCategoria.setTextColor(getColor(R.color.colorBlack))
                        binding.screenStatsCategoria.text = team.categoriaSquadra
                    }
                    binding.screenStatsNumeroMaglia.text = ""
                    val roleDrawable = ContextCompat.getDrawable(
                        App.getContext(),
                        R.drawable.ic_team
                    )
                    binding.screenStatsRuoloIcon.setImageDrawable(roleDrawable)
                    binding.screenStatsRuoloIcon.imageTintList =
                        ColorStateList.valueOf(getColor(R.color.colorBlack))
                    binding.screenStatsRuoloText.text = ""
                }
            }
            (0 until buttons.size).forEach { i ->
                buttons[i].setBackgroundColor(
                    if (i == selectedIndex) getColor(R.color.gialloIntenso) else Color.TRANSPARENT
                )
            }
            // Both callbacks go to toggleMatch, so tapping the row and tapping its checkbox have
            // the same effect.
            adapter = MatchesAdapter(
                matches = matches,
                listener = object : MatchListener {
                    override fun onCheck(checkBox: CheckBox, match: Match) {
                        toggleMatch(match)
                    }

                    override fun onSelect(match: Match) {
                        toggleMatch(match)
                    }
                }).also {
                it.selectedIds = selectedMatchIds
                it.refresh()
            }
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.Default) {
                    reloadTrajectories()
                }
            }
            binding.itemStatsList.apply {
                layoutManager = LinearLayoutManager(App.getContext())
                // The qualifier is needed because, inside apply, a bare adapter would resolve to
                // the RecyclerView's own property.
                adapter = this@ScreenMultipleMatchesTrajectories.adapter
            }
        }
        (0 until buttons.size).forEach { i ->
            buttons[i].setOnClickListener {
                // Changing the action updates selectedIndex and the button highlight. The bar
                // chart and court are rebuilt by reloadTrajectories.
                selectedIndex = i
                (0 until buttons.size).forEach { j ->
                    buttons[j].setBackgroundColor(
                        if (j == selectedIndex) getColor(R.color.gialloIntenso) else Color.TRANSPARENT
                    )
                }
                CoroutineScope(Dispatchers.Default).launch {
                    withContext(Dispatchers.Default) {
                        reloadTrajectories()
                    }
                }
            }
        }
    }


    /**
     * Expects at least seven counts, read at indexes 0 to 6. Any further values are not drawn but
     * still feed max() and so the axis height.
     */
    fun setupBarChart(countPoints: ArrayList<Int>) {
        binding.screenStatsBarChart.apply {
            // The 50-pixel top and bottom offsets leave room for the value text above each bar and
            // the symbol labels below.
            setViewPortOffsets(10f, 50f, 10f, 50f)
            setDrawValueAboveBar(true)
            setDrawGridBackground(false)
            setDrawBorders(false)
            description = null
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(false)
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            legend.isEnabled = false
            axisLeft.setDrawLabels(false)
            axisRight.setDrawLabels(false)
            xAxis.setDrawLabels(true)
            xAxis.textColor = getColor(R.color.colorBlack)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            axisLeft.axisMinimum = 0f
            // Example: counts [2,0,5,1,0,3,4] give a maximum of 5, so the bar at x=2 reaches the
            // top of the plot area.
            axisLeft.axisMaximum = countPoints.max().toFloat()
            setFitBars(true)
            setTouchEnabled(true)
            isDragEnabled = false
            setScaleEnabled(false)
            setPinchZoom(true)
        }

        // Keys are the bar x positions, so each bar is labelled with its rating symbol.
        val labels = SparseArray<String>().apply {
            put(0, "F")
            put(1, "=")
            put(2, "-")
            put(3, "/")
            put(4, "!")
            put(5, "+")
            put(6, "#")
        }
        binding.screenStatsBarChart.xAxis.apply {
            labelCount = 6
            valueFormatter = LabelAxisFormatter(labels)
        }

        val barEntries = ArrayList<BarEntry>()
        barEntries.add(BarEntry(0f, countPoints[0].toFloat()))
        barEntries.add(BarEntry(1f, countPoints[1].toFloat()))
        barEntries.add(BarEntry(2f, countPoints[2].toFloat()))
        barEntries.add(BarEntry(3f, countPoints[3].toFloat()))
        barEntries.add(BarEntry(4f, countPoints[4].toFloat()))
        barEntries.add(BarEntry(5f, countPoints[5].toFloat()))
        barEntries.add(BarEntry(6f, countPoints[6].toFloat()))

        // The empty label does not matter because the legend is disabled above.
        val barDataSet =
            BarDataSet(barEntries, "").apply {
                setColors(barColors)
                valueTextColor = getColor(R.color.colorBlack)
            }
        val iBarDataSet: ArrayList<IBarDataSet> = arrayListOf(barDataSet)
        binding.screenStatsBarChart.data = BarData(iBarDataSet).apply {
            setValueFormatter(TrajectoryValueFormatter())
            setValueTextSize(8f)
            // At unit spacing between x values, a width of 0.8 leaves a 0.2 gap between
            // neighbouring bars.
            setBarWidth(0.8f)
        }

        (binding.screenStatsBarChart.data as BarData).isHighlightEnabled = true
        binding.screenStatsBarChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val xPositionBar = e.x.toInt()
                // Bar position to the rating stored on the points
                val voto = when (xPositionBar) {
                    0 -> 6
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    5 -> 4
                    6 -> 5
                    else -> 0
                }
                // Filters currentPoints as they stand at the moment of the tap, so a later reload
                // is not reflected until the next tap.
                val selectedPoints = currentPoints.filter { it.voto == voto }
                drawPoints(selectedPoints)
            }

            override fun onNothingSelected() {
                // Clearing the bar selection shows every current point again.
                drawPoints(currentPoints)
            }
        })
        binding.screenStatsBarChart.invalidate()
        // The x animation takes 0 ms and the y animation 700 ms, so the bars only grow upward.
        binding.screenStatsBarChart.animateXY(0, 700)
    }

    /**
     * Redraws the court with exactly the given points. An empty list just leaves the canvas
     * cleared.
     */
    fun drawPoints(points: List<Point>) {
        // Clearing first makes each call replace what was drawn before instead of adding to it.
        binding.screenStatsCampoCanvas.clearCanvas()
        if (points.isNotEmpty()) {
            points.forEach { point ->
                if (point.muroPoint != "") {
                    val block = wallPoints.firstOrNull { it.idPoint == point.muroPoint }
                    if (block != null) {
                        // When the block is found, it is drawn first, referenced to this point's
                        // player number. The point itself follows with referencePlayer -1.
                        // teamAttackId falls back to an empty string when there is no team.
                        binding.screenStatsCampoCanvas.drawPoint(
                            point = block,
                            afterScreenRotation = false,
                            witReferenceArrow = false,
                            ratio = 1,
                            referencePlayer = point.player.numeroMaglia,
                            referenceOnly = true,
                            teamAttackId = team?.idSquadra ?: ""
                        )
                        binding.screenStatsCampoCanvas.drawPoint(
                            point = point,
                            afterScreenRotation = false,
                            witReferenceArrow = false,
                            ratio = 1,
                            referencePlayer = -1,
                            referenceOnly = true,
                            teamAttackId = team?.idSquadra ?: ""
                        )
                    } else {
                        // When no block matches the id, the point is drawn the same way as a point
                        // without muroPoint.
                        binding.screenStatsCampoCanvas.drawPoint(
                            point = point,
                            afterScreenRotation = false,
                            witReferenceArrow = false,
                            ratio = 1,
                            referencePlayer = point.player.numeroMaglia,
                            referenceOnly = true,
                            teamAttackId = team?.idSquadra ?: ""
                        )
                    }
                } else {
                    binding.screenStatsCampoCanvas.drawPoint(
                        point = point,
                        afterScreenRotation = false,
                        witReferenceArrow = false,
                        ratio = 1,
                        referencePlayer = point.player.numeroMaglia,
                        referenceOnly = true,
                        teamAttackId = team?.idSquadra ?: ""
                    )
                }


            }
        }
    }
}
