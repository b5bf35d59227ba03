/*
 * Rebuilds the two bench lists of AssignPlayerScreen from the active match, then hands control
 * back through a callback launched on the main thread. For each team, it keeps the match players
 * absent from both on-court lists of the active point. Any team player the match does not list yet
 * is added to the match, to ArtificialIntelligence and to the bench. The first bench player is
 * preselected when the filter text is empty. Both lists are then sorted with ListComparator. The
 * body writes straight into MainController.activeMatch and the screen's lists.
 */
package app.scout;

import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Player;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.sorting.ListComparator;
import kotlin.ResultKt;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;

@DebugMetadata(
   c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2bTeams$preparePlayerLists$2",
   f = "Screen2bTeams.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PreparePlayerListsCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AssignPlayerScreen screen;
   public final Function0<Unit> callback;

   public PreparePlayerListsCoroutine2(AssignPlayerScreen screen, Function0<Unit> callback, Continuation<? super PreparePlayerListsCoroutine2> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
      this.callback = callback;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new PreparePlayerListsCoroutine2(this.screen, this.callback, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return new PreparePlayerListsCoroutine2(this.screen, this.callback, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);

      // Team 1: players not on court, plus team players missing from the match
      this.screen.benchPlayers1.clear();
      ArrayList benchPlayers1 = this.screen.benchPlayers1;
      Iterable<MatchPlayers> players1 = MainController.activeMatch.getPlayers1();
      ArrayList notOnCourt1 = new ArrayList<>();
      for (MatchPlayers player : players1) {
         // A player counts as on court if his id appears in either team's presence list of the
         // active point. So a team 1 id found in team 2's presence list is also left off the
         // bench.
         if (!MainController.activeMatch.getActivePoint().getTeamPresent1().contains(player.getIdGiocatore())
               && !MainController.activeMatch.getActivePoint().getTeamPresent2().contains(player.getIdGiocatore())) {
            notOnCourt1.add(player);
         }
      }
      benchPlayers1.addAll(notOnCourt1);

      Iterable<MatchPlayers> matchPlayers1 = MainController.activeMatch.getPlayers1();
      // collectionSizeOrDefault gives the collection's size, or 10 for a non-collection, and is
      // used only as the initial capacity. The ids are gathered before any additions below.
      ArrayList ids1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchPlayers1, 10));
      for (MatchPlayers player : matchPlayers1) {
         ids1.add(player.getIdGiocatore());
      }

      for (Player player : MainController.INSTANCE.getPlayersByTeam(MainController.activeMatch.getTeam1().getIdSquadra())) {
         // indexOf returns -1 when the team player is not yet in the match. For example, a team of
         // 14 with 12 in the match adds the other 2 to the match, to ArtificialIntelligence and to
         // the bench.
         if (ids1.indexOf(player.getIdGiocatore()) == -1) {
            // The new match entry copies id, name, shirt number, role and team from the team
            // Player.
            MatchPlayers matchPlayer = new MatchPlayers(player.getIdGiocatore(), player.getNomeGiocatore(), player.getNumeroMaglia(), player.getRuoloGiocatore(), player.getSquadraGiocatore());
            MainController.activeMatch.getPlayers1().add(matchPlayer);
            ArtificialIntelligence.instance.addPlayer(matchPlayer);
            this.screen.benchPlayers1.add(matchPlayer);
         }
      }

      MainController controller = MainController.INSTANCE;
      // Preselection needs an empty filter text and a non-empty bench. It takes the bench's first
      // entry in its current, still unsorted order.
      if (MainController.filterText.length() == 0 && !this.screen.benchPlayers1.isEmpty()) {
         controller.selectPlayer(this.screen.benchPlayers1.get(0).getIdGiocatore());
      }

      // Team 2: same as above
      this.screen.benchPlayers2.clear();
      ArrayList benchPlayers2 = this.screen.benchPlayers2;
      Iterable<MatchPlayers> players2 = MainController.activeMatch.getPlayers2();
      ArrayList notOnCourt2 = new ArrayList<>();
      for (MatchPlayers player : players2) {
         if (!MainController.activeMatch.getActivePoint().getTeamPresent1().contains(player.getIdGiocatore())
               && !MainController.activeMatch.getActivePoint().getTeamPresent2().contains(player.getIdGiocatore())) {
            notOnCourt2.add(player);
         }
      }
      benchPlayers2.addAll(notOnCourt2);

      Iterable<MatchPlayers> matchPlayers2 = MainController.activeMatch.getPlayers2();
      ArrayList ids2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchPlayers2, 10));
      for (MatchPlayers player : matchPlayers2) {
         ids2.add(player.getIdGiocatore());
      }

      for (Player player : MainController.INSTANCE.getPlayersByTeam(MainController.activeMatch.getTeam2().getIdSquadra())) {
         if (ids2.indexOf(player.getIdGiocatore()) == -1) {
            MatchPlayers matchPlayer = new MatchPlayers(player.getIdGiocatore(), player.getNomeGiocatore(), player.getNumeroMaglia(), player.getRuoloGiocatore(), player.getSquadraGiocatore());
            MainController.activeMatch.getPlayers2().add(matchPlayer);
            ArtificialIntelligence.instance.addPlayer(matchPlayer);
            this.screen.benchPlayers2.add(matchPlayer);
         }
      }

      MainController controller2 = MainController.INSTANCE;
      // selectPlayer is called for team 1 first and team 2 second. When both conditions hold, team
      // 2's first bench player is the later call.
      if (MainController.filterText.length() == 0 && !this.screen.benchPlayers2.isEmpty()) {
         controller2.selectPlayer(this.screen.benchPlayers2.get(0).getIdGiocatore());
      }

      // This is the same list object as screen.benchPlayers1, so sortWith reorders the screen's
      // list in place.
      ArrayList sortedPlayers1 = this.screen.benchPlayers1;
      ListComparator sorter = ListComparator.INSTANCE;
      // Both lists are sorted with the same comparator after all additions, so the players added
      // last end up in sorted place.
      CollectionsKt.sortWith(sortedPlayers1, sorter);
      CollectionsKt.sortWith(this.screen.benchPlayers2, sorter);
      // Runs the caller's callback in a new coroutine
      return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreparePlayerListsCallback(this.callback, null));
   }
}
