/*
 * Reads and writes one defence per team and index in the Firebase Realtime Database, under
 * defence/<stored user id>/<teamId>/<index>. getDefenceList does a single read and passes the
 * snapshot to DefenceListListener, which reports through the caller's DefenceCallback.
 * updateDefence either stores the given Defence or deletes the node when it matches the default
 * for that index. A deleted node reads back as that default, so the two methods agree.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Defence;

import callbacks.DefenceCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DefenceController {
   /**
    * Shared instance; both methods are static and keep no state of their own.
    */
   public static final DefenceController INSTANCE = new DefenceController();

   /**
    * The user id is read from the "myPrefs" preferences on every call and falls back to an empty
    * string when null. The read fires once and the listener is not kept attached.
    */
   public static void getDefenceList(String teamId, int index, DefenceCallback callback) {
      DatabaseReference database = FirebaseDatabase.getInstance().getReference();
      DefenceListListener listener = new DefenceListListener(callback, index);
      DatabaseReference defenceRef = database.child("defence");
      SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
      String userId = prefs.getString("userid", "");
      defenceRef.child(userId != null ? userId : "").child(teamId).child(String.valueOf(index)).addListenerForSingleValueEvent(listener);
   }

   public static void updateDefence(String teamId, int index, Defence defence) {
      DatabaseReference database = FirebaseDatabase.getInstance().getReference();
      // Equality is judged by comparing toString output, not equals. For example, if the defence
      // for index 2 prints the same as new Defence(defaultDefence(2)), node 2 is removed, and a
      // later getDefenceList for index 2 finds no children and delivers that default again.
      boolean isDefault = Intrinsics.areEqual(defence.toString(), (new Defence(MatchFormatter.defaultDefence(index))).toString());
      String empty = "";
      // A defence equal to the default one is removed instead of stored.
      if(isDefault) {
         DatabaseReference defenceRef = database.child("defence");
         SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
         String userId = prefs.getString("userid", "");
         defenceRef.child(userId != null ? userId : empty).child(teamId).child(String.valueOf(index)).setValue(null, ErrorLogCallback.deleteDefenceLogger);
      } else {
         DatabaseReference defenceRef = database.child("defence");
         SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
         String userId = prefs.getString("userid", "");
         DatabaseReference target = defenceRef.child(userId != null ? userId : empty).child(teamId).child(String.valueOf(index));
         ErrorLogListener listener = ErrorLogListener.updateDefenceLogger;
         // A failed write is only logged by the updateDefence kind of ErrorLogListener; no result
         // reaches the caller.
         target.setValue(defence, listener);
      }

   }
}
