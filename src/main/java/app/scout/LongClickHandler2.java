/*
 * Handles long presses, with the action field choosing between two kinds of owner. Actions 0 and 1
 * remove the pressed button's player from the AssignPlayerScreen. Any other value passes the
 * player at the holder's current adapter position to the adapter's onPlayerLongClick callback, if
 * one is set. Every branch returns true, so the long press is always consumed.
 */
package app.scout;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

import app.scout.adapters.TeamPlayerAdapter;
import kotlin.jvm.functions.Function1;

public final class LongClickHandler2 implements View.OnLongClickListener {
    /**
     * 0 and 1 run the same code; the adapter constructor always sets 2.
     */
    public final int action;
    /**
     * owner and target are stored as Object and cast in each branch, so their types must match the
     * action chosen.
     */
    public final Object owner;
    public final Object target;

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0: {
                AssignPlayerScreen screen = (AssignPlayerScreen) this.owner;
                NSButton bt1 = (NSButton) this.target;
                // reading the static field keeps the class initialised
                int init = AssignPlayerScreen.classInit;
                screen.removePlayer(bt1);
                return true;
            }
            case 1: {
                AssignPlayerScreen screen = (AssignPlayerScreen) this.owner;
                NSButton bt2 = (NSButton) this.target;
                int init = AssignPlayerScreen.classInit;
                screen.removePlayer(bt2);
                return true;
            }
            default: {
                TeamPlayerAdapter adapter = (TeamPlayerAdapter) this.owner;
                TeamPlayerAdapter.PlayerViewHolder holder = (TeamPlayerAdapter.PlayerViewHolder) this.target;
                int init = TeamPlayerAdapter.PlayerViewHolder.classInit;
                Function1 onPlayerLongClick = adapter.onPlayerLongClick;
                if (onPlayerLongClick != null) {
                    // The position is read at press time, so the player taken from players matches
                    // the row's current place in the adapter.
                    onPlayerLongClick.invoke(adapter.players.get(holder.getAdapterPosition()));
                }
                return true;
            }
        }
    }

    /**
     * Must be given 0 or 1; any other value sends the press to the adapter branch, whose casts
     * expect an adapter and a holder.
     */
    public LongClickHandler2(AssignPlayerScreen screen, NSButton button, int i) {
        this.action = i;
        this.owner = screen;
        this.target = button;
    }

    public LongClickHandler2(TeamPlayerAdapter adapter, TeamPlayerAdapter.PlayerViewHolder holder) {
        this.action = 2;
        this.owner = adapter;
        this.target = holder;
    }
}
