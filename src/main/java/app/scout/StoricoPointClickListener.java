/*
 * Handles a tap on a point in ScoutFragment2's history list. When the current user owns the match,
 * taps the already active point and video is not syncing, the point is selected in MainController
 * and EditPointDialog opens with PointSelectedAction2 as its callback. Otherwise the tapped point
 * becomes active, the old and new rows are redrawn, and the scores and drawing view are updated.
 * If a player exists, it either seeks to the point's stored time or, while syncing, records the
 * current video time on the point, saves it and moves on.
 */
package app.scout;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.Screen3;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.Objects;

import app.dialogs.EditPointDialog;
import app.firebase.ErrorLogListener;
import app.firebase.MainController;
import app.firebase.PointKeys;
import app.scout.adapters.PointAdapter;
import app.callbacks.PointListener2;
import com.google.android.youtube.player.YouTubePlayer;
import prefs.PrefsHelper2;
import app.ui.ClickBinder;
import utils.CoroutineUtils;

public final class StoricoPointClickListener implements PointListener2 {
    public final ScoutFragment2 this$0;

    @Override
    public void onPointSelected(Point point) {
        ScoutFragment2 listener = this.this$0;
        listener.historyAdapter.ignoreUpdates = false;
        // An active cloud listener is switched off before any selection change.
        if (Objects.equals(listener.binding.cloudListener.getTag(), "on")) {
            this.this$0.deactivateCloud();
        }
        String owner = MainController.activeMatch.getOwner();
        String userId = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
        // Ownership compares the match owner with the stored "userid", using an empty string when
        // it is missing.
        if (Objects.equals(owner, userId != null ? userId : "") && Objects.equals(point.getIdPoint(), this.this$0.activePoint.getIdPoint()) && !this.this$0.isSyncing) {
            MainController.INSTANCE.selectPoint(this.this$0.activePoint, false);
            MainController.INSTANCE.updateRotations();
            ScoutFragment2 storicoFragment = this.this$0;
            Screen3 screen3 = storicoFragment.scoutScreen;
            // Without a Screen3 the dialog cannot be shown, so the tap ends after the selection
            // and rotation update.
            if (screen3 == null) {
                return;
            }
            new EditPointDialog(screen3, storicoFragment.activePoint, new PointSelectedAction2(storicoFragment)).show(storicoFragment.getParentFragmentManager(), "itemDialog");
            return;
        }
        ScoutFragment2 previousIndex = this.this$0;
        // The index is taken before activePoint changes, so it is the row of the previously active
        // point.
        int previousIndex2 = previousIndex.pointIdList.indexOf(previousIndex.activePoint.getIdPoint());
        previousIndex.activePoint = point;
        PointAdapter pointAdapter = previousIndex.historyAdapter;
        pointAdapter.ignoreUpdates = false;
        pointAdapter.setSelectedId(point.getIdPoint());
        RecyclerView.Adapter pointAdapter3 = this.this$0.historyAdapter;
        pointAdapter3.notifyItemChanged(previousIndex2);
        previousIndex = this.this$0;
        // With pointIdList [p1, p2, p3], p1 active and a tap on p2, the previous row is 0 and this
        // one is 1.
        int currentIndex = previousIndex.pointIdList.indexOf(previousIndex.activePoint.getIdPoint());
        YouTubePlayer videoController = previousIndex.youTubePlayer;
        if (videoController != null) {
            // While syncing and playing, the video time at the tap is written into the point. A
            // copy goes into pointsById, and the point is saved under points, then the match id,
            // then the point id.
            if (previousIndex.isSyncing && videoController.isPlaying()) {
                YouTubePlayer it = videoController;
                ScoutFragment2 t = previousIndex;
                t.activePoint.setVideoMillis(it.getCurrentTimeMillis());
                Point activePoint = t.activePoint;
                String matchId = PointKeys.getMatchId(MainController.activeMatch, activePoint, "point", "idMatch");
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
                MainController.pointsById.put(activePoint.getIdPoint(), Point.Companion.copy(activePoint));
                DatabaseReference pointReference = reference.child("points").child(matchId).child(activePoint.getIdPoint());
                pointReference.setValue(activePoint, ErrorLogListener.updatePointLogger);
                // When another point follows, its index goes to ClickBinder.bind. At p3 in the
                // example, 2 + 1 is not below 3, so syncing ends instead.
                if (currentIndex + 1 < t.pointIdList.size()) {
                    MyRecyclerView recycleStorico = t.binding.recycleStorico;
                    ClickBinder.bind(recycleStorico, currentIndex + 1);
                } else {
                    // Ending sync clears the flag and tints the sync button black; if the video is
                    // still playing, NextPointAction runs after 100 ms.
                    t.isSyncing = false;
                    NSImageButton syncVideo = t.binding.syncVideo;
                    syncVideo.applyTint(R.color.colorBlack);
                    YouTubePlayer videoController2 = t.youTubePlayer;
                    if (videoController2 != null && videoController2.isPlaying()) {
                        CoroutineUtils.postDelayed(new NextPointAction(t), 100L);
                    }
                }
            } else if (previousIndex.binding.youtubeFragment.getVisibility() == View.VISIBLE && previousIndex.activePoint.getVideoMillis() != -1) {
                videoController.seekToMillis(previousIndex.activePoint.getVideoMillis());
            }
        }
        RecyclerView.Adapter pointAdapter4 = this.this$0.historyAdapter;
        pointAdapter4.notifyItemChanged(currentIndex);
        // Both scores are read from the newly active point.
        this.this$0.binding.scoreA.setText(String.valueOf(this.this$0.activePoint.getPuntiA()));
        this.this$0.binding.scoreB.setText(String.valueOf(this.this$0.activePoint.getPuntiB()));
        this.this$0.updateDrawingView();
    }

    public StoricoPointClickListener(ScoutFragment2 fragment) {
        this.this$0 = fragment;
    }
}
