/*
 * A completion listener with two modes, set by which constructor is used. Built with a Function1
 * (kind 0), it reports the setUserId write as true or false. Built with an IntegerCallback (kind
 * 1), it ends the share chain from SharedWithListener, passing 0 on success and null on failure.
 * In both modes, errors are logged before the result is passed on.
 */
package app.firebase;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import callbacks.IntegerCallback;
import kotlin.jvm.functions.Function1;
import utils.CoroutineUtils;

public final class UserCallbackListener implements DatabaseReference.CompletionListener {
   /**
    * onComplete casts this by kind, so only the constructors set it, each pairing it with the
    * matching kind.
    */
   public final Object payload;
   public final int kind;

   @Override
   public final void onComplete(DatabaseError error, DatabaseReference ref) {
      switch(this.kind) {
      case 0:
         Function1 completion = (Function1)this.payload;
         Boolean success;
         if(error != null) {
            CoroutineUtils.logError("setUserId error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.setUserId");
            success = Boolean.valueOf(false);
         } else {
            success = Boolean.valueOf(true);
         }

         completion.invoke(success);
         break;
      default:
         IntegerCallback callback = (IntegerCallback)this.payload;
         Integer result;
         if(error != null) {
            CoroutineUtils.logError("addSharedWith matchList error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.addSharedWith");
            result = (Integer)null;
         } else {
            result = Integer.valueOf(0);
         }

         callback.onResult(result);
      }

   }

   public UserCallbackListener(IntegerCallback callback) {
      this.kind = 1;
      this.payload = callback;
   }

   public UserCallbackListener(Function1 completion) {
      this.kind = 0;
      this.payload = completion;
   }
}
