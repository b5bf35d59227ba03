/*
 * Click handler for the stats screen's toolbar, with action choosing the behaviour and each branch
 * skipped while the fragment isn't ready. Actions 0 and 1 switch filterMode on and off, action 2
 * opens a dialog to pick a team or player, action 3 applies the filters, and the default clears
 * filterMode. Actions 4 and 5 form a two-way switch on selectionPending: they swap the white
 * background between screenStatsX1 and screenStatsX2, relabel the extras labels, and refilter.
 * RoleFilterClickListener reads that same flag and type to decide how an extras label matches
 * points.
 */
package app.scout;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ScreenStatsBinding;
import app.comparators.NumberComparator;
import app.ui.ClickBinder;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.TeamPlayerAdapter;
import app.sorting.ListScreen;
import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ScoutDialogClickListener implements View.OnClickListener {
    public final int action;
    public final StatsFragment screen;

    public ScoutDialogClickListener(StatsFragment dataTrajectoriesScreen, int i) {
        this.action = i;
        this.screen = dataTrajectoriesScreen;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.action) {
            case 0: {
                StatsFragment owner = this.screen;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    // Toggles between 1 and 0; from mode 2 a tap here switches straight to 1.
                    owner.filterMode = owner.filterMode == 1 ? 0 : 1;
                    owner.filterPoints();
                }
                return;
            }
            case 1: {
                StatsFragment owner = this.screen;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    // Toggles between 2 and 0; from mode 1 a tap here switches straight to 2.
                    owner.filterMode = owner.filterMode == 2 ? 0 : 2;
                    owner.filterPoints();
                }
                return;
            }
            case 2: {
                StatsFragment owner = this.screen;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    Context context = owner.requireContext();
                    // MediaPlayer.create returns null when the sound can't be prepared, so
                    // playback is skipped then.
                    MediaPlayer create = MediaPlayer.create(App.context(), R.raw.menu);
                    if (create != null) {
                        create.setOnCompletionListener(MediaPlayerStopListener.instance);
                        create.start();
                    }
                    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_stats_select, null);
                    AlertDialog dialog = new AlertDialog.Builder(context, R.style.AnimDialog).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle(owner.getString(R.string.selectOne));
                    dialog.setView(inflate);
                    MainController.INSTANCE.setStatsFilter("");
                    TextView textView = (TextView) inflate.findViewById(R.id.statsTeam1Select);
                    textView.setText(MainController.activeMatch.getTeam1().getNomeSquadra());
                    // Each team name, the player lists and the cancel text receive the dialog, so
                    // their actions can close it.
                    ClickBinder.bind(textView, new SelectTeam1Action2(owner, dialog));
                    TextView textView2 = (TextView) inflate.findViewById(R.id.statsTeam2Select);
                    textView2.setText(MainController.activeMatch.getTeam2().getNomeSquadra());
                    ClickBinder.bind(textView2, new SelectTeam2Action2(owner, dialog));
                    TextView cancel = (TextView) inflate.findViewById(R.id.statsCancel);
                    ClickBinder.bind(cancel, new DismissDialogAction6(dialog));
                    ArrayList<MatchPlayers> listHome = MainController.activeMatch.getPlayers1();
                    ArrayList<MatchPlayers> listAway = MainController.activeMatch.getPlayers2();
                    // Both player lists are sorted in place before the adapters get them, the home
                    // list with ListScreen and the away list with NumberComparator.
                    CollectionsKt.sortWith(listHome, ListScreen.INSTANCE);
                    CollectionsKt.sortWith(listAway, NumberComparator.INSTANCE);
                    // The second constructor argument tells the adapters apart: 1 for the home
                    // list, 2 for the away list.
                    TeamPlayerAdapter teamPlayerAdapter = new TeamPlayerAdapter(listHome, 1);
                    teamPlayerAdapter.onPlayerClick = new PlayerSelectedAction(owner, dialog);
                    TeamPlayerAdapter teamPlayerAdapter2 = new TeamPlayerAdapter(listAway, 2);
                    teamPlayerAdapter2.onPlayerClick = new PlayersSelectedAction(owner, dialog);
                    RecyclerView statsTeam1TeamList = (RecyclerView) inflate.findViewById(R.id.statsTeam1TeamList);
                    RecyclerView statsTeam2TeamList = (RecyclerView) inflate.findViewById(R.id.statsTeam2TeamList);
                    // Orientation 1 is vertical and the layout is not reversed; both lists start
                    // scrolled to the top.
                    statsTeam1TeamList.setLayoutManager(new LinearLayoutManager(App.context(), 1, false));
                    statsTeam1TeamList.setAdapter(teamPlayerAdapter);
                    statsTeam1TeamList.scrollToPosition(0);
                    statsTeam2TeamList.setLayoutManager(new LinearLayoutManager(App.context(), 1, false));
                    statsTeam2TeamList.setAdapter(teamPlayerAdapter2);
                    statsTeam2TeamList.scrollToPosition(0);
                    dialog.show();
                }
                return;
            }
            case 3: {
                StatsFragment owner = this.screen;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    owner.applyFilters();
                }
                return;
            }
            case 4: {
                StatsFragment owner = this.screen;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    // Turns the pending selection off: X1 turns white and X2 clear, and extras
                    // labels then match on each point's own extras.
                    owner.selectionPending = false;
                    ScreenStatsBinding screenStatsBinding = owner.binding;
                    screenStatsBinding.screenStatsX1.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
                    ScreenStatsBinding screenStatsBinding2 = owner.binding;
                    screenStatsBinding2.screenStatsX2.setBackgroundColor(0);
                    // Label 0 always reads "unspecified"; label i for i of 1 or more is filled by
                    // getExtraLabel with the fragment's type and i minus 1.
                    owner.getExtraLabels().get(0).setText(owner.getString(R.string.unspecified));
                    int size = owner.getExtraLabels().size();
                    if (1 < size) {
                        int index = 1;
                        while (true) {
                            int nextIndex = index + 1;
                            AppCompatTextView appCompatTextView = owner.getExtraLabels().get(index);
                            int type = owner.type;
                            TextView textView = owner.getExtraLabels().get(index);
                            // The label's own view is passed along with the type and index.
                            appCompatTextView.setText(MatchFormatter.getExtraLabel(type, index - 1, textView));
                            if (nextIndex >= size) {
                                break;
                            }
                            index = nextIndex;
                        }
                    }
                    owner.filterPoints();
                }
                return;
            }
            case 5: {
                StatsFragment owner = this.screen;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    // Turns the pending selection on: X2 turns white and X1 clear, and extras
                    // labels then match on roles or on earlier points.
                    owner.selectionPending = true;
                    ScreenStatsBinding screenStatsBinding = owner.binding;
                    screenStatsBinding.screenStatsX1.setBackgroundColor(0);
                    ScreenStatsBinding screenStatsBinding2 = owner.binding;
                    screenStatsBinding2.screenStatsX2.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
                    // For type 2 the labels show player roles, with label 0 covering both
                    // unspecified and libero, which matches how role 0 or 5 is filtered.
                    if (owner.type == 2) {
                        owner.getExtraLabels().get(0).setText(owner.getString(R.string.unspecified) + "/\n" + owner.getString(R.string.libero));
                        owner.getExtraLabels().get(1).setText(owner.getString(R.string.palleggio));
                        owner.getExtraLabels().get(2).setText(owner.getString(R.string.laterale));
                        owner.getExtraLabels().get(3).setText(owner.getString(R.string.centrale));
                        owner.getExtraLabels().get(4).setText(owner.getString(R.string.opposto));
                    } else {
                        owner.getExtraLabels().get(0).setText(owner.getString(R.string.unspecified));
                        // Labels come from the extras of the type before: type 4 gives 3, type 3
                        // gives 2, and type 5 also gives 3.
                        int extraType = owner.type != 5 ? owner.type - 1 : 3;
                        int size = owner.getExtraLabels().size();
                        if (1 < size) {
                            int index = 1;
                            while (true) {
                                int nextIndex = index + 1;
                                AppCompatTextView appCompatTextView = owner.getExtraLabels().get(index);
                                TextView textView = owner.getExtraLabels().get(index);
                                appCompatTextView.setText(MatchFormatter.getExtraLabel(extraType, index - 1, textView));
                                if (nextIndex >= size) {
                                    break;
                                }
                                index = nextIndex;
                            }
                        }
                    }
                    owner.filterPoints();
                }
                return;
            }
            default: {
                StatsFragment owner = this.screen;
                int zero = StatsFragment.ZERO;
                // Refilters only when a mode was set, so a tap with mode 0 does no work.
                if (owner.ready && owner.filterMode != 0) {
                    owner.filterMode = 0;
                    owner.filterPoints();
                }
                return;
            }
        }
    }
}
