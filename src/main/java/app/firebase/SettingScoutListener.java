/*
 * Receives one read of the user's scout settings and collects the entries into the given map,
 * keyed by getNome. It then passes each group to MainController.INSTANCE.putSettings. A failed
 * read is only logged, and no settings are passed on.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SettingScoutListener implements ValueEventListener {
   public final HashMap<String, ArrayList<SettingScout>> map;

   @Override
   public void onCancelled(DatabaseError error) {
      ErrorLogger.logError(ErrorMessageBuilder.newErrorBuilder(error, "error", "getSettingScout error: message = ").append(error.getMessage()).append(", details = ").append(error.getDetails()).append(", code = "), error.getCode(), "FirebaseDefenceController.getSettingScout");
   }

   @Override
   public void onDataChange(DataSnapshot dataSnapshot) {
      // Groups the stored settings by name before handing them on.
      for(DataSnapshot child : dataSnapshot.getChildren()) {
         // Children that read as null are skipped and take no part in grouping.
         SettingScout scout = child.getValue(SettingScout.class);
         if(scout == null) {
            continue;
         }

         HashMap<String, ArrayList<SettingScout>> map = this.map;
         ArrayList<SettingScout> list = map.get(scout.getNome());
         if(list == null) {
            list = new ArrayList<>();
         }

         list.add(scout);
         // The put is needed for a newly created list; for an existing one it stores the same list
         // again. For example, entries named A, A and B give {A=[first, second], B=[third]} and
         // two putSettings calls.
         map.put(scout.getNome(), list);
      }

      // HashMap iteration order is unspecified, so the groups reach putSettings in no fixed order.
      for(Map.Entry<String, ArrayList<SettingScout>> entry : this.map.entrySet()) {
         MainController.INSTANCE.putSettings(entry.getKey(), entry.getValue());
      }

   }

   public SettingScoutListener(HashMap<String, ArrayList<SettingScout>> map) {
      this.map = map;
   }
}
