/*
 * Rebuilds the two player lists of Screen2Teams from the active match, one team at a time. Each
 * list is cleared and refilled with the match players whose ids are not in the active point's
 * present set for that team. Every roster player whose id is missing from the match is then turned
 * into a MatchPlayers. That player is appended to the match, passed to
 * ArtificialIntelligence.addPlayer and added to the list. Both lists are sorted with
 * ListComparator, and onDone is then handed to a coroutine launched on the main dispatcher.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;

import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import app.sorting.ListComparator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2Teams$preparePlayerLists$2", f = "Screen2Teams.kt", l = {}, m = "invokeSuspend")
public final class PreparePlayerListsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The screen whose team1 and team2 lists are rebuilt; despite its name, it holds the
    // Screen2Teams instance.
    public final Screen2Teams preparePlayerLists;
    // Run on the main dispatcher only after both lists are filled and sorted.
    public final Function0<Unit> onDone;

    public PreparePlayerListsCoroutine(Screen2Teams screen2Teams, Function0<Unit> onDone, Continuation<? super PreparePlayerListsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.preparePlayerLists = screen2Teams;
        this.onDone = onDone;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PreparePlayerListsCoroutine(this.preparePlayerLists, this.onDone, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new PreparePlayerListsCoroutine(this.preparePlayerLists, this.onDone, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Screen2Teams screen2Teams = this.preparePlayerLists;
        // Clearing first keeps repeated runs from duplicating entries.
        screen2Teams.team1.clear();
        ArrayList benchPlayers1 = screen2Teams.team1;
        Iterable players1 = MainController.activeMatch.getPlayers1();
        // players of team 1 who are not on court in the active point
        for (Object element : players1) {
            MatchPlayers matchPlayers = (MatchPlayers) element;
            // Players whose ids are in the active point's team-1 present set are skipped.
            if (!MainController.activeMatch.getActivePoint().getTeamPresent1().contains(matchPlayers.getIdGiocatore())) {
                benchPlayers1.add(element);
            }
        }
        Iterable allPlayers1 = MainController.activeMatch.getPlayers1();
        // The capacity is the collection's size, or 10 when the iterable is not a collection.
        ArrayList sourceIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPlayers1, 10));
        for (Object item : allPlayers1) {
            MatchPlayers matchPlayers = (MatchPlayers) item;
            sourceIds.add(matchPlayers.getIdGiocatore());
        }
        // team 1 players not yet part of the match are added to it
        for (Player player : MainController.INSTANCE.getPlayersByTeam(MainController.activeMatch.getTeam1().getIdSquadra())) {
            // indexOf returning -1 means the id is not among the match players. For example, with
            // match ids {a, b} and roster ids {a, b, c}, only c is created and added.
            if (sourceIds.indexOf(player.getIdGiocatore()) == -1) {
                MatchPlayers matchPlayer = new MatchPlayers(player.getIdGiocatore(), player.getNomeGiocatore(), player.getNumeroMaglia(), player.getRuoloGiocatore(), player.getSquadraGiocatore());
                // The new player joins the match itself, not just this list, and is also handed to
                // ArtificialIntelligence.addPlayer.
                MainController.activeMatch.getPlayers1().add(matchPlayer);
                ArtificialIntelligence.INSTANCE.addPlayer(matchPlayer);
                screen2Teams.team1.add(matchPlayer);
            }
        }
        // Team 2 goes through the same steps, using getTeamPresent2, getPlayers2 and team 2's
        // roster.
        screen2Teams.team2.clear();
        ArrayList benchPlayers2 = screen2Teams.team2;
        Iterable players2 = MainController.activeMatch.getPlayers2();
        // players of team 2 who are not on court in the active point
        for (Object element : players2) {
            MatchPlayers matchPlayers = (MatchPlayers) element;
            if (!MainController.activeMatch.getActivePoint().getTeamPresent2().contains(matchPlayers.getIdGiocatore())) {
                benchPlayers2.add(element);
            }
        }
        Iterable allPlayers2 = MainController.activeMatch.getPlayers2();
        ArrayList sourceIds2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPlayers2, 10));
        for (Object item : allPlayers2) {
            MatchPlayers matchPlayers = (MatchPlayers) item;
            sourceIds2.add(matchPlayers.getIdGiocatore());
        }
        // team 2 players not yet part of the match are added to it
        for (Player player2 : MainController.INSTANCE.getPlayersByTeam(MainController.activeMatch.getTeam2().getIdSquadra())) {
            if (sourceIds2.indexOf(player2.getIdGiocatore()) == -1) {
                MatchPlayers matchPlayer2 = new MatchPlayers(player2.getIdGiocatore(), player2.getNomeGiocatore(), player2.getNumeroMaglia(), player2.getRuoloGiocatore(), player2.getSquadraGiocatore());
                MainController.activeMatch.getPlayers2().add(matchPlayer2);
                ArtificialIntelligence.INSTANCE.addPlayer(matchPlayer2);
                screen2Teams.team2.add(matchPlayer2);
            }
        }
        // Sorting runs after the additions, so newly created players are placed by ListComparator
        // among the others rather than left at the end.
        CollectionsKt.sortWith(screen2Teams.team1, ListComparator.INSTANCE);
        CollectionsKt.sortWith(screen2Teams.team2, ListComparator.INSTANCE);
        // the callback runs in a newly launched coroutine
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyDoneCoroutine(this.onDone, null));
    }
}
