/*
 * Binds a list of match ids to recycler rows. Each bind looks the id up in MainController and
 * fills the row's texts from the match. It shows the live badge when MainController reports the
 * match active. It also picks which of two buttons to show by comparing the match owner with the
 * stored user id. Click handlers are rebuilt on every bind: a DispatchClickListener for the row
 * and one Function0 action per icon, each capturing the listener and this match.
 */
package app.scout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import java.util.List;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.purchase.DispatchClickListener;
import app.ui.ClickBinder;
import cb.MatchListener;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsHelper2;
import utils.CoroutineUtils;
import kotlin.text.StringsKt;

/**
 * Holds ids, not matches: the Match for a row is fetched during the bind, so a row shows whatever
 * MainController holds at that moment.
 */
public final class MatchAdapter extends RecyclerView.Adapter {

    /**
     * Positions index into this list and getItemCount is its size; it is kept as passed, not
     * copied.
     */
    public final List<String> matches;
    /**
     * Not null-checked; every click action built in onBindViewHolder captures it.
     */
    public final MatchListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate2(parent, "parent", R.layout.recycler_match_item, parent, false);
        return new MatchViewHolder(v);
    }

    public MatchAdapter(List<String> matches, MatchListener listener) {
        // A null id list throws here rather than at the first getItemCount.
        Intrinsics.checkNotNullParameter(matches, "mData");
        this.matches = matches;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        final MatchViewHolder viewHolder = (MatchViewHolder) holder;
        MainController mainController = MainController.INSTANCE;
        Match match = mainController.getMatchById(matches.get(position));
        // An id with no loaded match clears the recycled row's text and click handlers, so it
        // shows nothing from an earlier match.
        if (match == null) {
            viewHolder.textviewItem.setText("");
            viewHolder.textviewItem2.setText("");
            viewHolder.textviewItem3.setText("");
            viewHolder.textviewItem4.setText("");
            viewHolder.textviewItem6.setText("");
            viewHolder.textviewItem7.setText("");
            viewHolder.textviewItem5.setVisibility(View.INVISIBLE);
            viewHolder.layoutRecyclerMatchItem.setOnClickListener(null);
            viewHolder.imageviewItem.setOnClickListener(null);
            viewHolder.imageviewItem2.setOnClickListener(null);
            viewHolder.button3.setOnClickListener(null);
            viewHolder.button4.setOnClickListener(null);
            viewHolder.button6.setOnClickListener(null);
            return;
        }

        // INVISIBLE rather than GONE keeps the badge's space, so row layouts line up whether or
        // not a match is live; both branches are needed because rows are recycled.
        if (mainController.isMatchActive(match.getIdMatch())) {
            viewHolder.textviewItem5.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textviewItem5.setVisibility(View.INVISIBLE);
        }

        viewHolder.textviewItem.setText(MatchFormatter.matchTitle(match));
        viewHolder.textviewItem2.setText(String.valueOf(match.getSet1Match()));
        viewHolder.textviewItem3.setText(String.valueOf(match.getSet2Match()));
        viewHolder.textviewItem4.setText(MatchFormatter.pointsScore(match));
        // The "@*" marker in getPalestra() picks the label, case-sensitively: a value containing
        // it shows FREEFORM SCOUT on R.color.verde, any other shows ONE CLICK SCOUT on
        // R.color.blu. Text and colour are both set in each branch so a recycled row keeps neither
        // from its last match.
        if (StringsKt.contains(match.getPalestra(), "@*", false)) {
            viewHolder.textviewItem6.setText("FREEFORM SCOUT");
            viewHolder.textviewItem6.setBackgroundColor(CoroutineUtils.getColor(R.color.verde));
        } else {
            viewHolder.textviewItem6.setText("ONE CLICK SCOUT");
            viewHolder.textviewItem6.setBackgroundColor(CoroutineUtils.getColor(R.color.blu));
        }

        viewHolder.textviewItem7.setText(MatchFormatter.formatDate(match.getDataMatch()));

        String owner = match.getOwner();
        // A null result is turned into an empty string so the owner check below always compares
        // two strings.
        String userId = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
        if (userId == null) {
            userId = "";
        }
        // The owner sees button3, bound to EditMatchAction; anyone else sees button6, bound to
        // SharedMatchAction. GONE takes the hidden one out of the layout. Both visibilities are
        // set every time because a row can be recycled from an owned match to a shared one.
        if (Intrinsics.areEqual(owner, userId)) {
            viewHolder.button3.setVisibility(View.VISIBLE);
            viewHolder.button6.setVisibility(View.GONE);
        } else {
            viewHolder.button3.setVisibility(View.GONE);
            viewHolder.button6.setVisibility(View.VISIBLE);
        }

        // New action objects are created on each bind, so the handlers always carry the match now
        // shown in this row.
        DispatchClickListener runAt = new DispatchClickListener(listener, match);
        viewHolder.layoutRecyclerMatchItem.setOnClickListener(runAt);
        ClickBinder.bind(viewHolder.imageviewItem, new MatchDeleteAction(listener, match));
        ClickBinder.bind(viewHolder.imageviewItem2, new MatchArchiveAction(listener, match));
        ClickBinder.bind(viewHolder.button3, new EditMatchAction(listener, match));
        ClickBinder.bind(viewHolder.button6, new SharedMatchAction(listener, match));
        // CancelMatchAction also captures position and the holder, whose button4 it hands to
        // selectMatch when clicked.
        ClickBinder.bind(viewHolder.button4, new CancelMatchAction(listener, match, position, viewHolder));
    }

    /**
     * Looks each child view up once per inflated row. checkNotNullExpressionValue throws if the
     * layout lacks one of the ids, so a layout change fails when the holder is created rather than
     * during a later bind.
     */
    public final  class MatchViewHolder extends RecyclerView.ViewHolder {

        public static final int zeroValue = 0;

        public TextView textviewItem;
        public TextView textviewItem2;
        public TextView textviewItem3;
        public TextView textviewItem4;
        /**
         * Field numbers don't follow id order: textviewItem5 holds recycler_match_item_live,
         * textviewItem6 the type label and textviewItem7 the date.
         */
        public TextView textviewItem5;
        public TextView textviewItem6;
        public TextView textviewItem7;

        public ImageView imageviewItem;
        public ImageView imageviewItem2;
        public ImageView button3;
        public ImageView button4;
        public ImageView button6;

        public ConstraintLayout layoutRecyclerMatchItem;

        public MatchViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.recycler_match_item_name1);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…ecycler_match_item_name1)");
            textviewItem = (TextView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.recycler_match_item_set1);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…recycler_match_item_set1)");
            textviewItem2 = (TextView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.recycler_match_item_set2);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…recycler_match_item_set2)");
            textviewItem3 = (TextView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.recycler_match_item_scores);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.…cycler_match_item_scores)");
            textviewItem4 = (TextView) findViewById4;

            View findViewById5 = itemView.findViewById(R.id.recycler_match_item_type);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…recycler_match_item_type)");
            textviewItem6 = (TextView) findViewById5;

            View findViewById6 = itemView.findViewById(R.id.recycler_match_item_date);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.…recycler_match_item_date)");
            textviewItem7 = (TextView) findViewById6;

            View findViewById7 = itemView.findViewById(R.id.recycler_match_item_live);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.…recycler_match_item_live)");
            textviewItem5 = (TextView) findViewById7;

            // POSIZIONE
            View findViewById8 = itemView.findViewById(R.id.recycler_match_item_button_location);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.…tch_item_button_location)");
            imageviewItem = (ImageView) findViewById8;

            // PDF
            View findViewById9 = itemView.findViewById(R.id.recycler_match_item_button_pdf_match);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.…ch_item_button_pdf_match)");
            imageviewItem2 = (ImageView) findViewById9;

            // EDIT
            View findViewById10 = itemView.findViewById(R.id.recycler_match_item_button_edit_match);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.…h_item_button_edit_match)");
            button3 = (ImageView) findViewById10;

            // DELETE
            View findViewById11 = itemView.findViewById(R.id.recycler_match_item_button_cancel_match);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.…item_button_cancel_match)");
            button4 = (ImageView) findViewById11;

            // NO EDIT
            View findViewById12 = itemView.findViewById(R.id.recycler_match_item_button_shared_match);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.…item_button_shared_match)");
            button6 = (ImageView) findViewById12;

            View findViewById13 = itemView.findViewById(R.id.recycler_match_item_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "itemView.findViewById(R.…cycler_match_item_layout)");
            layoutRecyclerMatchItem = (ConstraintLayout) findViewById13;
        }
    }
}
