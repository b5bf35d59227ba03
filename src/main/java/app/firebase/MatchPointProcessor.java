/*
 * Recounts, for one match, how many points each player scored with voto 5 and with voto 0, storing
 * them in doppiopiu and doppiomeno, then saves the match and notifies the caller on the main
 * thread. The work runs as a coroutine body: invoke builds a fresh copy through create and runs
 * invokeSuspend, which does everything in one pass with no suspension. Along the way, points by
 * team-1 players whose stored team fails TeamMatchUtils.matchesTeam are reassigned to team 1 and
 * written back.
 */
package app.firebase;

import app.scout.adapters.TeamMatchUtils;

import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myControllers.MyArtificialIntelligence$processMatchPointList$2", f = "MyArtificialIntelligence.kt", l = {}, m = "invokeSuspend")
public final class MatchPointProcessor extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Match match;
    public final ArrayList<Point> points;
    public final Function0<Unit> completion;
    public final long timestamp;

    public MatchPointProcessor(final Match match, final ArrayList<Point> points, final long timestamp,
                        final Function0<Unit> completion, final Continuation<? super MatchPointProcessor> continuation) {
        super(2, (Continuation) continuation);
        this.match = match;
        this.points = points;
        this.timestamp = timestamp;
        this.completion = completion;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MatchPointProcessor(match, points, timestamp, completion, (Continuation) continuation);
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        return ((MatchPointProcessor) (Continuation) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // The id lists are built in the same order as getPlayers1 and getPlayers2, so an indexOf
        // position doubles as the index into that player list. With duplicate ids, only the first
        // player is counted.
        final ArrayList team1Ids = new ArrayList();
        final ArrayList team2Ids = new ArrayList();
        for (final MatchPlayers matchPlayers : this.match.getPlayers1()) {
            team1Ids.add(matchPlayers.getIdGiocatore());
            // Counters are zeroed first so that running this again over the same points recounts
            // rather than adding on.
            matchPlayers.setDoppiopiu(0);
            matchPlayers.setDoppiomeno(0);
        }
        for (final MatchPlayers matchPlayers2 : this.match.getPlayers2()) {
            team2Ids.add(matchPlayers2.getIdGiocatore());
            matchPlayers2.setDoppiopiu(0);
            matchPlayers2.setDoppiomeno(0);
        }
        for (final Point point : this.points) {
            final int index = team1Ids.indexOf(point.getPlayer().getIdGiocatore());
            final MatchPlayers matchPlayers3;
            if (index != -1) {
                final String teamGiocatore = point.getPlayer().getTeamGiocatore();
                // Only team-1 points are checked and repaired. The rewrite goes through
                // PointController.addPoint with a completion that does nothing, and the count
                // below still runs.
                if (!TeamMatchUtils.matchesTeam(this.match, teamGiocatore)) {
                    point.getPlayer().setTeamGiocatore(this.match.getTeam1().getIdSquadra());
                    PointController.INSTANCE.addPoint(point, this.match, NoOpCompletion.INSTANCE);
                }
                // voto 5 adds to doppiopiu, voto 0 adds to doppiomeno, and any other value is
                // skipped; for example, votes 5, 0 and 3 by one player give 1 and 1.
                if (point.getVoto() == 5) {
                    final MatchPlayers matchPlayers4 = this.match.getPlayers1().get(index);
                    matchPlayers4.setDoppiopiu(matchPlayers4.getDoppiopiu() + 1);
                    continue;
                }
                if (point.getVoto() != 0) {
                    continue;
                }
                matchPlayers3 = this.match.getPlayers1().get(index);
            } else {
                final int index2 = team2Ids.indexOf(point.getPlayer().getIdGiocatore());
                // A point whose player is in neither team is ignored.
                if (index2 == -1) {
                    continue;
                }
                if (point.getVoto() == 5) {
                    final MatchPlayers matchPlayers5 = this.match.getPlayers2().get(index2);
                    matchPlayers5.setDoppiopiu(matchPlayers5.getDoppiopiu() + 1);
                    continue;
                }
                if (point.getVoto() != 0) {
                    continue;
                }
                matchPlayers3 = this.match.getPlayers2().get(index2);
            }
            matchPlayers3.setDoppiomeno(matchPlayers3.getDoppiomeno() + 1);
        }
        MainController.INSTANCE.saveMatch(this.match, this.timestamp);
        // The completion is posted to the main dispatcher after saveMatch returns, and the
        // launched Job is what invokeSuspend returns.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new NotifyCompletionCoroutine(this.completion, null));
    }
}
