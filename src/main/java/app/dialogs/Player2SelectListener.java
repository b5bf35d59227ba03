/*
 * Runs when a player is tapped in EditPointDialog's second list, doing the same work as the first
 * list's listener: set the point's player, record its id, redraw both lists.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import app.scout.adapters.TeamPlayerAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import app.firebase.MainController;

public final class Player2SelectListener extends Lambda implements Function1 {
    public final EditPointDialog dialog;

    @Override
    public Object invoke(Object o) {
        MatchPlayers pl = (MatchPlayers) o;
        this.dialog.point.setPlayer(pl);
        MainController.INSTANCE.setCurrentPlayerId(pl.getIdGiocatore());
        // Both lists redraw because the previously chosen player may appear in the first list.
        TeamPlayerAdapter item = this.dialog.player1Adapter;
        item.notifyDataSetChanged();
        item = this.dialog.player2Adapter;
        item.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public Player2SelectListener(EditPointDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
