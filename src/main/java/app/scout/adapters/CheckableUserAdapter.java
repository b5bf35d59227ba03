/*
 * Shows users as rows, each with a "name (mail)" label, a circular picture loaded by Picasso, a
 * selection checkbox and a cancel button. A row's checked state is read from selectedUsers by user
 * id on each bind, so it stays correct when views are recycled. Checkbox clicks go to a
 * DialogClickHandler. Cancel clicks go to a MultiClickListener, which hands the user to the shared
 * SharedUserCallback with an action that redraws every row.
 */
package app.scout.adapters;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import callbacks.SharedUserCallback;
import app.pdf.coroutines.CircleCropTransform;
import app.firebase.MainController;
import app.purchase.DialogClickHandler;

import java.util.HashMap;
import java.util.List;

public final class CheckableUserAdapter extends RecyclerView.Adapter {
   public final List<Users> users;
   /**
    * Selected users keyed by user id. A row shows as checked only when its user's id maps to a
    * non-null value here; an absent id leaves the box unchecked.
    */
   public HashMap<String, Users> selectedUsers;
   public final SharedUserCallback listener;

   public CheckableUserAdapter(List<Users> mData, SharedUserCallback listener) {
      super();
      this.users = mData;
      this.listener = listener;
      this.selectedUsers = new HashMap<>();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = ViewInflater.inflate2(parent, "parent", R.layout.my_checkbox_dialog, parent, false);
      return new CheckableUserViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((CheckableUserViewHolder)holder).nameText.setText(((Users)this.users.get(position)).getUserName() + " (" + ((Users)this.users.get(position)).getUserMail() + ')');
      // The picture URL is parsed as a Uri and cropped to a circle. If the load fails, the
      // callback shows the launcher icon instead.
      RequestCreator request = Picasso.get().load(Uri.parse(((Users)this.users.get(position)).getUserPicture()));
      request.transform(new CircleCropTransform());
      request.into(((CheckableUserViewHolder)holder).pictureView, new CheckableUserPictureCallback((CheckableUserViewHolder)holder));
      ((CheckableUserViewHolder)holder).checkBox.setChecked(this.selectedUsers.get(((Users)this.users.get(position)).getUserId()) != null);
      // Both listeners are rebuilt on every bind so they carry the user at this position rather
      // than one left over from a recycled row.
      Users user = (Users)this.users.get(position);
      ((CheckableUserViewHolder)holder).checkBox.setOnClickListener(new DialogClickHandler(this.listener, (CheckableUserViewHolder)holder, user));
      ((CheckableUserViewHolder)holder).cancelButton.setOnClickListener(new MultiClickListener(this.listener, user, (CheckableUserViewHolder)holder, this));
   }

   @Override
   public int getItemCount() {
      return this.users.size();
   }

   public final class CheckableUserViewHolder extends RecyclerView.ViewHolder {
      public static final int typeId = 0;
      public TextView nameText;
      public CheckBox checkBox;
      public ImageView pictureView;
      public ImageView cancelButton;

      /**
       * The four row views are looked up once per holder, so binds reuse them without searching
       * the layout again.
       */
      public CheckableUserViewHolder(final View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.cancel_shared_with);
         this.cancelButton = (ImageView)view;
         view = itemView.findViewById(R.id.checkBoxItem);
         this.checkBox = (CheckBox)view;
         view = itemView.findViewById(R.id.checkBoxText);
         this.nameText = (TextView)view;
         view = itemView.findViewById(R.id.checkBoxPicture);
         this.pictureView = (ImageView)view;
      }
   }
}
