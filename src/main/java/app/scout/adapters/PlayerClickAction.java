/*
 * Binds one player and one listener at construction and checks actionType on each click.
 * PlayerAdapter creates new instances on every bind, passing 0 for the row and 1 for the edit
 * button.
 */
package app.scout.adapters;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.myModels.Player;

import cb.PlayerActionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for two buttons: actionType 0 calls showPlayerMatches, any other value calls
 * openPlayerDetail.
 */
public final class PlayerClickAction implements View.OnClickListener {
    // selects which listener callback runs on click
    public final int actionType;

    public final PlayerActionListener m;

    public final Player mdata;

    @Override
    public final void onClick(View view) {
        if (this.actionType != 0) {
            PlayerActionListener mListener = this.m;
            Player player = this.mdata;
            Intrinsics.checkNotNullParameter(mListener, "$mListener");
            Intrinsics.checkNotNullParameter(player, "$player");
            mListener.openPlayerDetail(player);
            return;
        }
        PlayerActionListener mListener2 = this.m;
        Player player2 = this.mdata;
        Intrinsics.checkNotNullParameter(mListener2, "$mListener");
        Intrinsics.checkNotNullParameter(player2, "$player");
        mListener2.showPlayerMatches(player2);
    }

    /**
     * Accepts nulls; a null listener or player fails only when clicked, at the non-null checks in
     * onClick.
     */
    public PlayerClickAction(PlayerActionListener m, Player mdata, int actionType) {
        this.actionType = actionType;
        this.m = m;
        this.mdata = mdata;
    }
}
