/*
 * Adapter for a list of matches in which each row has a checkbox. Binding fills the row's texts
 * through MatchFormatter and derives the check state from selectedIds. It wires two click targets
 * that both report to the same MatchItemCallback. The checkbox goes through ActionClickListener2
 * of kind 0, with the position and the holder. A tap on the rest of the row goes through
 * DispatchClickListener, with the match only. The adapter only reads selectedIds, so callers must
 * replace or change it and then rebind for new check states to show.
 */
package app.scout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import java.util.ArrayList;
import java.util.List;

import app.firebase.MatchFormatter;

import app.purchase.DispatchClickListener;

import callbacks.MatchItemCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MatchSelectAdapter extends RecyclerView.Adapter {
    public final MatchItemCallback listener;
    /**
     * Kept as the list passed in, not a copy, so changes made by the caller need a notify call
     * before rows reflect them.
     */
    public final List<Match> matches;
    /**
     * Ids of the matches to show as checked, compared with getIdMatch() at bind. It starts empty,
     * so no row is checked until a caller fills it.
     */
    public List<String> selectedIds;

    public MatchSelectAdapter(List<Match> mData, MatchItemCallback listener) {
        Intrinsics.checkNotNullParameter(mData, "mData");
        this.matches = mData;
        this.listener = listener;
        this.selectedIds = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, "parent", R.layout.my_stats_item_checkbox_dialog, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MatchViewHolder holder = (MatchViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Match match = this.matches.get(position);
        holder.nameText.setText((CharSequence)MatchFormatter.matchTitle(match));
        holder.set1Text.setText((CharSequence)String.valueOf(match.getSet1Match()));
        holder.set2Text.setText((CharSequence)String.valueOf(match.getSet2Match()));
        holder.dateText.setText((CharSequence)MatchFormatter.formatDate(match.getDataMatch()));
        holder.scoresText.setText((CharSequence)MatchFormatter.pointsScore(match));
        // Set on every bind because holders are recycled. Without it, a reused row would keep the
        // check of the match it showed before.
        holder.checkBox.setChecked(this.selectedIds.contains(match.getIdMatch()));
        // A new listener is made per bind and keeps this bind's position, so the callback gets the
        // adapter position at the time of binding, not a live one.
        holder.checkBox.setOnClickListener(new ActionClickListener2(this.listener, position, holder, match));
        // Tapping the row, as opposed to its checkbox, sends only the match and no position.
        holder.itemView.setOnClickListener(new DispatchClickListener(this.listener, match));
    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list directly. An empty list shows no rows.
        return this.matches.size();
    }

    /**
     * Looks up the six child views once per holder, so binding only sets values.
     */
    public final class MatchViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public final TextView nameText;
        public final TextView set1Text;
        public final TextView set2Text;
        public final TextView dateText;
        public final TextView scoresText;
        public final CheckBox checkBox;

        public MatchViewHolder(View itemView) {
            super(itemView);
            View child = itemView.findViewById(R.id.recycler_match_item_name);
            // Each lookup is checked right away. A layout without one of these ids throws when the
            // holder is created, rather than failing later during bind.
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.…recycler_match_item_name)");
            this.nameText = (TextView)child;
            child = itemView.findViewById(R.id.recycler_match_item_set1);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.…recycler_match_item_set1)");
            this.set1Text = (TextView)child;
            child = itemView.findViewById(R.id.recycler_match_item_set2);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.…recycler_match_item_set2)");
            this.set2Text = (TextView)child;
            child = itemView.findViewById(R.id.recycler_match_item_date);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.…recycler_match_item_date)");
            this.dateText = (TextView)child;
            child = itemView.findViewById(R.id.recycler_match_item_scores);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.…cycler_match_item_scores)");
            this.scoresText = (TextView)child;
            child = itemView.findViewById(R.id.checkBoxItem);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.checkBoxItem)");
            this.checkBox = (CheckBox)child;
        }
    }
}
