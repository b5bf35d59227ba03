/*
 * Picasso callback for a shared-user row: when the picture fails to load it shows the launcher
 * icon, and a successful load needs no further step.
 */
package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.R;
import com.squareup.picasso.Callback;

public final class SharedUserPictureCallback implements Callback {
   public final SharedUsersAdapter.SharedUserViewHolder holder;

   public SharedUserPictureCallback(SharedUsersAdapter.SharedUserViewHolder holder) {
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
