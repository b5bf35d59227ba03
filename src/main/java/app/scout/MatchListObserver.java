/*
 * Observes updates for an ArchiveFragment, with the constructor's kind choosing what a value
 * means. Kind 0 receives the whole match list: it stops the host's loader, then either shows the
 * list with team and season filter buttons labelled from saved preferences, or hides them and
 * shows an empty-state message. Any other kind receives an (id, action) pair and applies a
 * single-row removal, a row change or a full reload to the fragment's items and adapter. Both
 * paths return at once when the fragment's binding is null.
 */
package app.scout;

import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import app.firebase.MainController;
import app.firebase.SharedPreferencesKt;
import app.scout.adapters.MatchAdapter;
import app.databinding.ChampionshipSeasonBinding;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One class serves both observers: kind selects the branch in onChanged, and owner supplies the
 * binding, items list and adapter that both branches change.
 */
public final class MatchListObserver implements Observer {
    /**
     * Value 0 expects an ArrayList of matches; any other value expects a Pair of a String id and a
     * Number action.
     */
    public final int kind;
    public final ArchiveFragment owner;

    public MatchListObserver(ArchiveFragment archiveFragment, int kind) {
        this.kind = kind;
        this.owner = archiveFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ArchiveFragment fragment = this.owner;
                ArrayList matches = (ArrayList) obj;
                int initialTab = ArchiveFragment.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With a null binding nothing runs, not even the loader stop.
                if (fragment.binding != null) {
                    FragmentHost fragmentHost = fragment.listener;
                    if (fragmentHost != null) {
                        // The loader is stopped before the list is inspected, so it stops for
                        // empty and non-empty results alike.
                        fragmentHost.sendCommand(LoaderCommand.STOP_LOADER);
                    }
                    Intrinsics.checkNotNullExpressionValue(matches, "matches");
                    if (!matches.isEmpty()) {
                        ChampionshipSeasonBinding championshipSeasonBinding = fragment.binding;
                        Intrinsics.checkNotNull(championshipSeasonBinding);
                        ((RecyclerView) championshipSeasonBinding.matchList).setVisibility(0);
                        ChampionshipSeasonBinding championshipSeasonBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(championshipSeasonBinding2);
                        ((NSImageButton) championshipSeasonBinding2.seasonButton).setVisibility(0);
                        ChampionshipSeasonBinding championshipSeasonBinding3 = fragment.binding;
                        Intrinsics.checkNotNull(championshipSeasonBinding3);
                        ((NSImageButton) championshipSeasonBinding3.teamButton).setVisibility(0);
                        ChampionshipSeasonBinding championshipSeasonBinding4 = fragment.binding;
                        Intrinsics.checkNotNull(championshipSeasonBinding4);
                        ((LinearLayout) championshipSeasonBinding4.emptyLayout).setVisibility(8);
                        ChampionshipSeasonBinding championshipSeasonBinding5 = fragment.binding;
                        Intrinsics.checkNotNull(championshipSeasonBinding5);
                        NSImageButton nSImageButton = (NSImageButton) championshipSeasonBinding5.teamButton;
                        // look up the team saved as the current filter
                        Iterator<MatchTeam> it2 = MainController.INSTANCE.getTeamsByMatch().iterator();
                        // The team stays null if no candidate's idSquadra equals the saved
                        // "matchteam" value. A missing or null preference is compared as an empty
                        // string.
                        MatchTeam team = null;
                        while (it2.hasNext()) {
                            MatchTeam candidate = it2.next();
                            String idSquadra = candidate.getIdSquadra();
                            // The preferences are read again for each candidate inside the loop.
                            SharedPreferences sharedPreferences = App.getAppContext().getSharedPreferences("myPrefs", 0);
                            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context().getSharedPreferences(PREFS_NAME, 0)");
                            String matchTeam = "";
                            String saved = sharedPreferences.getString("matchteam", "");
                            if (saved != null) {
                                matchTeam = saved;
                            }
                            if (Intrinsics.areEqual(idSquadra, matchTeam)) {
                                team = candidate;
                                break;
                            }
                        }
                        // If no team matched, or its name is null, the button falls back to the
                        // selectTeam prompt.
                        String squadra = team == null ? null : team.getNomeSquadra();
                        if (squadra == null) {
                            squadra = fragment.getString(R.string.selectTeam);
                            Intrinsics.checkNotNullExpressionValue(squadra, "getString(R.string.selectTeam)");
                        }
                        nSImageButton.setText(squadra);
                        ChampionshipSeasonBinding championshipSeasonBinding6 = fragment.binding;
                        Intrinsics.checkNotNull(championshipSeasonBinding6);
                        NSImageButton nSImageButton2 = (NSImageButton) championshipSeasonBinding6.seasonButton;
                        SharedPreferences sharedPreferences2 = App.getAppContext().getSharedPreferences("myPrefs", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context().getSharedPreferences(PREFS_NAME, 0)");
                        String season;
                        // A stored "matchanno" of 0, which is also the unset default, shows the
                        // selectSeason prompt. Any other number is shown as text, so a stored 7
                        // becomes "7".
                        if (sharedPreferences2.getInt("matchanno", 0) == 0) {
                            season = fragment.getString(R.string.selectSeason);
                        } else {
                            SharedPreferences sharedPreferences3 = App.getAppContext().getSharedPreferences("myPrefs", 0);
                            Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "context().getSharedPreferences(PREFS_NAME, 0)");
                            season = String.valueOf(sharedPreferences3.getInt("matchanno", 0));
                        }
                        Intrinsics.checkNotNullExpressionValue(season, "if (matchAnno == 0) getS\u2026Season) else \"$matchAnno\"");
                        nSImageButton2.setText(season);
                        // The list is cleared and refilled in place. The adapter was built from
                        // this same list object, so the adapter and the list stay one.
                        fragment.items.clear();
                        // Only the ids kept by MainController's filter go into items, not the raw
                        // matches.
                        fragment.items.addAll(MainController.INSTANCE.getMatchIdsFiltered(matches));
                        RecyclerView.Adapter adapter = fragment.adapter;
                        // The first non-empty delivery creates the adapter, attaches it with a
                        // scroll listener, and launches ArchiveLoadCoroutine. Later deliveries
                        // only notify a full data change, so the scroll listener is added once per
                        // adapter creation.
                        if (adapter == null) {
                            fragment.adapter = new MatchAdapter(fragment.items, new MatchActionHandler(fragment));
                            ChampionshipSeasonBinding championshipSeasonBinding7 = fragment.binding;
                            Intrinsics.checkNotNull(championshipSeasonBinding7);
                            ((RecyclerView) championshipSeasonBinding7.matchList).setAdapter(fragment.adapter);
                            ChampionshipSeasonBinding championshipSeasonBinding8 = fragment.binding;
                            Intrinsics.checkNotNull(championshipSeasonBinding8);
                            ((RecyclerView) championshipSeasonBinding8.matchList).addOnScrollListener(new RecyclerScrollListener(fragment));
                            // The coroutine runs in a new scope on the default dispatcher, created
                            // here rather than taken from the fragment.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArchiveLoadCoroutine(null));
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // Empty result: the list and both filter buttons are hidden and the empty
                    // layout is shown.
                    ChampionshipSeasonBinding championshipSeasonBinding10 = fragment.binding;
                    Intrinsics.checkNotNull(championshipSeasonBinding10);
                    ((RecyclerView) championshipSeasonBinding10.matchList).setVisibility(8);
                    ChampionshipSeasonBinding championshipSeasonBinding11 = fragment.binding;
                    Intrinsics.checkNotNull(championshipSeasonBinding11);
                    ((NSImageButton) championshipSeasonBinding11.seasonButton).setVisibility(8);
                    ChampionshipSeasonBinding championshipSeasonBinding12 = fragment.binding;
                    Intrinsics.checkNotNull(championshipSeasonBinding12);
                    ((NSImageButton) championshipSeasonBinding12.teamButton).setVisibility(8);
                    ChampionshipSeasonBinding championshipSeasonBinding13 = fragment.binding;
                    Intrinsics.checkNotNull(championshipSeasonBinding13);
                    ((LinearLayout) championshipSeasonBinding13.emptyLayout).setVisibility(0);
                    ChampionshipSeasonBinding championshipSeasonBinding14 = fragment.binding;
                    Intrinsics.checkNotNull(championshipSeasonBinding14);
                    ((TextView) championshipSeasonBinding14.emptyText).setText(SharedPreferencesKt.getTokens() > 0 || new Date().getTime() < SharedPreferencesKt.getTrial() ? fragment.getString(R.string.startNewMatch, SharedPreferencesKt.getUserMail()) : fragment.getString(R.string.noMatches, SharedPreferencesKt.getUserMail()));
                }
                return;
            }
            default: {
                ArchiveFragment fragment = this.owner;
                Pair pair = (Pair) obj;
                int initialTab = ArchiveFragment.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.binding != null) {
                    String id = (String) pair.getFirst();
                    // The index is -1 when the id is not in items. The remove and change paths
                    // then do nothing.
                    int index = fragment.items.indexOf(id);
                    int action = ((Number) pair.getSecond()).intValue();
                    // -1 removed, 0 changed, 1 reload
                    if (action != -1) {
                        if (action == 0) {
                            if (index != -1) {
                                RecyclerView.Adapter adapter2 = fragment.adapter;
                                if (adapter2 == null) {
                                    return;
                                }
                                adapter2.notifyItemChanged(index);
                                return;
                            }
                            return;
                        } else if (action == 1) {
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArchiveRefreshTask(null));
                            return;
                        } else {
                            return;
                        }
                    }
                    // The item leaves items before the adapter is notified at the same index. For
                    // ids [a,b,c] and the pair (b,-1), index 1 is removed and notifyItemRemoved(1)
                    // follows.
                    if (index != -1) {
                        fragment.items.remove(index);
                        RecyclerView.Adapter adapter3 = fragment.adapter;
                        if (adapter3 != null) {
                            adapter3.notifyItemRemoved(index);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
