/*
 * A screen of scouting statistics for one team or one player of the active match. It reads a
 * player id, a team id and an action type from its arguments and fills a header with the matching
 * names. Control then moves through updateInfo, selectType, applyFilters and filterPoints: the
 * chosen type and the checked set, rotation and vote boxes decide which points are kept in
 * MainController.pointList, and the court canvas draws them through a posted runnable.
 * drawLineChart sets up the chart and starts the value computation on a background dispatcher,
 * while drawGraphs and the companion helpers write the results into the chart and the counters.
 * Every step depends on binding, which exists only between onCreateView and onDestroyView.
 */
package app.scout

import utils.CoroutineUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.binding.ScreenStatsBinding
import callbacks.IntegerCallback
import app.pdf.coroutines.AppConstants as ScoutColors
import app.firebase.ArtificialIntelligence
import app.firebase.MainController
import app.firebase.MatchFormatter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import android.util.SparseArray
import app.runnables.PostLayoutRunnable
import app.ui.ClickBinder
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsCheckBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * The instance methods check binding first and return early once the view is gone, but the
 * companion helpers dereference it directly and need a live view.
 */
class StatsFragment : Fragment() {
    @JvmField
    var binding: ScreenStatsBinding? = null
    /**
     * Stored in onAttach.
     */
    var hostContext: Context? = null
    /**
     * The lists dereference binding on each use, so they must not be read before
     * onCreateView has set it. Each list is built from the views bound at that moment.
     */
    val typeImages: ArrayList<ImageView> get() = arrayListOf(binding!!.screenStatsBattuta, binding!!.screenStatsRicezione, binding!!.screenStatsPalleggio, binding!!.screenStatsAttacco, binding!!.screenStatsMuro, binding!!.screenStatsDifesa)
    /**
     * Index 0 always gets the unspecified string in selectType, indexes 1 to 4 get labels from
     * MatchFormatter.getExtraLabel for the current type, and filterPoints repaints all five white
     * when a selection is cleared.
     */
    val extraLabels: ArrayList<AppCompatTextView> get() = arrayListOf(binding!!.screenStatsExtra0Text, binding!!.screenStatsExtra1Text, binding!!.screenStatsExtra2Text, binding!!.screenStatsExtra3Text, binding!!.screenStatsExtra4Text)
    val extraButtons: ArrayList<NSStatsButton> get() = arrayListOf(binding!!.screenStatsExtra0, binding!!.screenStatsExtra1, binding!!.screenStatsExtra2, binding!!.screenStatsExtra3, binding!!.screenStatsExtra4)
    val setBoxes: ArrayList<NSStatsCheckBox> get() = arrayListOf(binding!!.screenStatsSetCheckBox1, binding!!.screenStatsSetCheckBox2, binding!!.screenStatsSetCheckBox3, binding!!.screenStatsSetCheckBox4, binding!!.screenStatsSetCheckBox5)
    /**
     * Seven boxes, P0 to P6; applyFilters reports each checked box's position as its rotation
     * number, and updateInfo makes P0 visible only when some point has rotA or rotB equal to 0.
     */
    val rotationBoxes: ArrayList<NSStatsCheckBox> get() = arrayListOf(binding!!.screenStatsRotationCheckBoxP0, binding!!.screenStatsRotationCheckBoxP1, binding!!.screenStatsRotationCheckBoxP2, binding!!.screenStatsRotationCheckBoxP3, binding!!.screenStatsRotationCheckBoxP4, binding!!.screenStatsRotationCheckBoxP5, binding!!.screenStatsRotationCheckBoxP6)
    /**
     * Position i stands for vote i, and applyFilters adds vote 6 as well whenever box 0 is
     * checked.
     */
    val votoBoxes: ArrayList<CheckBox> get() = arrayListOf(binding!!.screenStatsVoto0CheckBox, binding!!.screenStatsVoto1CheckBox, binding!!.screenStatsVoto2CheckBox, binding!!.screenStatsVoto3CheckBox, binding!!.screenStatsVoto4CheckBox, binding!!.screenStatsVoto5CheckBox)
    /**
     * Seven AppConstants values; reversedNumbers holds the same seven with the first one moved to
     * the end.
     */
    @JvmField
    var settingNumbers: ArrayList<Int> = arrayListOf(ScoutColors.lightGrayColor, ScoutColors.redColor, ScoutColors.pinkColor, ScoutColors.yellowColor, ScoutColors.orangeColor, ScoutColors.cyanColor, ScoutColors.greenColor)
    @JvmField
    var reversedNumbers: ArrayList<Int> = arrayListOf(ScoutColors.redColor, ScoutColors.pinkColor, ScoutColors.yellowColor, ScoutColors.orangeColor, ScoutColors.cyanColor, ScoutColors.greenColor, ScoutColors.lightGrayColor)
    /**
     * Keeps the last argument passed to drawLineChart.
     */
    @JvmField
    var isLineChart: Boolean = false
    /**
     * These three lists are filled by the chart computation that drawLineChart starts, and
     * drawLineChart replaces them with empty lists before each run.
     */
    @JvmField
    var topValues: ArrayList<IntArray> = ArrayList()
    @JvmField
    var midValues: ArrayList<IntArray> = ArrayList()
    @JvmField
    var bottomValues: ArrayList<IntArray> = ArrayList()
    /**
     * The selected action type, used as an index into typeImages and into settings; it is read
     * from the arguments and then changed only through selectType.
     */
    @JvmField
    var type: Int = 0
    /**
     * Set by updateInfo to 1 when teamId matches team1 of the active match and to 2 otherwise.
     */
    var teamSide: Int = 0
    /**
     * 0 keeps every point; 1 and 2 keep a point according to the gestoTecnico of an earlier point
     * in match order (see filterPoints), and the mode also decides which of the Rice and Dife
     * buttons is highlighted.
     */
    @JvmField
    var filterMode: Int = 0
    /**
     * Taken from the active match when the fragment is constructed; the companion helpers index it
     * by type, so it needs an entry for every type in use.
     */
    var settings: ArrayList<SettingScout> = MainController.activeMatch.settings
    @JvmField
    var listener: IntegerCallback? = null
    /**
     * Cleared at the start of filterPoints.
     */
    @JvmField
    var ready: Boolean = true
    /**
     * An empty id selects the team view: updateInfo shows the team, and filterPoints queries the
     * points of the whole team.
     */
    @JvmField
    var playerId: String = ""
    var teamId: String = ""
    /**
     * -1 means no extra label is selected; filterPoints resets it and repaints the labels only
     * when it is not -1.
     */
    @JvmField
    var selectedIndex: Int = -1
    @JvmField
    var highlightIndex: Int = -1
    @JvmField
    var filteredPoints: ArrayList<Point> = ArrayList()
    /**
     * Ids of every point in the order of MainController.getSortedPoints, rebuilt in updateInfo;
     * filterPoints steps back through positions in this list to reach the points played just
     * before a given one.
     */
    @JvmField
    var pointIds: ArrayList<String> = ArrayList()
    /**
     * When this is true and type is 2, filterPoints collects type 3 points whose preceding point
     * has gestoTecnico 2, instead of the type 2 points themselves; selectType clears it.
     */
    @JvmField
    var selectionPending: Boolean = false

    override fun onAttach(context: Context) {

        super.onAttach(context)
        this.hostContext = context
        // The listener is set only when the host implements IntegerCallback; otherwise drawPoints
        // skips its notification.
        if (context is IntegerCallback) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Passing false leaves attaching the view to the fragment manager.
        val rootView = inflater.inflate(R.layout.screen_stats_data, container, false)
        binding = ScreenStatsBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes the null checks in the public methods return
        // early after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (binding == null) return

        // When arguments are missing, the player and team ids fall back to empty strings and the
        // type to 0; an empty player id selects the team view.
        playerId = arguments?.getString("extra_id_player") ?: ""

        teamId = arguments?.getString("extra_id_team") ?: ""

        type = arguments?.getInt("extra_type") ?: 0

        // The court canvas is used only for display on this screen.
        binding!!.screenStatsCampoCanvas.touchEnabled = false

        //set data for selection
        for (i in 0 until setBoxes.size) {
            // Box i starts checked when MainController.setNumbers contains i, so the boxes reflect
            // the selection already held in MainController.
            setBoxes[i].setChecked(MainController.setNumbers.contains(i))
        }

        binding!!.screenStatsChart.setOnTouchListener(ScoutTouchListener(this))

        // Each view gets its own ScoutDialogClickListener code: 0 and 1 for Rice and Dife, 2 for
        // the name, 3 for every vote box, 4 and 5 for the two X buttons, and 6 for the total.
        binding!!.screenStatsNome.setOnClickListener(ScoutDialogClickListener(this, 2))

        for (box in setBoxes) {
            // Code 0 for set boxes and 1 for rotation boxes lets a single listener class tell the
            // two groups apart.
            box.setOnClickListener(StatsCheckClickListener(this, box, 0))
        }
        for (box in rotationBoxes) {
            box.setOnClickListener(StatsCheckClickListener(this, box, 1))
        }
        for (box in votoBoxes) {
            box.setOnClickListener(ScoutDialogClickListener(this, 3))
        }
        ClickBinder.bind(binding!!.screenStatsRotSetToggleBt, StatsPanelHideAction(this))

        //set all actions
        for (roleId in 0 until typeImages.size) {
            // The loop index is passed as the role id, and the last argument tells type images (0)
            // apart from extra buttons (1).
            typeImages[roleId].setOnClickListener(RoleFilterClickListener(this, roleId, 0))
        }
        for (roleId in 0 until extraButtons.size) {
            extraButtons[roleId].setOnClickListener(RoleFilterClickListener(this, roleId, 1))
        }
        binding!!.screenStatsX1.setOnClickListener(ScoutDialogClickListener(this, 4))
        binding!!.screenStatsX2.setOnClickListener(ScoutDialogClickListener(this, 5))

        binding!!.screenStatsTot.setOnClickListener(ScoutDialogClickListener(this, 6))

        binding!!.screenStatsRice.setOnClickListener(ScoutDialogClickListener(this, 0))
        binding!!.screenStatsDife.setOnClickListener(ScoutDialogClickListener(this, 1))

        // Starts the whole chain: header, then type selection, then filters, then drawing.
        updateInfo()
    }

    /**
     * Update Info utente
     */
    fun updateInfo() {
        if (binding == null) return

        var rot = false
        binding!!.screenStatsColoreMaglia.setBackgroundColor(MatchFormatter.getTeamColor(teamId))
        // Any team id other than team1's is treated as team2, including an empty one.
        val myTeam = MainController.activeMatch.team1.idSquadra == teamId
        teamSide = if (myTeam) {
            1
        } else {
            2
        }
        val team: MatchTeam
        team = if (myTeam) {
            MainController.activeMatch.team1
        } else {
            MainController.activeMatch.team2
        }

        // Rebuilt on every call, so the positions that filterPoints uses match the current sorted
        // order.
        pointIds = ArrayList()
        for (p in MainController.getSortedPoints()) {
            // Once this method has shown the P0 box, it does not hide it again.
            if (p.rotA == 0 || p.rotB == 0) {
                rot = true
            }
            pointIds.add(p.idPoint)
        }
        if (rot) binding!!.screenStatsRotationCheckBoxP0.visibility = View.VISIBLE

        // In the team view, the name and category come from the team, the shirt number and role
        // text are blanked, and the role icon is the team icon tinted black.
        if (playerId == "") {
            binding!!.screenStatsTeam.text = MatchFormatter.matchTitle(MainController.activeMatch)
            binding!!.screenStatsNome.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
            binding!!.screenStatsNome.text = team.nomeSquadra
            if (team.categoriaSquadra == "") {
                binding!!.screenStatsCategoria.setTextColor(Color.LTGRAY)
                binding!!.screenStatsCategoria.text = getString(R.string.unspecified)
            } else {
                binding!!.screenStatsCategoria.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
                binding!!.screenStatsCategoria.text = team.categoriaSquadra
            }
            binding!!.screenStatsNumeroMaglia.text = ""
            binding!!.screenStatsRuoloIcon.setImageDrawable(App.getAppContext().getDrawable(R.drawable.ic_team))
            binding!!.screenStatsRuoloIcon.setImageTintList(ColorStateList.valueOf(CoroutineUtils.getColor(R.color.colorBlack)))
            binding!!.screenStatsRuoloText.text = ""
        } else {
            // If no player matches the id, the header keeps its previous contents, but selectType
            // still runs.
            val player = ArtificialIntelligence.getPlayerById(playerId)
            if (player != null) {
                binding!!.screenStatsNumeroMaglia.text = player.numeroMaglia.toString()
                if (player.nomeGiocatore == "") {
                    binding!!.screenStatsNome.setTextColor(Color.LTGRAY)
                    binding!!.screenStatsNome.text = getString(R.string.unspecified)
                } else {
                    binding!!.screenStatsNome.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
                    binding!!.screenStatsNome.text = player.nomeGiocatore
                }
                binding!!.screenStatsTeam.text = MatchFormatter.matchTitle(MainController.activeMatch)

                binding!!.screenStatsCategoria.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
                binding!!.screenStatsCategoria.text = team.nomeSquadra

                binding!!.screenStatsRuoloIcon.setImageDrawable(App.getAppContext().getDrawable(MatchFormatter.roleDrawableRes(player.ruoloGiocatore)))
                // Removes the black tint set in the team branch, so the role drawable keeps its
                // own colors.
                binding!!.screenStatsRuoloIcon.imageTintList = null
                binding!!.screenStatsRuoloText.text = MatchFormatter.roleName(player.ruoloGiocatore)
            }
        }
        // Re-applying the current type is what triggers filtering and drawing.
        selectType(type)
    }

    fun selectType(selectedId: Int) {
        if (binding == null) return

        // A type change cancels any pending selection before the filtering runs.
        selectionPending = false
        type = selectedId

        for (i in 0 until typeImages.size) {
            if (i == selectedId) {
                // The animation multiplies this 1.1 scale, so the selected image appears to grow
                // from 0.88 to 1.1 over 150 ms around its bottom center; the other images stay at
                // 0.8 scale and 30% alpha.
                typeImages[i].scaleX = 1.1f
                typeImages[i].scaleY = 1.1f

                val scaleAnim = ScaleAnimation(
                        0.8f, 1.0f,
                        0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
                scaleAnim.duration = 150
                scaleAnim.interpolator = DecelerateInterpolator()
                typeImages[i].startAnimation(scaleAnim)

                typeImages[i].alpha = 1.0f
            } else {
                typeImages[i].scaleX = 0.8f
                typeImages[i].scaleY = 0.8f

                typeImages[i].alpha = 0.3f
            }
        }

        extraLabels[0].text = getString(R.string.unspecified)

        for (i in 1 until extraLabels.size) {
            // Label i shows extra index i - 1; for example, label 1 shows extra 0 for the current
            // type.
            extraLabels[i].text = MatchFormatter.getExtraLabel(type, i - 1 , extraLabels[i])
        }

        // Type 0 shows no X buttons; for every other type, X1 starts highlighted with a white
        // background and X2 clear.
        if (type == 0) {
            binding!!.screenStatsX1.visibility = View.INVISIBLE
            binding!!.screenStatsX2.visibility = View.INVISIBLE
        } else {
            binding!!.screenStatsX1.visibility = View.VISIBLE
            binding!!.screenStatsX2.visibility = View.VISIBLE
            binding!!.screenStatsX1.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite))
            binding!!.screenStatsX2.setBackgroundColor(Color.TRANSPARENT)

            binding!!.screenStatsX1.setImageDrawable(App.getAppContext().getDrawable(MatchFormatter.getTypeIcon(type)))
            // X2 shows the icon of the type one below, except for types 2 and 5, which show type
            // 3's icon: type 4 gives icons 4 and 3, type 1 gives 1 and 0, and type 2 gives 2 and
            // 3.
            if(type != 5 && type != 2){
                binding!!.screenStatsX2.setImageDrawable(App.getAppContext().getDrawable(MatchFormatter.getTypeIcon(type - 1)))
            } else {
                binding!!.screenStatsX2.setImageDrawable(App.getAppContext().getDrawable(MatchFormatter.getTypeIcon(3)))
            }
        }

        // The Rice and Dife controls are shown only for types 2 and 3, the same types that
        // filterPoints filters by earlier points and that applyButtonValues fills.
        if (type == 2 || type == 3) {
            binding!!.screenStatsRiceImage.visibility = View.VISIBLE
            binding!!.screenStatsRice.visibility = View.VISIBLE
            binding!!.screenStatsDifeImage.visibility = View.VISIBLE
            binding!!.screenStatsDife.visibility = View.VISIBLE
        } else {
            binding!!.screenStatsRiceImage.visibility = View.INVISIBLE
            binding!!.screenStatsRice.visibility = View.INVISIBLE
            binding!!.screenStatsDifeImage.visibility = View.INVISIBLE
            binding!!.screenStatsDife.visibility = View.INVISIBLE
        }

        applyFilters()
    }

    fun applyFilters() {
        if (binding == null) return

        val enabledRotations = ArrayList<Int>()
        val enabledSets = ArrayList<Int>()
        val selectedVotes = ArrayList<Int>()

        for (i in 0 until rotationBoxes.size) {
            if (rotationBoxes[i].isBoxChecked()) {
                enabledRotations.add(i)
            }
        }

        for (i in 0 until setBoxes.size) {
            if (setBoxes[i].isBoxChecked()) {
                enabledSets.add(i)
            }
        }

        for (i in 0 until votoBoxes.size) {
            if (votoBoxes[i].isChecked) {
                // Box 0 adds 6 before 0, so checking boxes 0 and 3 gives the list [6, 0, 3].
                if (i == 0) {
                    selectedVotes.add(6)
                }
                selectedVotes.add(i)
            }
        }

        // The new selection is handed to MainController before filterPoints runs.
        MainController.setRotationsAndVotes(enabledRotations, enabledSets, selectedVotes)

        filterPoints()
    }

    /**
     * Filtra i punti dei set selezionati per giocatore, squadra, tipo e filtro, poi li mostra sul campo
     */
    fun filterPoints() {
        if (binding == null) return

        //reset data
        ready = false

        // Clearing a selected extra label resets the background of every label to white.
        if (selectedIndex != -1) {
            selectedIndex = -1
            for (btn in extraLabels) {
                btn.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite))
            }
        }
        highlightIndex = -1

        filteredPoints = ArrayList()
        // The white background marks the active filterMode: 1 lights Rice, 2 lights Dife, and any
        // other value leaves both clear.
        if (filterMode == 1) {
            binding!!.screenStatsRice.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite))
            binding!!.screenStatsDife.setBackgroundColor(Color.TRANSPARENT)
        } else if (filterMode == 2) {
            binding!!.screenStatsRice.setBackgroundColor(Color.TRANSPARENT)
            binding!!.screenStatsDife.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite))
        } else {
            binding!!.screenStatsRice.setBackgroundColor(Color.TRANSPARENT)
            binding!!.screenStatsDife.setBackgroundColor(Color.TRANSPARENT)
        }

        if (binding == null) return

        val myTeam = MainController.activeMatch.team1.idSquadra == teamId
        //filter data
        filteredPoints = ArrayList()
        // Each entry of MainController.setNumbers is passed as the fourth argument of
        // getPointsByPlayer, and the results for all entries are appended into one list.
        val rotationList = MainController.setNumbers
        for (rotation in rotationList) {
            if(selectionPending && type == 2){
                val points = MainController.getPointsByPlayer("", teamId, 3, rotation, myTeam)
                if (playerId != "") {
                    for (p in points) {
                        var idIndex = pointIds.indexOf(p.idPoint)
                        // Requiring a position above 0 ensures a previous point exists; a point at
                        // position 0, or one missing from pointIds (indexOf returns -1), is
                        // skipped.
                        if (idIndex > 0) {
                            val fb = MainController.getPointById(pointIds[idIndex -1])
                            // For a point at position 5, position 4 must have gestoTecnico 2 and
                            // belong to playerId; if filterMode is set, position 3 is tested next,
                            // and a point at position 1 is dropped because 1 - 2 is negative.
                            if (fb.gestoTecnico == 2 && fb.player.idGiocatore == playerId) {
                                if (filterMode != 0) {
                                    idIndex -= 2
                                    if (idIndex < 0) continue
                                    val s = MainController.getPointById(pointIds[idIndex])
                                    // The skip test is the opposite of the team branch's keep
                                    // test, so in both branches mode 1 keeps earlier gestoTecnico
                                    // 0 or 1 and mode 2 keeps every other value.
                                    val skip = if (filterMode == 1) {
                                        s.gestoTecnico != 0 && s.gestoTecnico != 1
                                    } else {
                                        s.gestoTecnico == 0 || s.gestoTecnico == 1
                                    }
                                    if (skip) continue
                                }
                                filteredPoints.add(p)
                            }
                        }
                    }
                } else {
                    if (filterMode == 0) {
                        filteredPoints.addAll(points)
                    } else {
                        for (p in points) {
                            // In the team branch, the point two positions back decides; positions
                            // 0 and 1, and ids missing from pointIds (which give -3), are skipped.
                            val idIndex = pointIds.indexOf(p.idPoint) - 2
                            if (idIndex >= 0) {
                                val s = MainController.getPointById(pointIds[idIndex])
                                val keep = if (filterMode == 1) {
                                    s.gestoTecnico == 0 || s.gestoTecnico == 1
                                } else {
                                    s.gestoTecnico != 0 && s.gestoTecnico != 1
                                }
                                if (keep) {
                                    filteredPoints.add(p)
                                }
                            }
                        }
                    }
                }
            } else {
                if (filterMode == 0) {
                    filteredPoints.addAll(MainController.getPointsByPlayer(playerId, teamId, type, rotation, myTeam))
                } else {
                    // Only types 2 and 3 use filterMode; every other type takes all of its points.
                    if (type == 2 || type == 3) {
                        val points = MainController.getPointsByPlayer(playerId, teamId, type, rotation, myTeam)

                        for (p in points) {
                            // The earlier point is type - 1 positions back: type 2 looks one point
                            // back and type 3 two, so a type 3 point at position 7 is tested
                            // against position 5.
                            val idIndex = pointIds.indexOf(p.idPoint) - (type - 1)
                            if (idIndex >= 0) {
                                val s = MainController.getPointById(pointIds[idIndex])
                                val keep = if (filterMode == 1) {
                                    s.gestoTecnico == 0 || s.gestoTecnico == 1
                                } else {
                                    s.gestoTecnico != 0 && s.gestoTecnico != 1
                                }
                                if (keep) {
                                    filteredPoints.add(p)
                                }
                            }
                        }
                    } else {
                        filteredPoints.addAll(MainController.getPointsByPlayer(playerId, teamId, type, rotation, myTeam))
                    }
                }
            }
        }

        // Sorting by Point's natural order merges the results of the separate per-set queries into
        // one sequence.
        filteredPoints.sort()

        //mostra dati su campo
        MainController.pointList = filteredPoints
        // Drawing is deferred to the canvas's message queue, with the runnable holding this
        // fragment.
        binding!!.screenStatsCampoCanvas.post(PostLayoutRunnable(this))
    }

    fun drawPoints(points: ArrayList<Point>) {
        if (binding == null) return

        // The canvas is cleared first, so an empty list leaves a blank court.
        binding!!.screenStatsCampoCanvas.refreshCanvas()
        if (points.size > 0) {

            for (p in points) {
                // A linked point is looked up only when muroPoint is non-empty and is used only if
                // it has an id; otherwise the point is drawn alone with its player's number.
                val follow: Point? = if (p.muroPoint != "") {
                    MainController.getPointById(p.muroPoint)
                } else null
                if (follow != null && follow.idPoint != "") {
                    // the linked block point carries the player number, the point itself none
                    binding!!.screenStatsCampoCanvas.drawPoint(follow, false, false, 1, p.player.numeroMaglia, true)
                    binding!!.screenStatsCampoCanvas.drawPoint(p, false, false, 1, -1, true)
                } else {
                    binding!!.screenStatsCampoCanvas.drawPoint(p, false, false, 1, p.player.numeroMaglia, true)
                }
            }

        }

        //aggiorna valori grafico
        MainController.pointList = points
        listener?.onResult(-3)
    }

    fun drawLineChart(lineChart: Boolean) {
        if (binding == null) return
        isLineChart = lineChart

        binding!!.screenStatsChart.setDrawGridBackground(false)
        binding!!.screenStatsChart.setDrawBorders(false)

        binding!!.screenStatsChart.description = null

        binding!!.screenStatsChart.axisLeft.setDrawAxisLine(false)
        binding!!.screenStatsChart.axisLeft.setDrawGridLines(false)

        binding!!.screenStatsChart.axisRight.setDrawAxisLine(false)
        binding!!.screenStatsChart.axisRight.setDrawGridLines(false)

        binding!!.screenStatsChart.xAxis.setDrawAxisLine(false)
        binding!!.screenStatsChart.xAxis.setDrawGridLines(false)

        binding!!.screenStatsChart.legend.isEnabled = false

        binding!!.screenStatsChart.axisLeft.setDrawLabels(false)
        // This later call overrides the earlier one, so the left axis is the only one that draws
        // grid lines.
        binding!!.screenStatsChart.axisLeft.setDrawGridLines(true)

        binding!!.screenStatsChart.axisRight.setDrawLabels(false)
        binding!!.screenStatsChart.xAxis.setDrawLabels(false)

        // The left axis is fixed from -1 to 6, with its labels hidden.
        binding!!.screenStatsChart.axisLeft.axisMinimum = -1f
        binding!!.screenStatsChart.axisLeft.axisMaximum = 6f

        // Touch allows dragging and horizontal zoom only; vertical scaling and pinch zoom are off.
        binding!!.screenStatsChart.setTouchEnabled(true)
        binding!!.screenStatsChart.setDragEnabled(true)
        binding!!.screenStatsChart.setScaleXEnabled(true)
        binding!!.screenStatsChart.setScaleYEnabled(false)
        binding!!.screenStatsChart.setPinchZoom(false)

        binding!!.screenStatsChart.resetTracking()
        // The lists are replaced on the calling thread before the job starts, so the job fills
        // fresh lists.
        topValues = ArrayList()
        midValues = ArrayList()
        bottomValues = ArrayList()
        // computes the chart values in a coroutine
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Default, ComputeGraphsCoroutine(this@StatsFragment, null))
        }
    }

    /** [extraLabels] under the name the chart listeners call. */
    @get:JvmName("getExtraLabels\$app_release")
    val extraLabelsForCharts: ArrayList<AppCompatTextView> get() = extraLabels

    /** The points drawn on the court, which the charts are computed from. */
    val pointList: ArrayList<Point> get() = MainController.pointList

    /** The ids of all the match's points in order, where the charts look up the touch before. */
    val completePointList: ArrayList<String> get() = pointIds

    /** [applyFilters] under the name the set and rotation boxes call. */
    fun refreshStats() = applyFilters()

    /** [drawLineChart] under the name the filters and chart listeners call. */
    fun configureLineChart(lineChart: Boolean) = drawLineChart(lineChart)

    /** Draws the computed charts and counters (DrawGraphsCoroutine); the caller is on the main thread. */
    fun drawGraphs(
        graphSeries: ArrayList<Entry>,
        polarValues: ArrayList<IntArray>,
        teamSifras: ArrayList<Int>,
        lastSetList: ArrayList<Int>,
        dataSets: ArrayList<ILineDataSet>,
        breakSideoutPoints: ArrayList<Int>,
        pointScores: SparseArray<String>
    ) {
        // Called directly through invokeSuspend rather than launched, so it runs on the calling
        // thread.
        DrawGraphsCoroutine(this, graphSeries, polarValues, teamSifras, lastSetList, dataSets, breakSideoutPoints, pointScores, null)
            .invokeSuspend(Unit)
    }

    /**
     * Each helper writes computed IntArrays into widgets using the settings entry for the
     * fragment's current type, so all of them need a live binding and a settings entry at that
     * index.
     */
    companion object {

        @JvmStatic
        fun applyButtonValues(fragment: StatsFragment, buttonValues: ArrayList<IntArray>) {
            // buttonValues[0] feeds the total; entries 1 and 2 are read only for types 2 and 3.
            fragment.binding!!.screenStatsTot.updateStats(buttonValues[0], fragment.settings[fragment.type])

            if (fragment.type == 2 || fragment.type == 3) {
                fragment.binding!!.screenStatsRice.updateStats(buttonValues[1], fragment.settings[fragment.type])
                fragment.binding!!.screenStatsDife.updateStats(buttonValues[2], fragment.settings[fragment.type])
            }
        }

        @JvmStatic
        fun applyRotationBoxValues(fragment: StatsFragment, rotationValues: ArrayList<IntArray>) {
            // rotationValues needs one array for each of the seven rotation boxes, even while P0
            // is hidden.
            for (s in 0 until fragment.rotationBoxes.size) {
                fragment.rotationBoxes[s].updateStats(rotationValues[s], fragment.settings[fragment.type])
            }
        }

        @JvmStatic
        fun applySetBoxValues(fragment: StatsFragment, setValues: ArrayList<IntArray>) {
            // setValues needs one array for each of the five set boxes.
            for (s in 0 until fragment.setBoxes.size) {
                fragment.setBoxes[s].updateStats(setValues[s], fragment.settings[fragment.type])
            }
        }

        @JvmStatic
        fun applyExtraButtonValues(fragment: StatsFragment, extraValues: ArrayList<IntArray>) {
            // An empty list leaves the extra buttons unchanged; any other list needs at least five
            // arrays.
            if (extraValues.isNotEmpty()) {
                for (i in 0 until fragment.extraButtons.size) {
                    fragment.extraButtons[i].updateStats(extraValues[i], fragment.settings[fragment.type])
                }
            }
        }

        const val ZERO = 0
    }
}

/** StatsFragment under the name its chart jobs use. */
typealias ScreenDataTrajectories = StatsFragment
