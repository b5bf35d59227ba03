/*
 * Shows match statistics for two teams in a fragment. onCreateView inflates the layout, checks
 * that every required view exists and keeps them in binding. onViewCreated wires the team names,
 * the rotation and set check boxes and the six skill buttons of each team, then fills the headers
 * and starts a background load. The loads run on Dispatchers.Default through StatsDataTask,
 * StatsProcessTask or ProcessPointDataTask, and each of them is handed the fragment itself.
 * onDestroyView clears binding and the header flag, so the next view repeats the whole setup.
 */
package app.scout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ScreenBindingHolder
import app.firebase.MainController
import app.scout.adapters.StatsAdapter
import app.ui.ClickBinder
import callbacks.IntegerCallback
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** The name the stats helpers in Kotlin use for this fragment. */
typealias ScreenGeneralStats = GeneralStatsFragment

class GeneralStatsFragment : Fragment() {
    @JvmField var binding: ScreenBindingHolder? = null
    @JvmField var team1Adapter: StatsAdapter? = null
    @JvmField var team2Adapter: StatsAdapter? = null
    @JvmField var listener: IntegerCallback? = null
    /**
     * Set by updateHeaders so that names and the player load are done once per view.
     */
    var headersUpdated: Boolean = false

    // Bottoni nell'ordine: battuta, ricezione, alzata, attacco, muro, difesa
    // Each list is built from the current binding, so it follows a recreated view.
    val team1Buttons: ArrayList<NSStatsButton>
        get() = arrayListOf(binding!!.statsTeam1battuta, binding!!.statsTeam1ricezione, binding!!.statsTeam1alzata, binding!!.statsTeam1attacco, binding!!.statsTeam1muro, binding!!.statsTeam1difesa)
    val team2Buttons: ArrayList<NSStatsButton>
        get() = arrayListOf(binding!!.statsTeam2battuta, binding!!.statsTeam2ricezione, binding!!.statsTeam2alzata, binding!!.statsTeam2attacco, binding!!.statsTeam2muro, binding!!.statsTeam2difesa)
    /**
     * There are seven rotation boxes (P0 to P6) and five set boxes. As with the button lists,
     * reading these while binding is null throws NullPointerException, so they are only read while
     * a view exists, as in onViewCreated.
     */
    val rotationCheckBoxes: ArrayList<CheckBox>
        get() = arrayListOf(binding!!.statsRotationCheckBoxP0, binding!!.statsRotationCheckBoxP1, binding!!.statsRotationCheckBoxP2, binding!!.statsRotationCheckBoxP3, binding!!.statsRotationCheckBoxP4, binding!!.statsRotationCheckBoxP5, binding!!.statsRotationCheckBoxP6)
    val setCheckBoxes: ArrayList<CheckBox>
        get() = arrayListOf(binding!!.statsSetCheckBox1, binding!!.statsSetCheckBox2, binding!!.statsSetCheckBox3, binding!!.statsSetCheckBox4, binding!!.statsSetCheckBox5)

    @JvmField var players1: ArrayList<MatchPlayers> = ArrayList<MatchPlayers>()
    @JvmField var players2: ArrayList<MatchPlayers> = ArrayList<MatchPlayers>()
    /**
     * An empty map here makes updateSinglePoint do a full reload instead of applying a single
     * point.
     */
    var rotationStats: HashMap<String, Array<IntArray>?> = HashMap<String, Array<IntArray>?>()
    @JvmField var ready: Boolean = true

    /**
     * Evaluated on the first read only, so the fragment keeps the list object activeMatch held at
     * that moment.
     */
    @JvmField val settings: Lazy<ArrayList<SettingScout>> = lazy { MainController.activeMatch.settings
    }
    /** The same settings under the name CompleteSinglePointDataTask reads. */
    @JvmField val activeSettings = settings

    /** The lists built by loadPlayersSuspend, under the names it uses. */
    var adapter1: StatsAdapter?
        get() = team1Adapter
        set(adapter) { team1Adapter = adapter }
    var adapter2: StatsAdapter?
        get() = team2Adapter
        set(adapter) { team2Adapter = adapter }

    companion object{
        @JvmStatic
        fun getSettingsList(fragment: ScreenGeneralStats): ArrayList<SettingScout> {
            return fragment.settings.value
        }

        fun loadPlayers(fragment: ScreenGeneralStats) {
            // These take the same list objects activeMatch holds; they are not copies, and they
            // are assigned before the task starts.
            fragment.players1 = MainController.activeMatch.players1
            fragment.players2 = MainController.activeMatch.players2
            // Returns at once, and StatsProcessTask runs later on a background thread.
            CoroutineScope(Dispatchers.Default).launch {
                StatsProcessTask.run(fragment)
            }
        }

        /**
         * Suspends the caller until StatsDataTask finishes, and the work always runs on Default
         * whatever dispatcher the caller uses.
         */
        suspend fun loadPlayersSuspend(fragment: ScreenGeneralStats) {
            withContext(Dispatchers.Default) {
                StatsDataTask(fragment).run()
            }
        }
    }

    fun updateHeaders() {
        val b = binding
        // With no view there is nothing to fill, and the flag stops repeated fills for the same
        // view.
        if (b != null && !this.headersUpdated) {
            // The flag is set before any work, so later calls for the same view return without
            // refilling the names or reloading players.
            this.headersUpdated = true
            val team1Name = b.statsTeam1Nome
            // A name such as "Volley Club" may wrap at its space onto two lines, while a one-word
            // name is kept to one line.
            team1Name.setMaxLines(if (MainController.activeMatch.team1.nomeSquadra.contains(" ")) 2 else 1)
            b.statsTeam1Nome.setText(MainController.activeMatch.team1.nomeSquadra)
            val team2Name = b.statsTeam2Nome
            team2Name.setMaxLines(if (MainController.activeMatch.team2.nomeSquadra.contains(" ")) 2 else 1)
            b.statsTeam2Nome.setText(MainController.activeMatch.team2.nomeSquadra)
            // Passes -1 to the host only when onAttach found that it implements IntegerCallback;
            // otherwise the safe call skips it.
            this.listener?.onResult(-1)
            // The names are already on screen, so the stats arrive later without blocking the
            // caller.
            CoroutineScope(Dispatchers.Default).launch {
                loadPlayersSuspend(this@GeneralStatsFragment)
            }
        }
    }

    /** Shows the stats that MainController.prepareStats has just computed. */
    fun showStats() = loadPlayers(this)

    /** Reloads the stats with the rotations and sets now checked. */
    suspend fun loadPlayers() = loadPlayersSuspend(this)

    fun updateSinglePoint(pt: Point) {
        val hashMap = rotationStats
        val hashMap2 = HashMap<String, Array<IntArray>?>()
        // HashMap equality compares entries, so this holds exactly when rotationStats is empty.
        // With an argument, loadPlayers resolves to the companion form, which reloads the players
        // and runs StatsProcessTask.
        if (hashMap == hashMap2) {
            CoroutineScope(Dispatchers.Default).launch {
                loadPlayers(this@GeneralStatsFragment)
            }
            return
        }
        // When rotation stats already exist, only this point is applied, through
        // ProcessPointDataTask.
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Default) {
                ProcessPointDataTask(this@GeneralStatsFragment, pt).invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(R.layout.screen2_stats, group, false) as ConstraintLayout
        // Ogni vista è obbligatoria: se manca si segnala con il nome della risorsa
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(inflate, id)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        // The arguments are looked up in order, and the first missing ID throws before binding is
        // assigned, so binding is either complete or left as it was.
        binding = ScreenBindingHolder(
            inflate,
            requireChild<LinearLayout>(R.id.bottomCheckBoxLayout),
            requireChild<View>(R.id.middleView),
            requireChild<RecyclerView>(R.id.recycleStatsT1),
            requireChild<RecyclerView>(R.id.recycleStatsT2),
            requireChild<ImageView>(R.id.statsRotSetToggleBt),
            requireChild<LinearLayout>(R.id.statsRotationCheckBoxLayout),
            requireChild<CheckBox>(R.id.statsRotationCheckBoxP0),
            requireChild<CheckBox>(R.id.statsRotationCheckBoxP1),
            requireChild<CheckBox>(R.id.statsRotationCheckBoxP2),
            requireChild<CheckBox>(R.id.statsRotationCheckBoxP3),
            requireChild<CheckBox>(R.id.statsRotationCheckBoxP4),
            requireChild<CheckBox>(R.id.statsRotationCheckBoxP5),
            requireChild<CheckBox>(R.id.statsRotationCheckBoxP6),
            requireChild<CheckBox>(R.id.statsSetCheckBox1),
            requireChild<CheckBox>(R.id.statsSetCheckBox2),
            requireChild<CheckBox>(R.id.statsSetCheckBox3),
            requireChild<CheckBox>(R.id.statsSetCheckBox4),
            requireChild<CheckBox>(R.id.statsSetCheckBox5),
            requireChild<LinearLayout>(R.id.statsSetCheckBoxLayout),
            requireChild<AppCompatTextView>(R.id.statsTeam1Nome),
            requireChild<NSStatsButton>(R.id.statsTeam1alzata),
            requireChild<NSStatsButton>(R.id.statsTeam1attacco),
            requireChild<NSStatsButton>(R.id.statsTeam1battuta),
            requireChild<NSStatsButton>(R.id.statsTeam1difesa),
            requireChild<NSStatsButton>(R.id.statsTeam1muro),
            requireChild<NSStatsButton>(R.id.statsTeam1ricezione),
            requireChild<AppCompatTextView>(R.id.statsTeam2Nome),
            requireChild<NSStatsButton>(R.id.statsTeam2alzata),
            requireChild<NSStatsButton>(R.id.statsTeam2attacco),
            requireChild<NSStatsButton>(R.id.statsTeam2battuta),
            requireChild<NSStatsButton>(R.id.statsTeam2difesa),
            requireChild<NSStatsButton>(R.id.statsTeam2muro),
            requireChild<NSStatsButton>(R.id.statsTeam2ricezione)
        )
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held. Methods that read binding skip their work
        // while it is null. The flag goes too: a load cut short leaves it set, and the next view
        // fills the names anew.
        this.binding = null
        this.headersUpdated = false
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        // binding comes from onCreateView, which runs just before this.
        val b = binding
        if (b != null) {
            // Orientation 1 is vertical and false means not reversed. Each list gets its own
            // manager because a LayoutManager can be attached to only one RecyclerView.
            val linearLayoutManager = LinearLayoutManager(requireContext(), 1, false)
            val linearLayoutManager2 = LinearLayoutManager(requireContext(), 1, false)
            val recyclerView = b.recycleStatsT1
            recyclerView.setLayoutManager(linearLayoutManager)
            b.recycleStatsT2.setLayoutManager(linearLayoutManager2)

            val statsRotSetToggleBt = b.statsRotSetToggleBt
            ClickBinder.bind(statsRotSetToggleBt, PaneToggleAction(this))

            // The code tells the listener which kind of control was clicked: 0 and 1 for the team
            // names, 2 for any rotation box and 3 for any set box. All boxes of one kind share a
            // code.
            b.statsTeam1Nome.setOnClickListener(StatsButtonClickListener(this, 0))
            b.statsTeam2Nome.setOnClickListener(StatsButtonClickListener(this, 1))

            for (rotCheckBox in rotationCheckBoxes) {
                rotCheckBox.setOnClickListener(StatsButtonClickListener(this, 2))
            }
            for (setCheckBox in setCheckBoxes) {
                setCheckBox.setOnClickListener(StatsButtonClickListener(this, 3))
            }

            // Stesso indice per i bottoni delle due squadre
            for (i in 0..team1Buttons.lastIndex) {
                // i follows the button order given above and the last argument is the team, so i =
                // 3 gives each team's attacco button.
                team1Buttons[i].setOnClickListener(StatsButtonClickListener2(this, i, 0))
                team2Buttons[i].setOnClickListener(StatsButtonClickListener2(this, i, 1))
            }

            // This runs after all listeners are set, so the views respond once loaded data
            // arrives.
            updateHeaders()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement IntegerCallback leaves listener null.
        if (context is IntegerCallback) {
            this.listener = context
        }
    }
}
