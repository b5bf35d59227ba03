package app.firebase;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;

/** Corpo della coroutine di playerListCheck: registra il listener sui giocatori dell'utente corrente. */
@uc.e_2(c = "com.drabevik.nsvolleyscoutpro.myControllers.FirebasePlayerController$playerListCheck$2", f = "FirebasePlayerController.kt", l = {}, m = "invokeSuspend")
public final class PlayerListCheck extends uc.h_2 implements yc.p_2 {

    public final ArrayList<Player> players;

    @Override
    public final Object h(Object result) {
        x7.i_2.C(result);

        // Initialize database
        n8.e_2 database = n8.h_2.a().b();

        // Initialize listener on the players of the current user
        PlayerListListener playersListEventListener = new PlayerListListener(players);

        // Stored so removeListener can later detach it and the error handler can check it is still
        // active.
        FirebasePlayerController.authListener = playersListEventListener;

        n8.e_2 playersNode = database.k("players");
        String userId = App.context().getSharedPreferences("myPrefs", 0).getString("userid", "");
        // Without a stored user id the key is the empty string.
        n8.m_2 query = playersNode.k(userId != null ? userId : "");

        // Registers the child listener on the query; the same listener is also returned as the
        // coroutine result.
        query.a(new s8.a_2(query.a, playersListEventListener, query.d()));

        return playersListEventListener;
    }

    @Override
    public final sc.d_2<qc.i_2> f(Object value, sc.d_2<?> completion) {
        // Builds a fresh body for each start, carrying the same players list.
        return (sc.d_2<qc.i_2>) (sc.d_2) new PlayerListCheck(this.players, (sc.d_2) completion);
    }

    public PlayerListCheck(ArrayList<Player> players, sc.d_2<? super PlayerListCheck> completion) {
        super(2, (sc.d_2) completion);
        this.players = players;
    }

    @Override
    public Object d(Object scope, Object completion) {
        return new PlayerListCheck(players, (sc.d_2) completion).h(qc.i_2.a);
    }
}
