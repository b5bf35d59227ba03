/*
 * Lists the users a match is shared with. Each row shows name, mail and a circular picture, and
 * every user other than the signed-in one also gets editor controls and a cancel button. For those
 * rows, a live Firebase value listener on sharedWith/idMatch/encoded mail keeps the editor
 * checkbox matched to the stored access value, through UserEditorListener and CheckStateCallback.
 * Each holder keeps its reference and listener so that a rebind can detach them first. Cancel
 * clicks go to the SharedWithRemoveListener, and editor checkbox clicks go to a DialogClickHandler
 * that also receives this adapter.
 */
package app.scout.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import callbacks.SharedWithRemoveListener;
import app.pdf.coroutines.CircleCropTransform;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import app.firebase.MatchFormatter;
import app.firebase.UserEditorListener;
import kotlin.jvm.internal.Intrinsics;
import app.purchase.DialogClickHandler;
import app.purchase.DispatchClickListener;

import java.util.List;

public final class SharedUsersAdapter extends RecyclerView.Adapter {
   public final List<Users> users;
   /**
    * The match id is the second path segment of every row's Firebase reference.
    */
   public final String idMatch;
   public final SharedWithRemoveListener listener;

   public SharedUsersAdapter(List<Users> mData, String idMatch, SharedWithRemoveListener listener) {
      super();
      this.users = mData;
      this.idMatch = idMatch;
      this.listener = listener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = ViewInflater.inflate2(parent, "parent", R.layout.recycler_shared_item, parent, false);
      return new SharedUserViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((SharedUserViewHolder)holder).nameText.setText(((Users)this.users.get(position)).getUserName());
      ((SharedUserViewHolder)holder).mailText.setText(((Users)this.users.get(position)).getUserMail());
      // This mail is compared with the signed-in user's stored mail to decide whether the editor
      // controls are shown.
      String itemMail = ((Users)this.users.get(position)).getUserMail();
      SharedUserViewHolder boundHolder = (SharedUserViewHolder)holder;
      // RecyclerView reuses holders. Without this step, a recycled holder would keep its previous
      // user's listener, which could then set this row's checkbox from the wrong user's access
      // value.
      if (boundHolder.editorRef != null) {
         boundHolder.editorRef.removeEventListener(boundHolder.editorListener);
         boundHolder.editorRef = null;
         boundHolder.editorListener = null;
      }
      // The signed-in user's mail is read from the private myPrefs file under the key usermail. A
      // missing entry becomes an empty string, which no non-empty row mail matches.
      Context context = App.getContext();
      SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
      String storedMail = sharedPreferences.getString("usermail", "");
      String currentMail = storedMail != null ? storedMail : "";
      // Hide the editor controls on the row of the signed-in user
      if (Intrinsics.areEqual(itemMail, currentMail)) {
         ((SharedUserViewHolder)holder).editorCheckBox.setVisibility(View.INVISIBLE);
         ((SharedUserViewHolder)holder).editorText.setVisibility(View.INVISIBLE);
         ((SharedUserViewHolder)holder).cancelButton.setVisibility(View.INVISIBLE);
      } else {
         ((SharedUserViewHolder)holder).editorCheckBox.setVisibility(View.VISIBLE);
         ((SharedUserViewHolder)holder).editorText.setVisibility(View.VISIBLE);
         ((SharedUserViewHolder)holder).cancelButton.setVisibility(View.VISIBLE);
         // A listener is added on every bind of a non-owner row; the previous one of this holder
         // is removed when the holder is rebound.
         String userMail = ((Users)this.users.get(position)).getUserMail();
         String idMatch = this.idMatch;
         CheckStateCallback mCallback = new CheckStateCallback((SharedUserViewHolder)holder);
         DatabaseReference root = FirebaseDatabase.getInstance().getReference();
         UserEditorListener valueListener = new UserEditorListener(mCallback);
         // The mail passes through MatchFormatter.encodeKey before it is used as a child key. The
         // listener fires with the current value and then on each change until it is removed at
         // the next bind.
         DatabaseReference editorRef = root.child("sharedWith").child(idMatch).child(MatchFormatter.encodeKey(userMail));
         editorRef.addValueEventListener(valueListener);
         boundHolder.editorRef = editorRef;
         boundHolder.editorListener = valueListener;
      }

      // The picture is cropped to a circle; if loading fails, SharedUserPictureCallback sets the
      // launcher icon.
      RequestCreator request = Picasso.get().load(Uri.parse(((Users)this.users.get(position)).getUserPicture()));
      request.transform(new CircleCropTransform());
      request.into(((SharedUserViewHolder)holder).pictureView, new SharedUserPictureCallback((SharedUserViewHolder)holder));
      // Click listeners are set on every bind, including the signed-in user's row, where the
      // buttons are invisible and so receive no clicks.
      Users user = (Users)this.users.get(position);
      ((SharedUserViewHolder)holder).cancelButton.setOnClickListener(new DispatchClickListener(this.listener, user));
      ((SharedUserViewHolder)holder).editorCheckBox.setOnClickListener(new DialogClickHandler((SharedUserViewHolder)holder, user, this));
   }

   @Override
   public int getItemCount() {
      return this.users.size();
   }

   public final class SharedUserViewHolder extends RecyclerView.ViewHolder {
      public static final int typeId = 0;
      public TextView nameText;
      public TextView mailText;
      public ImageView pictureView;
      public ImageView cancelButton;
      public CheckBox editorCheckBox;
      public TextView editorText;
      /**
       * The Firebase reference and listener attached for the row's current user. Both are null
       * before the first bind and after a bind of the signed-in user's row.
       */
      DatabaseReference editorRef;
      UserEditorListener editorListener;

      public SharedUserViewHolder(final View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.recycler_shared_item_name);
         this.nameText = (TextView)view;
         view = itemView.findViewById(R.id.recycler_share_item_mail);
         this.mailText = (TextView)view;
         view = itemView.findViewById(R.id.userEditorText);
         this.editorText = (TextView)view;
         view = itemView.findViewById(R.id.recycler_shared_item_picture);
         this.pictureView = (ImageView)view;
         view = itemView.findViewById(R.id.recycler_shared_item_button_cancel);
         this.cancelButton = (ImageView)view;
         view = itemView.findViewById(R.id.userEditorCB);
         this.editorCheckBox = (CheckBox)view;
      }
   }
}
