/*
 * A Kotlin coroutine body, with no suspension points, that starts live loading of the current
 * user's players. It attaches a PlayerListListener over the shared players list to
 * players/<userid> and returns that listener. Storing the listener in
 * FirebasePlayerController.authListener is what lets removeListener detach it later.
 */
package app.firebase;

import android.content.Context;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import kotlin.ResultKt;

/** Corpo della coroutine di playerListCheck: registra il listener sui giocatori dell'utente corrente. */
@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myControllers.FirebasePlayerController$playerListCheck$2", f = "FirebasePlayerController.kt", l = {}, m = "invokeSuspend")
public final class PlayerListCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList<Player> players;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failed Result, before any listener is attached.
        ResultKt.throwOnFailure(result);

        // Initialize database
        DatabaseReference database = FirebaseDatabase.getInstance().getReference();

        // Initialize listener on the players of the current user
        PlayerListListener playersListEventListener = new PlayerListListener(players);

        // Overwrites any earlier listener reference, so only the latest registration can be
        // removed by removeListener.
        FirebasePlayerController.authListener = playersListEventListener;

        DatabaseReference playersNode = database.child("players");
        String userId = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "");
        Query query = playersNode.child(userId != null ? userId : "");

        // Firebase first reports each existing child through onChildAdded and then each later
        // addition, so the list fills and then grows.
        query.addChildEventListener(playersListEventListener);

        return playersListEventListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PlayerListCheck(this.players, (Continuation) completion);
    }

    public PlayerListCheck(ArrayList<Player> players, Continuation<? super PlayerListCheck> completion) {
        super(2, (Continuation) completion);
        this.players = players;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance over the same players list and runs the body right
        // away.
        return new PlayerListCheck(players, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}
