/*
 * Lists one checkbox row per set, labelled SET n with the set's video name, or No video when its
 * item is empty. A row is checked only when its item equals the video id given at construction, so
 * an empty item is never checked. Checkbox clicks go to ActionClickListener2, which receives the
 * holder, the position, this adapter and the SetSelectListener.
 */
package app.scout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;

import java.util.List;

import callbacks.SetSelectListener;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSetAdapter extends RecyclerView.Adapter {
    /**
     * Index i describes set i+1; an empty string means that set has no video.
     */
    public final List<String> items;

    /**
     * Final, so every bind compares against the same id for the life of this adapter.
     */
    public final String selectedVideoId;
    public final SetSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = ViewInflater.inflate2(parent, "parent", R.layout.my_checkbox_dialog, parent, false);
        return new VideoSetHolder(v);
    }

    public VideoSetAdapter(List<String> items, String videoId, SetSelectListener listener) {
        // Only videoId is checked; a null items list fails at the first getItemCount.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.items = items;
        selectedVideoId = videoId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        final VideoSetHolder viewHolder = (VideoSetHolder) holder;
        // The cancel_shared_with icon that the checkbox layout contains is hidden on every row.
        viewHolder.imageviewItem5.setVisibility(View.GONE);
        
        // For example, position 1 with item clip.mp4 reads SET 2 (clip.mp4), and an empty item at
        // position 0 reads SET 1 (No video), unchecked. Both branches set the checked state, so a
        // recycled row never keeps an old tick.
        if (Intrinsics.areEqual(items.get(position), "")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SET ");
            sb.append(position + 1);
            sb.append(" (No video)");
            viewHolder.checkBoxText2.setText(sb.toString());
            viewHolder.checkBoxItemSet.setChecked(false);
        }else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("SET ");
            sb2.append(position + 1);
            sb2.append(" (");
            sb2.append(items.get(position));
            sb2.append(')');
            viewHolder.checkBoxText2.setText(sb2.toString());
            viewHolder.checkBoxItemSet.setChecked(Intrinsics.areEqual(
                    items.get(position),
                    selectedVideoId
            ));
        }



        viewHolder.checkBoxItemPicture.setVisibility(View.GONE); // hide picture icon


        // click listener on the checkbox
        ActionClickListener2 cb = new ActionClickListener2(viewHolder, position, this, listener);
        viewHolder.checkBoxItemSet.setOnClickListener(cb);
    }

    /**
     * Reuses ids from the shared my_checkbox_dialog layout: checkBoxItemSet is the CheckBox and
     * checkBoxText2 its label.
     */
    public final class VideoSetHolder extends RecyclerView.ViewHolder {
        public static final int zeroValue = 0;

        public CheckBox checkBoxItemSet;
        public TextView checkBoxText2;
        public ImageView checkBoxItemPicture;
        public ImageView imageviewItem5;


        public VideoSetHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.checkBoxItem);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.checkBoxItem)");
            checkBoxItemSet = (CheckBox) findViewById;

            View findViewById2 = itemView.findViewById(R.id.checkBoxText);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.checkBoxText)");
            checkBoxText2 = (TextView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.checkBoxPicture);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.checkBoxPicture)");
            checkBoxItemPicture = (ImageView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.cancel_shared_with);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.cancel_shared_with)");
            imageviewItem5 = (ImageView) findViewById4;

        }
    }
}
