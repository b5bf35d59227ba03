/*
 * Keeps a team list in step with the teams added under the user's node. Each added child is read
 * as a Team and appended when its getIdSquadra value is new. The whole list then goes to
 * TeamListHolder.teamListCallback, if one is set. Changes, moves and removals do nothing, so
 * edited or deleted teams stay in the list as first read.
 */
package app.firebase;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import java.util.ArrayList;
import java.util.Iterator;

import callbacks.TeamCallback;
import kotlin.collections.CollectionsKt;
import utils.CoroutineUtils;

public final class TeamListListener implements ChildEventListener {
   public final ArrayList<Team> teamList;

   @Override
   public void onCancelled(DatabaseError error) {
      // Nothing reaches the callback when the listener is cancelled; the error is only logged.
      if(TeamListHolder.teamListener != null) {
         CoroutineUtils.logError("teamListCheck error: message = " + error.getMessage() + ", details = " + error.getDetails() + ", code = " + error.getCode(), "FirebaseTeamController.teamListCheck");
      }

   }

   @Override
   public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
      Team team = dataSnapshot.getValue(Team.class);
      if(team != null) {
         ArrayList<Team> list = this.teamList;
         // The ids are rebuilt from the list on every add, so each check scans the whole list; the
         // initial capacity is the list size.
         ArrayList<Object> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
         Iterator<Team> iterator = list.iterator();

         while(iterator.hasNext()) {
            ids.add(iterator.next().getIdSquadra());
         }

         // Only teams whose id is not listed yet are added.
         if(!ids.contains(team.getIdSquadra())) {
            list.add(team);
            TeamCallback callback = TeamListHolder.teamListCallback;
            if(callback != null) {
               // The callback receives the same mutable list that this listener keeps adding to.
               callback.setTeamList(list);
            }
         }
      }

   }

   public TeamListListener(ArrayList<Team> teamList) {
      this.teamList = teamList;
   }

   @Override
   public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
   }

   @Override
   public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
   }

   @Override
   public void onChildRemoved(DataSnapshot snapshot) {
   }
}
