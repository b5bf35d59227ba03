/*
 * Picasso callback for a checkable-user row: when the picture fails to load it shows the launcher
 * icon in the row's picture view, and it does nothing on success.
 */
package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.R;
import com.squareup.picasso.Callback;

public final class CheckableUserPictureCallback implements Callback {
   public final CheckableUserAdapter.CheckableUserViewHolder holder;

   public CheckableUserPictureCallback(CheckableUserAdapter.CheckableUserViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onError(Exception e) {
      this.holder.pictureView.setImageResource(R.mipmap.ic_launcher);
   }

   @Override
   public void onSuccess() {
   }
}
