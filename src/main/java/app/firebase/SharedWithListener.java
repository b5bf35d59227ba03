/*
 * Chains the writes that share a match with another user. Each stage's completion listener starts
 * the next write only if its own write succeeded. The kind 0 listener reacts to the sharedWith
 * write. The kind 1 listener then writes 0 at matchList/<other user's id>/<matchId>, and
 * UserCallbackListener reports the outcome. The IntegerCallback receives null at the first
 * failure, and the later steps are skipped.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import callbacks.IntegerCallback;
import utils.CoroutineUtils;

// Step 0 writes the sharedList entry, the next step writes the matchList entry.
public final class SharedWithListener implements DatabaseReference.CompletionListener {
   public final IntegerCallback callback;
   public final DatabaseReference database;
   public final Users sharedWith;
   public final String matchId;
   /**
    * Any kind other than 0 takes the second branch, so the chain has two listener stages.
    */
   public final int kind;

   @Override
   public final void onComplete(DatabaseError error, DatabaseReference ref) {
      switch(this.kind) {
      case 0:
         if(error != null) {
            CoroutineUtils.logError("addSharedWith sharedWith error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.addSharedWith");
            this.callback.onResult((Integer)null);
         } else {
            DatabaseReference sharedList = this.database.child("sharedList");
            SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            String userId = prefs.getString("userid", "");
            // The other user's mail passes through MatchFormatter.encodeKey before it is used as a
            // key, under the current user's id from "myPrefs". The same callback, database, user
            // and match go on to the next stage.
            sharedList.child(userId != null ? userId : "").child(MatchFormatter.encodeKey(this.sharedWith.getUserMail())).setValue(Boolean.TRUE, new SharedWithListener(this.callback, this.database, this.sharedWith, this.matchId, 1));
         }
         break;
      default:
         if(error != null) {
            CoroutineUtils.logError("addSharedWith sharedList error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.addSharedWith");
            this.callback.onResult((Integer)null);
         } else {
            // This path uses the other user's id, not the current user's.
            this.database.child("matchList").child(this.sharedWith.getUserId()).child(this.matchId).setValue(0, new UserCallbackListener(this.callback));
         }
      }

   }

   public SharedWithListener(IntegerCallback callback, DatabaseReference database, Users sharedWith, String matchId, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.database = database;
      this.sharedWith = sharedWith;
      this.matchId = matchId;
   }
}
