/*
 * One click listener class serves three unrelated buttons, and the constructor used decides which.
 * Each constructor stores a kind code and four values in untyped fields, and onClick casts them
 * back according to that code. Kind 0 forwards a cancel click on a user row to a
 * SharedUserCallback. Kind 1 rewrites a list of selected video ids and redraws its adapter. Kind 2
 * closes a dialog and offers a support email that carries an error text and a URL.
 */
package app.scout.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import callbacks.SharedUserCallback;
import app.firebase.MainController;
import app.scout.ScoutFragment2;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
   // Selects which of the captured click actions runs
   public final int kind;
   /**
    * The types of the four values depend on kind and must match the casts in onClick, or a
    * ClassCastException is thrown on click.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
      case 0:
         SharedUserCallback mListener = (SharedUserCallback)this.first;
         Users user = (Users)this.second;
         CheckableUserAdapter.CheckableUserViewHolder holder = (CheckableUserAdapter.CheckableUserViewHolder)this.third;
         CheckableUserAdapter adapter = (CheckableUserAdapter)this.fourth;
         // The callback receives an action that redraws all of the adapter's rows, rather than the
         // adapter itself.
         mListener.onUserButtonClick(user, holder.cancelButton, new ClearSharedWithAction(adapter));
         break;
      case 1:
         ArrayList mSelectedItems = (ArrayList)this.first;
         CheckBox allSameButton = (CheckBox)this.second;
         ScoutFragment2 fragment = (ScoutFragment2)this.third;
         RecyclerView.Adapter simpleStringAdapter = (VideoSetAdapter)this.fourth;
         // Overwrites each slot of mSelectedItems in place, from 0 to size-1. If allSameButton is
         // checked, every slot gets fragment.videoId; otherwise each slot gets the active match's
         // video id at the same index. For a 3-item list with the box checked, all three slots
         // become fragment.videoId. An empty list skips the loop but the adapter is still redrawn.
         int last = mSelectedItems.size() - 1;
         if (last >= 0) {
            int i = 0;

            while(true) {
               int next = i + 1;
               Object value;
               if (allSameButton.isChecked()) {
                  value = fragment.videoId;
               } else {
                  value = MainController.activeMatch.getVideoIdList().get(i);
               }

               mSelectedItems.set(i, value);
               if (next > last) {
                  break;
               }

               i = next;
            }
         }

         simpleStringAdapter.notifyDataSetChanged();
         break;
      // Any kind other than 0 or 1 lands here; only the third constructor sets 2.
      default:
         AlertDialog dialog = (AlertDialog)this.first;
         Activity mContext = (AppCompatActivity)this.second;
         String error = (String)this.third;
         String atUrl = (String)this.fourth;
         // The dialog is dismissed first. If no app can take the chooser or starting it fails, the
         // exception message appears as a long toast.
         dialog.dismiss();
         // A SEND intent with a mailto URI and the message/rfc822 type targets mail apps. Its
         // subject and body come from string resources, and the body is formatted with the error
         // and the URL.
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setDataAndType(Uri.parse("mailto:help@mail.example"), "message/rfc822");
         intent.putExtra("android.intent.extra.SUBJECT", App.getContext().getString(R.string.supportMailTitle));
         intent.putExtra("android.intent.extra.TEXT", App.getContext().getString(R.string.supportMailBody, new Object[]{error, atUrl}));

         try {
            mContext.startActivity(Intent.createChooser(intent, (CharSequence)null));
         } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
         }
      }

   }

   public MultiClickListener(AlertDialog dialog, AppCompatActivity mContext, String error, String atUrl) {
      this.kind = 2;
      this.first = dialog;
      this.second = mContext;
      this.third = error;
      this.fourth = atUrl;
   }

   public MultiClickListener(SharedUserCallback mListener, Users user, CheckableUserAdapter.CheckableUserViewHolder holder, CheckableUserAdapter adapter) {
      this.kind = 0;
      this.first = mListener;
      this.second = user;
      this.third = holder;
      this.fourth = adapter;
   }

   public MultiClickListener(ArrayList mSelectedItems, CheckBox allSameButton, ScoutFragment2 fragment, VideoSetAdapter simpleStringAdapter) {
      this.kind = 1;
      this.first = mSelectedItems;
      this.second = allSameButton;
      this.third = fragment;
      this.fourth = simpleStringAdapter;
   }
}
