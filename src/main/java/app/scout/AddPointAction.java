/*
 * Gives a new point a random id and an ordering position, then stores it through MainController
 * and writes it under points/<match id>/<point id> in the Firebase Realtime Database. The write's
 * completion goes to a CompletionCallback that wraps an AddPointRefreshAction built from the same
 * fragment and point. If the generated id is empty, nothing is stored or written and only an error
 * is logged. The action returns Unit, so it can serve as a Kotlin no-argument function.
 */
package app.scout;

import app.firebase.CompletionCallback;
import app.firebase.FirebasePlayerController;
import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import utils.CoroutineUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class AddPointAction extends Lambda<Object> implements Function0<Object> {
   public final Point point;
   public final PointsFragment owner;

   public AddPointAction(Point point, PointsFragment owner) {
      super(0);
      this.point = point;
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      this.point.setIdPoint(FirebasePlayerController.INSTANCE.generateRandomId());
      // Position = set number * 10000 + current list size
      int setOffset = this.point.getSetNum() * 10000;
      // Example: set 2 with 5 ids already listed gives 2 * 10000 + 5 = 20005. Points of a later
      // set therefore order after an earlier set's points while a set stays under 10000 entries.
      this.point.setPositionInList(this.owner.pointIds.size() + setOffset);
      MainController controller = MainController.INSTANCE;
      Match match = MainController.activeMatch;
      AddPointRefreshAction completed = new AddPointRefreshAction(this.owner, this.point);
      // An empty id would give an empty child key, so this branch skips both the local store and
      // the remote write.
      if (this.point.getIdPoint().length() == 0) {
         CoroutineUtils.logError("addPoint error: ID POINT IS EMPTY", "FirebasePointController.addPoint");
      } else {
         DatabaseReference root = FirebaseDatabase.getInstance().getReference();
         // The point is stored locally before the remote write is issued. The refresh action only
         // runs once Firebase reports completion.
         controller.storePoint(this.point);
         DatabaseReference pointRef = root.child("points").child(match.getIdMatch()).child(this.point.getIdPoint());
         CompletionCallback callback = new CompletionCallback(completed, 1);
         pointRef.setValue(this.point, callback);
      }

      return Unit.INSTANCE;
   }
}
