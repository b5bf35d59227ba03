/*
 * Shows a team's players as NSButton rows on a yellow background with a 1 dp black border. The
 * player whose id equals MainController.filterText is highlighted. Each bind builds a new
 * GradientDrawable, so no shape state carries over between recycled rows. Click and long-click
 * handlers are attached once per holder and receive this adapter and the holder. onPlayerClick and
 * onPlayerLongClick are never set in this class, so they start as null.
 */
package app.scout.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.purchase.DispatchClickListener;
import app.scout.LongClickHandler2;
import utils.CoroutineUtils;

import java.util.List;

public final class TeamPlayerAdapter extends RecyclerView.Adapter {
   public final List<MatchPlayers> players;
   /**
    * Court side of the team: 1 rounds the left corners of each row, and any other value rounds the
    * right corners.
    */
   public final int side;
   public Function1<? super MatchPlayers, Unit> onPlayerClick;
   public Function1<? super MatchPlayers, Unit> onPlayerLongClick;

   public TeamPlayerAdapter(List<MatchPlayers> mData, int side) {
      super();
      this.players = mData;
      this.side = side;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = ViewInflater.inflate2(parent, "parent", R.layout.recycler_scout_team_item, parent, false);
      return new PlayerViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MatchPlayers player = this.players.get(position);
      ((TeamPlayerAdapter.PlayerViewHolder)holder).button.setRecyclerButtonPlayer(player);
      // The corner radius and the stroke width come from dimension resources in pixels, truncated
      // to int.
      int cr = (int)App.getContext().getResources().getDimension(R.dimen.x12dp);
      GradientDrawable gradient = new GradientDrawable();
      // Shape 0 is GradientDrawable.RECTANGLE, and the stroke color -16777216 is opaque black,
      // 0xFF000000.
      gradient.setShape(0);
      gradient.setStroke((int)App.getContext().getResources().getDimension(R.dimen.x1dp), -16777216);
      // The highlighted player gets the intense yellow fill and a role animation. Its corners stay
      // square because radii are set only in the else branch.
      if (Intrinsics.areEqual(MainController.filterText, player.getIdGiocatore())) {
         gradient.setColor(CoroutineUtils.getColor(R.color.gialloIntenso));
         ((TeamPlayerAdapter.PlayerViewHolder)holder).button.playRoleAnimation(player.getRuoloGiocatore(), true);
      } else {
         gradient.setColor(CoroutineUtils.getColor(R.color.giallo));
         // Round only the corners on the outer edge of the team's side
         float[] radii;
         // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
         // bottom-left. Side 1 therefore rounds top-left and bottom-left, and other sides round
         // top-right and bottom-right.
         if (this.side == 1) {
            radii = new float[]{(float)cr, (float)cr, 0.0F, 0.0F, 0.0F, 0.0F, (float)cr, (float)cr};
            gradient.setCornerRadii(radii);
         } else {
            radii = new float[]{0.0F, 0.0F, (float)cr, (float)cr, (float)cr, (float)cr, 0.0F, 0.0F};
            gradient.setCornerRadii(radii);
         }
      }

      ((TeamPlayerAdapter.PlayerViewHolder)holder).button.setBg(gradient);
   }

   @Override
   public int getItemCount() {
      return this.players.size();
   }

   public final class PlayerViewHolder extends RecyclerView.ViewHolder {
      public static final int classInit = 0;
      public NSButton button;

      public PlayerViewHolder(final View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.recycler_team_player);
         this.button = (NSButton)view;
         // Listeners are set once here rather than in onBindViewHolder, and they get the holder
         // itself instead of a fixed position.
         itemView.setOnClickListener(new DispatchClickListener(TeamPlayerAdapter.this, this));
         itemView.setOnLongClickListener(new LongClickHandler2(TeamPlayerAdapter.this, this));
      }
   }
}
