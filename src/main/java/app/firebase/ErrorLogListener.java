/*
 * Serves as the completion listener for several unrelated database writes, with one shared
 * constant per write, told apart by an int kind. onComplete does nothing when the write succeeded.
 * On failure it builds one line from the error's message, details and code and passes it to
 * CoroutineUtils.logError, with a tag naming the calling operation. Nothing is reported back to
 * the caller, so the outcome of these writes is visible only in the log.
 */
package app.firebase;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import utils.CoroutineUtils;

// Each instance logs the failure of one kind of database write.
public final class ErrorLogListener implements DatabaseReference.CompletionListener {
   public static final ErrorLogListener updateScoutSettingLogger = new ErrorLogListener(0);
   public static final ErrorLogListener updateDefenceLogger = new ErrorLogListener(1);
   public static final ErrorLogListener deleteMatchSharedWithLogger = new ErrorLogListener(2);
   public static final ErrorLogListener deleteMatchSharedWithOneLogger = new ErrorLogListener(3);
   public static final ErrorLogListener updatePointLogger = new ErrorLogListener(4);
   public static final ErrorLogListener setUserEditorLogger = new ErrorLogListener(5);
   public static final ErrorLogListener removeSharedWithLogger = new ErrorLogListener(6);
   public static final ErrorLogListener updateUserLastDateLogger = new ErrorLogListener(7);
   /**
    * Selects the message and tag; the constants use 0 through 7.
    */
   public final int kind;

   @Override
   public final void onComplete(DatabaseError error, DatabaseReference ref) {
      // A null error means the write succeeded, so every case checks it first and stays silent
      // otherwise.
      switch(this.kind) {
         case 0:
            if(error != null) {
               CoroutineUtils.logError("updateSettingScout error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseDefenceController.updateSettingScout");
            }
            break;
         case 1:
            if(error != null) {
               CoroutineUtils.logError("updateDefence 2 error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseDefenceController.updateDefence");
            }
            break;
         case 2:
            if(error != null) {
               CoroutineUtils.logError("deleteMatch sharedWith 2 error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseMatchController.deleteMatch");
            }
            break;
         case 3:
            if(error != null) {
               CoroutineUtils.logError("deleteMatch sharedWith 1 error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseMatchController.deleteMatch");
            }
            break;
         case 4:
            if(error != null) {
               CoroutineUtils.logError("updatePoint error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebasePointController.updatePoint");
            }
            break;
         case 5:
            if(error != null) {
               CoroutineUtils.logError("setUserEditor error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.setUserEditor");
            }
            break;
         case 6:
            if(error != null) {
               CoroutineUtils.logError("removeSharedWith matchList error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.removeSharedWith");
            }
            break;
         // Kind 7 lands here, and so does any kind outside 0 to 7 given to the public constructor;
         // all of them are logged as updateUserLastDate.
         default:
            if(error != null) {
               CoroutineUtils.logError("updateUserLastDate error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseUser.updateUserLastDate");
            }
      }

   }

   /**
    * Callers normally use the shared constants; a new instance with a kind above 6 behaves like
    * updateUserLastDateLogger.
    */
   public ErrorLogListener(int kind) {
      this.kind = kind;
   }
}
