/*
 * A completion listener whose behaviour is chosen by kind and payload type. Kinds 0 and 1 wrap a
 * LongCallback for the user-token writes and pass it the stored timestamp on success or null on
 * failure. Kind 2 wraps a Match. On failure it calls FirebaseMatchController.matchCallback with
 * null. On success it passes the match to that callback, then reads sharedWith/<match id> once
 * through UpdateMatchSharedWithListener with the same timestamp.
 */
package app.firebase;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import cb.LongCallback;
import callbacks.MatchCallback;
import utils.CoroutineUtils;

public final class MatchUpdateListener implements DatabaseReference.CompletionListener {
   /**
    * Holds either a LongCallback or a Match; onComplete casts it according to kind, so the two
    * must be set together, as the constructors do.
    */
   public final Object payload;
   public final long timestamp;
   public final int kind;

   /**
    * Always uses kind 2, the match update path.
    */
   public MatchUpdateListener(Match match, long timestamp) {
      this.kind = 2;
      this.payload = match;
      this.timestamp = timestamp;
   }

   @Override
   public final void onComplete(DatabaseError error, DatabaseReference ref) {
      // Stays null unless the write succeeded, and that null is what the LongCallback receives on
      // failure.
      Long result = null;
      switch(this.kind) {
      case 0: {
         LongCallback callback = (LongCallback)this.payload;
         long timestamp = this.timestamp;
         if(error != null) {
            CoroutineUtils.logError("updateUserToken tokens==10 activities error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.updateUserToken");
         } else {
            result = timestamp;
         }

         callback.onResult(result);
         break;
      }
      case 1: {
         LongCallback callback = (LongCallback)this.payload;
         long timestamp = this.timestamp;
         if(error != null) {
            CoroutineUtils.logError("updateUserToken dateLong activities error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.updateUserToken");
         } else {
            result = timestamp;
         }

         callback.onResult(result);
         break;
      }
      default: {
         Match match = (Match)this.payload;
         long timestamp = this.timestamp;
         MatchCallback matchCallback;
         if(error != null) {
            CoroutineUtils.logError("updateMatch error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseMatchController.updateMatch");
            matchCallback = FirebaseMatchController.matchCallback;
            // matchCallback is a static field that may be unset, so each notification is guarded.
            // When no callback is set, the follow-up read still runs on success.
            if(matchCallback != null) {
               matchCallback.onMatch((Match)null);
            }
         } else {
            matchCallback = FirebaseMatchController.matchCallback;
            if(matchCallback != null) {
               matchCallback.onMatch(match);
            }

            FirebaseMatchController.database.child("sharedWith").child(match.getIdMatch()).addListenerForSingleValueEvent(new UpdateMatchSharedWithListener(match, timestamp));
         }
      }
      }

   }

   /**
    * kind is expected to be 0 or 1 here; any other value takes the default branch, which casts the
    * LongCallback payload to Match.
    */
   public MatchUpdateListener(LongCallback callback, long timestamp, int kind) {
      this.kind = kind;
      this.payload = callback;
      this.timestamp = timestamp;
   }
}
