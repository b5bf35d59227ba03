/*
 * Click listener shared by all seven views of a stats row. Its kind tag decides which button
 * totals are checked and which category index is reported. Kind 0, the player view, counts as
 * empty only when all six buttons have a zero total. Kinds 1 to 6 each check a single button. Each
 * case then calls handleTap on the holder, which shows a toast when there is nothing to show and
 * otherwise passes the player id and category to the listener.
 */
package app.scout.adapters;

import android.view.View;

import callbacks.ItemSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStatsClickListener implements View.OnClickListener {
    public final StatsAdapter.StatsViewHolder holder;
    public final String playerId;
    public final ItemSelectListener listener;
    /**
     * 0 is the player view and 1 to 6 are the six stat buttons in bind order. Any other value is
     * handled like 6.
     */
    public final int kind;

    public PlayerStatsClickListener(StatsAdapter.StatsViewHolder holder, String playerId, ItemSelectListener listener, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.playerId = playerId;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Both flags start in a default and are flipped by the check. z starts true and is cleared
        // when a total is non-zero. z2 starts false and is set when the total is zero. Either way
        // the flag passed on means "nothing to show".
        boolean z = true;
        StatsAdapter.StatsViewHolder holder = this.holder;
        String playerId = this.playerId;
        ItemSelectListener listener = this.listener;
        boolean z2 = false;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(playerId, "$plr");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                // Totals are read at click time, not at bind. Example: serve 0, reception 3, the
                // rest 0, so z becomes false and the listener gets category 0.
                if (holder.serveButton.getTot() != 0 || holder.receptionButton.getTot() != 0 || holder.setButton.getTot() != 0 || holder.attackButton.getTot() != 0 || holder.blockButton.getTot() != 0 || holder.defenseButton.getTot() != 0) {
                    z = false;
                }
                // A player tap reports category 0, the same as a serve tap, so the listener cannot
                // tell the two apart.
                holder.handleTap(z, playerId, 0, listener);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(playerId, "$plr");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                if (holder.serveButton.getTot() != 0) {
                    z = false;
                }
                holder.handleTap(z, playerId, 0, listener);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(playerId, "$plr");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                if (holder.receptionButton.getTot() == 0) {
                    z2 = true;
                }
                // The category passed is always kind minus 1, which matches the row index in the
                // stats array and the settings index used by StatsAdapter.
                holder.handleTap(z2, playerId, 1, listener);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(playerId, "$plr");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                if (holder.setButton.getTot() != 0) {
                    z = false;
                }
                holder.handleTap(z, playerId, 2, listener);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(playerId, "$plr");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                if (holder.attackButton.getTot() != 0) {
                    z = false;
                }
                holder.handleTap(z, playerId, 3, listener);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(playerId, "$plr");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                if (holder.blockButton.getTot() != 0) {
                    z = false;
                }
                holder.handleTap(z, playerId, 4, listener);
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(playerId, "$plr");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                if (holder.defenseButton.getTot() != 0) {
                    z = false;
                }
                // The defense button reports category 5, the last of the six.
                holder.handleTap(z, playerId, 5, listener);
                return;
        }
    }
}
