/*
 * One click listener class serves three kinds of buttons, each pairing a target object with an
 * integer. Kind 0 reports the integer to an IntegerCallback. Kind 1 sets a technique on the point
 * in an EditPointDialog. Kind 2 switches sets in a ScoutFragment2. The constructor fixes the kind,
 * and onClick casts target back to the matching type.
 */
package app.scout.adapters;

import android.content.res.ColorStateList;
import android.view.View;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.Screen3;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.binding.FragmentBindingHolder;
import callbacks.IntegerCallback;
import app.dialogs.EditPointDialog;
import app.firebase.ArtificialIntelligence;
import kotlin.jvm.internal.Intrinsics;
import app.scout.RefreshPlayerLambda;
import app.scout.ScoutFragment2;
import utils.CoroutineUtils;

public final class SelectionClickListener implements View.OnClickListener {
   /**
    * Set to 0, 1 or 2 by the constructors; the switch has no default, so any other value does
    * nothing.
    */
   public final int kind;
   public final Object target;
   public final int position;

   public SelectionClickListener(IntegerCallback mListener, int position) {
      this.kind = 0;
      this.target = mListener;
      this.position = position;
   }

   public SelectionClickListener(int position, EditPointDialog dialog) {
      this.kind = 1;
      this.position = position;
      this.target = dialog;
   }

   public SelectionClickListener(ScoutFragment2 fragment, int position) {
      this.kind = 2;
      this.target = fragment;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
      case 0:
         IntegerCallback listener = (IntegerCallback)this.target;
         int selectedIndex = this.position;
         listener.onResult(selectedIndex);
         break;
      case 1:
         // Here position is a technique code. Picking the technique the point already has does
         // nothing. Otherwise extras are reset to 0 before any new default is chosen.
         int technique = this.position;
         EditPointDialog dialog = (EditPointDialog)this.target;
         if (technique != dialog.point.getGestoTecnico()) {
            dialog.point.setGestoTecnico(technique);
            dialog.point.setExtras(0);
            // Technique 0 assigns the first present player of the serving team
            if (technique == 0) {
               // A serve of 0 reads the first id in team-present list 1, and any other value reads
               // list 2. If that id matches no player, the point keeps its current player.
               if (dialog.point.getServe() == 0) {
                  ArtificialIntelligence ai = ArtificialIntelligence.instance;
                  String firstPresent = (String)dialog.point.getTeamPresent1().get(0);
                  MatchPlayers server = ai.getPlayerById(firstPresent);
                  if (server != null) {
                     dialog.point.setPlayer(server);
                  }
               } else {
                  ArtificialIntelligence ai = ArtificialIntelligence.instance;
                  String firstPresent = (String)dialog.point.getTeamPresent2().get(0);
                  MatchPlayers server = ai.getPlayerById(firstPresent);
                  if (server != null) {
                     dialog.point.setPlayer(server);
                  }
               }

               // Extras then become the most frequent extra of whatever player the point now
               // holds, which may be the player it already had.
               Point point = dialog.point;
               point.setExtras(ArtificialIntelligence.instance.getMostFrequentExtra(point.getPlayer().getIdGiocatore()));
            }

            // The buttons are redrawn only when the technique changed.
            dialog.refreshButtons();
         }
         break;
      case 2:
         ScoutFragment2 fragment = (ScoutFragment2)this.target;
         int setIndex = this.position;
         FragmentBindingHolder binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         // If cloud mode is on, it is turned off first. The button gets the deactivated icon and a
         // black tint, its tag becomes "off", and the scout screen, if there is one, is sent
         // command "0".
         if (Intrinsics.areEqual(binding.cloudButton.getTag(), "on")) {
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.cloudButton.setBackgroundResource(R.drawable.ic_cloud_deactivated);
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.cloudButton.setBackgroundTintList(ColorStateList.valueOf(CoroutineUtils.getColor(R.color.colorBlack)));
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.cloudButton.setTag("off");
            Screen3 screen = fragment.scoutScreen;
            if (screen != null) {
               screen.handleCommand("0");
            }
         }

         // Tapping the set that is already active only turns cloud mode off. Any other set is
         // loaded 10 ms later through RefreshPlayerLambda.
         if (setIndex != fragment.activePoint.getSetNum()) {
            CoroutineUtils.postDelayed(new RefreshPlayerLambda(fragment, setIndex), 10L);
         }
      }

   }
}
