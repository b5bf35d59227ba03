/*
 * Shows strings as tappable rows. A tap passes the row's position to the IntegerCallback through a
 * kind-0 SelectionClickListener, and the caller maps that index back to its own list.
 */
package app.scout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;

import java.util.List;

import callbacks.IntegerCallback;

public final class StringSelectAdapter extends RecyclerView.Adapter {
   public final List<String> items;
   public final IntegerCallback listener;

   public StringSelectAdapter(List<String> mData, IntegerCallback listener) {
      super();
      this.items = mData;
      this.listener = listener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = ViewInflater.inflate2(parent, "parent", R.layout.my_select_dialog, parent, false);
      return new StringViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((StringViewHolder)holder).textView.setText(this.items.get(position));
      // The listener captures the position at bind time. A new listener is set on each bind, so a
      // recycled row reports its current index.
      IntegerCallback mListener = this.listener;
      ((StringViewHolder)holder).textView.setOnClickListener(new SelectionClickListener(mListener, position));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final class StringViewHolder extends RecyclerView.ViewHolder {
      public TextView textView;

      public StringViewHolder(final View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.stringSelectTextView);
         this.textView = (TextView)view;
      }
   }
}
