/*
 * Adapter that shows one row per player, each with a player button and six stat buttons. At bind,
 * the player's id selects an int[][] from statsByPlayer, and rows 0 to 5 of it feed the six
 * buttons together with settings 0 to 5 of the active match. Each of the seven views gets its own
 * PlayerStatsClickListener. A tap reads the buttons' current totals and goes through
 * StatsViewHolder.handleTap, which either shows a toast or notifies the ItemSelectListener.
 */
package app.scout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;

import callbacks.ItemSelectListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import app.firebase.MainController;

public final class StatsAdapter extends RecyclerView.Adapter {
    /**
     * Keyed by player id. Each value must hold at least six rows, with row i feeding the i-th stat
     * button in the order used in bind.
     */
    public HashMap<String, int[][]> statsByPlayer;
    /**
     * Needs at least six entries, indexed the same way as the stats rows.
     */
    public final ArrayList<SettingScout> settings;
    public final ItemSelectListener listener;
    public final ArrayList<MatchPlayers> players;

    public StatsAdapter(ArrayList<MatchPlayers> mData, HashMap<String, int[][]> data, ItemSelectListener listener) {
        Intrinsics.checkNotNullParameter(mData, "mData");
        Intrinsics.checkNotNullParameter(data, "data");
        this.players = mData;
        this.statsByPlayer = data;
        this.listener = listener;
        // Read once here, so MainController.activeMatch must be non-null when the adapter is
        // built. If activeMatch is replaced later, this adapter keeps the old list.
        this.settings = MainController.activeMatch.getSettings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v2 = ViewInflater.inflate(parent, "parent", R.layout.item_stats, parent, false);
        Intrinsics.checkNotNullExpressionValue(v2, "v");
        return new StatsViewHolder(v2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatsViewHolder holder = (StatsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.playerView.bindPlayer((MatchPlayers) this.players.get(position), 0);
        String idGiocatore = this.players.get(position).getIdGiocatore();
        int[][] stats;
        // A player with no map entry is bound without any updateStats call, so the buttons keep
        // the values they already held.
        if ((stats = this.statsByPlayer.get(idGiocatore)) != null) {
            holder.serveButton.updateStats(stats[0], (SettingScout)this.settings.get(0));
            holder.receptionButton.updateStats(stats[1], (SettingScout)this.settings.get(1));
            holder.setButton.updateStats(stats[2], (SettingScout)this.settings.get(2));
            holder.attackButton.updateStats(stats[3], (SettingScout)this.settings.get(3));
            holder.blockButton.updateStats(stats[4], (SettingScout)this.settings.get(4));
            holder.defenseButton.updateStats(stats[5], (SettingScout)this.settings.get(5));
        }

        // Listeners are rebuilt on each bind with the current holder and player id. The totals
        // they test are read from the buttons when the tap happens.
        holder.playerView.setOnClickListener(new PlayerStatsClickListener(holder, idGiocatore, this.listener, 0));
        holder.serveButton.setOnClickListener(new PlayerStatsClickListener(holder, idGiocatore, this.listener, 1));
        holder.receptionButton.setOnClickListener(new PlayerStatsClickListener(holder, idGiocatore, this.listener, 2));
        holder.setButton.setOnClickListener(new PlayerStatsClickListener(holder, idGiocatore, this.listener, 3));
        holder.attackButton.setOnClickListener(new PlayerStatsClickListener(holder, idGiocatore, this.listener, 4));
        holder.blockButton.setOnClickListener(new PlayerStatsClickListener(holder, idGiocatore, this.listener, 5));
        holder.defenseButton.setOnClickListener(new PlayerStatsClickListener(holder, idGiocatore, this.listener, 6));
    }

    @Override
    public int getItemCount() {
        return this.players.size();
    }

    public final class StatsViewHolder extends RecyclerView.ViewHolder {
        public NSButton playerView;
        public NSStatsButton serveButton;
        public NSStatsButton receptionButton;
        public NSStatsButton setButton;
        public NSStatsButton attackButton;
        public NSStatsButton blockButton;
        public NSStatsButton defenseButton;

        public StatsViewHolder(View itemView) {
            super(itemView);
            // These lookups are not null-checked. A missing id leaves the field null, and the
            // failure shows up in bind or on a tap.
            this.playerView = (NSButton) itemView.findViewById(R.id.stats_item_player);
            this.serveButton = (NSStatsButton) itemView.findViewById(R.id.stats_item_battuta);
            this.receptionButton = (NSStatsButton) itemView.findViewById(R.id.stats_item_ricezione);
            this.setButton = (NSStatsButton) itemView.findViewById(R.id.stats_item_alzata);
            this.attackButton = (NSStatsButton) itemView.findViewById(R.id.stats_item_attacco);
            this.blockButton = (NSStatsButton) itemView.findViewById(R.id.stats_item_muro);
            this.defenseButton = (NSStatsButton) itemView.findViewById(R.id.stats_item_difesa);
        }

        /**
         * With disabled true, the nothingToShow text is shown through the application context, so
         * no activity is needed. Otherwise the listener receives the player id and a category from
         * 0 to 5.
         */
        public final void handleTap(boolean disabled, String plr, int index, ItemSelectListener mListener) {
            if (disabled) {
                Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.nothingToShow), Toast.LENGTH_LONG).show();
            } else {
                mListener.onItemSelected(plr, index);
            }
        }
    }
}
