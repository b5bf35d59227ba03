/*
 * Delivers the result of one defence read to a DefenceCallback, always tagged with the index the
 * listener was built for. When the read fails, finds nothing, or a child reads as null, it
 * substitutes new Defence(MatchFormatter.defaultDefence(index)), so the callback gets a value in
 * each of these cases.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.drabevik.nsvolleyscoutpro.myModels.Defence;

import java.util.ArrayList;

import callbacks.DefenceCallback;

public final class DefenceListListener implements ValueEventListener {
   public final DefenceCallback callback;
   public final int index;

   @Override
   public void onCancelled(DatabaseError error) {
      // The message ends with ", code = " because ErrorLogger appends the numeric code itself.
      // After logging, the default is still delivered.
      ErrorLogger.logError(ErrorMessageBuilder.newErrorBuilder(error, "error", "getDefenceList 1 error: message = ").append(error.getMessage()).append(", details = ").append(error.getDetails()).append(", code = "), error.getCode(), "FirebaseDefenceController.getDefenceList");
      DefenceCallback callback = this.callback;
      int index = this.index;
      callback.onDefence(index, new Defence(MatchFormatter.defaultDefence(index)));
   }

   @Override
   public void onDataChange(DataSnapshot dataSnapshot) {
      // An absent node has zero children, which covers a defence deleted by
      // DefenceController.updateDefence.
      if(dataSnapshot.getChildrenCount() == 0L) {
         DefenceCallback callback = this.callback;
         int index = this.index;
         callback.onDefence(index, new Defence(MatchFormatter.defaultDefence(index)));
      } else {
         StringListTypeToken typeToken = new StringListTypeToken();

         // The callback runs once per child, so a node with three children calls onDefence three
         // times with the same index.
         for(DataSnapshot child : dataSnapshot.getChildren()) {
            ArrayList<String> list = child.getValue(typeToken);
            if(list != null) {
               this.callback.onDefence(this.index, new Defence(list));
               continue;
            }

            DefenceCallback callback = this.callback;
            int index = this.index;
            callback.onDefence(index, new Defence(MatchFormatter.defaultDefence(index)));
         }
      }

   }

   public DefenceListListener(DefenceCallback callback, int index) {
      this.callback = callback;
      this.index = index;
   }
}
