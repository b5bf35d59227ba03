/*
 * Refreshes the general-statistics screen after one point changes, as a Kotlin suspend lambda that
 * runs with the fragment and point it captures. The point's player team picks team 1 or team 2.
 * That team's per-rotation matrix then feeds its six stat buttons, each paired with the matching
 * active setting. The adapter gets the whole rotation map, and only the player's row is redrawn.
 * Finally MainController.previousPoint is drained through updateSinglePoint, so a point queued
 * while this ran is handled next.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.firebase.MainController;
import app.scout.adapters.StatsAdapter;
import app.scout.adapters.TeamMatchUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.ScreenGeneralStats$completeSinglePointData$2", f = "ScreenGeneralStats.kt", l = {}, m = "invokeSuspend")
public final class CompleteSinglePointDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Point $point;
    public final GeneralStatsFragment this$0;

    public CompleteSinglePointDataTask(GeneralStatsFragment fragment, Point point, Continuation<? super CompleteSinglePointDataTask> $completion) {
        super(2, (Continuation) $completion);
        this.this$0 = fragment;
        this.$point = point;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // create builds a fresh instance bound to the new continuation, keeping the same fragment
        // and point, so each run starts from its own state.
        return (Continuation<Unit>) (Continuation) new CompleteSinglePointDataTask(this.this$0, this.$point, (Continuation) $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs at once: the first argument is ignored, the second is the continuation, and
        // invokeSuspend gets Unit as its starting result.
        return new CompleteSinglePointDataTask(this.this$0, this.$point, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result carries a failure; otherwise the value is not used.
        ResultKt.throwOnFailure($result);
        GeneralStatsFragment screenGeneralStats = this.this$0;
        // Without a binding the fragment's views are gone. Nothing is touched, null is returned
        // instead of Unit, and any pending previousPoint stays in place.
        if (screenGeneralStats.binding == null) {
            return null;
        }
        Point point = this.$point;
        String opponentTeam = point.getPlayer().getTeamGiocatore();
        // When matchesTeam accepts the player's team for the active match, team 1's views are
        // refreshed; every other point goes to team 2.
        boolean isOppTeam1 = TeamMatchUtils.matchesTeam(MainController.activeMatch, opponentTeam);
        if (isOppTeam1) {
            // Rotation stats are keyed by team id. A team with no entry yet gets an all-zero 6 by
            // 7 matrix, so its buttons show zeros.
            int[][] team1Matrix = screenGeneralStats.getRotationStats().get(MainController.activeMatch.getTeam1().getIdSquadra());
            if (team1Matrix == null) {
                team1Matrix = new int[6][];
                for (int i2 = 0; i2 < 6; i2++) {
                    team1Matrix[i2] = new int[7];
                }
            }
            int it = 0;
            // Runs exactly six times, for indices 0 to 5, so the button list and the active
            // settings list must each hold at least six entries; button i gets matrix row i and
            // settings entry i.
            do {
                int index = it;
                it++;
                NSStatsButton nsStatsButton = (NSStatsButton) screenGeneralStats.getTeam1Buttons().get(index);
                nsStatsButton.updateStats(team1Matrix[index], (SettingScout) ((ArrayList) screenGeneralStats.activeSettings.getValue()).get(index));
            } while (it <= 5);
            if (screenGeneralStats.binding != null) {
                StatsAdapter visStats = screenGeneralStats.team1Adapter;
                if (visStats != null) {
                    HashMap hashMap = screenGeneralStats.getRotationStats();
                    // The adapter is given the whole rotation map, not only this team's matrix.
                    visStats.statsByPlayer = hashMap;
                }
                int size = screenGeneralStats.players1.size() - 1;
                if (size >= 0) {
                    int it2 = 0;
                    while (true) {
                        int i3 = it2;
                        it2++;
                        // Linear search on player id: only the first matching row is redrawn, and
                        // a player missing from players1 redraws nothing. With three players and a
                        // match at index 1, notifyItemChanged(1) runs and the loop stops.
                        if (Objects.equals(screenGeneralStats.players1.get(i3).getIdGiocatore(), point.getPlayer().getIdGiocatore())) {
                            RecyclerView.Adapter adapter = screenGeneralStats.team1Adapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(i3);
                            }
                            break;
                        }
                        if (it2 > size) {
                            break;
                        }
                    }
                }
            }
        } else {
            // Mirrors the team 1 branch, using team 2's id, buttons, adapter and players2.
            int[][] team2Matrix = screenGeneralStats.getRotationStats().get(MainController.activeMatch.getTeam2().getIdSquadra());
            if (team2Matrix == null) {
                team2Matrix = new int[6][];
                for (int i4 = 0; i4 < 6; i4++) {
                    team2Matrix[i4] = new int[7];
                }
            }
            int it3 = 0;
            do {
                int i5 = it3;
                it3++;
                NSStatsButton nsStatsButton2 = (NSStatsButton) screenGeneralStats.getTeam2Buttons().get(i5);
                nsStatsButton2.updateStats(team2Matrix[i5], (SettingScout) ((ArrayList) screenGeneralStats.activeSettings.getValue()).get(i5));
            } while (it3 <= 5);
            if (screenGeneralStats.binding != null) {
                StatsAdapter visStats2 = screenGeneralStats.team2Adapter;
                if (visStats2 != null) {
                    HashMap hashMap2 = screenGeneralStats.getRotationStats();
                    visStats2.statsByPlayer = hashMap2;
                }
                int size2 = screenGeneralStats.players2.size() - 1;
                if (size2 >= 0) {
                    int j = 0;
                    while (true) {
                        int i6 = j;
                        j++;
                        if (Objects.equals(screenGeneralStats.players2.get(i6).getIdGiocatore(), point.getPlayer().getIdGiocatore())) {
                            RecyclerView.Adapter adapter2 = screenGeneralStats.team2Adapter;
                            if (adapter2 != null) {
                                adapter2.notifyItemChanged(i6);
                            }
                            break;
                        }
                        if (j > size2) {
                            break;
                        }
                    }
                }
            }
        }
        Point pending = MainController.previousPoint;
        if (pending != null) {
            // Cleared before the call so the queued point is handed on from here only once.
            MainController.previousPoint = null;
            screenGeneralStats.updateSinglePoint(pending);
        }
        return Unit.INSTANCE;
    }
}
