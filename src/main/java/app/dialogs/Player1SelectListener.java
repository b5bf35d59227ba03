/*
 * Runs when a player is tapped in EditPointDialog's first list: it assigns that player to the
 * point, records the player's id as MainController's current player and redraws both lists.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import app.scout.adapters.TeamPlayerAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import app.firebase.MainController;

public final class Player1SelectListener extends Lambda implements Function1 {
    public final EditPointDialog dialog;

    @Override
    public Object invoke(Object o) {
        MatchPlayers pl = (MatchPlayers) o;
        this.dialog.point.setPlayer(pl);
        MainController.INSTANCE.setCurrentPlayerId(pl.getIdGiocatore());
        TeamPlayerAdapter item = this.dialog.player1Adapter;
        // Both adapters are refreshed because the previous selection may be shown in the other
        // team's list.
        item.notifyDataSetChanged();
        item = this.dialog.player2Adapter;
        item.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public Player1SelectListener(EditPointDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
