/*
 * Body of a Kotlin suspend lambda that starts loading the scout settings for one key. It takes the
 * key of the given snapshot, builds an empty map, and starts a single read of settingScout/<stored
 * user id>/<key>. A SettingScoutListener fills that map and passes each group to MainController.
 * The suspend body returns as soon as the read is registered, not when its data arrives.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myControllers.FirebaseDefenceController$getSettingScout$2", f = "FirebaseDefenceController.kt", l = {}, m = "invokeSuspend")
public final class SettingScoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Only the snapshot's key is used; its value is not read here.
   public final DataSnapshot snapshot;
   public final DatabaseReference database;

   public SettingScoutCoroutine(DataSnapshot snapshot, DatabaseReference database, Continuation<? super SettingScoutCoroutine> completion) {
      super(2, (Continuation) completion);
      this.snapshot = snapshot;
      this.database = database;
   }

   // create and invoke each build a fresh instance with the same snapshot and database, as the
   // Kotlin coroutine machinery expects, so each start has its own state.
   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) (new SettingScoutCoroutine(this.snapshot, this.database, (Continuation) completion));
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return new SettingScoutCoroutine(this.snapshot, this.database, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure. There are no suspension points, so
      // the body runs once.
      ResultKt.throwOnFailure(result);
      String key = this.snapshot.getKey();
      Unit outcome;
      // A snapshot without a key, such as the database root, yields a null result and starts no
      // read.
      if (key == null) {
         outcome = null;
      } else {
         DatabaseReference database = this.database;
         // A new map for each run keeps groups from earlier loads out of this one.
         HashMap<String, ArrayList<SettingScout>> map = new HashMap<>();
         DatabaseReference settingScoutRef = database.child("settingScout");
         SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
         String userId = prefs.getString("userid", "");
         settingScoutRef.child(userId != null ? userId : "").child(key).addListenerForSingleValueEvent(new SettingScoutListener(map));
         outcome = Unit.INSTANCE;
      }

      return outcome;
   }
}
