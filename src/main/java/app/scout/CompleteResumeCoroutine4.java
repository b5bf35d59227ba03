/*
 * Finishes resuming the video stats screen. It installs a fresh history adapter, signals the
 * screen's listener, and then picks one of three views: the video player, the court drawing, or an
 * empty state. Finally it fills in set scores and team names and refreshes the point info. The
 * points list only decides which branch runs; its contents are not read here. Every step reads and
 * writes StatsVideoFragment fields, and a null binding makes the whole body do nothing and return
 * null instead of Unit.
 */
package app.scout;

import android.view.View;
import app.binding.VideoControlsBinding;
import app.scout.adapters.PointAdapter;
import callbacks.IntegerCallback;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import app.dialogs.ErrorDialogFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.util.ArrayList;

@DebugMetadata(
   c = "com.drabevik.nsvolleyscoutpro.myScreens.ScreenDataVideo$completeResume$2",
   f = "ScreenDataVideo.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CompleteResumeCoroutine4 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StatsVideoFragment screen;
   public final ArrayList<Point> points;

   public CompleteResumeCoroutine4(StatsVideoFragment screen, ArrayList<Point> points, Continuation<? super CompleteResumeCoroutine4> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
      this.points = points;
   }

   // create and invoke each build a new instance carrying the same screen and points, so every run
   // starts fresh. invoke runs the body at once with Unit as input.
   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new CompleteResumeCoroutine4(this.screen, this.points, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return new CompleteResumeCoroutine4(this.screen, this.points, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the failure if the coroutine was resumed with one, before any view is touched.
      ResultKt.throwOnFailure(result);
      StatsVideoFragment screen = this.screen;
      Unit outcome;
      // A null binding means the views are gone. Every step below touches views, so all of them
      // are skipped.
      if (screen.binding == null) {
         outcome = null;
      } else {
         ArrayList<Point> points = this.points;
         // A new adapter is built on each resume over historyIdList. It gets the current point's
         // id, a false flag and a PointSelectionListener bound to this screen.
         screen.historyAdapter = new PointAdapter(screen.point.getIdPoint(), false, screen.historyIdList, new PointSelectionListener(screen));
         VideoControlsBinding binding = screen.binding;
         binding.historyList.setAdapter(screen.historyAdapter);
         IntegerCallback listener = screen.listener;
         if (listener != null) {
            // Sends -2 to the listener only when one is set; nothing is sent otherwise.
            listener.onResult(new Integer(-2));
         }

         if (points.size() != 0) {
            // The video id is picked by the current point's set number, so the match's video id
            // list must hold an entry at that index. For example, setNum 1 reads element 1. The
            // value is also stored as currentVideoId.
            Object videoId = screen.match.getVideoIdList().get(screen.point.getSetNum());
            String currentVideoId = screen.currentVideoId = (String) videoId;
            // The player is shown only when the video is ready and the id is non-empty. Ready with
            // an empty id clears videoReady and falls back to the court drawing. Not ready also
            // falls back to the court drawing.
            if (screen.videoReady) {
               if (!Intrinsics.areEqual(currentVideoId, "")) {
                  screen.binding.emptyView.setVisibility(View.GONE);
                  screen.binding.loadingView.setVisibility(View.GONE);
                  screen.binding.controlsLayout.setVisibility(View.VISIBLE);
                  screen.binding.toggleButton.setTag("on");
                  screen.binding.toggleButton.setColorRes(R.color.androidGreen);
                  screen.binding.fullscreenButton.setVisibility(View.VISIBLE);
                  StatsVideoFragment.showYoutubePlayer(screen);
               } else {
                  screen.videoReady = false;
                  screen.resetVideoUi();
                  StatsVideoFragment.drawCourt(screen);
               }
            } else {
               screen.resetVideoUi();
               StatsVideoFragment.drawCourt(screen);
            }
         } else {
            // With no points and a video marked ready, the user is asked to select a video, the
            // ready flag is cleared and loading starts. Without a ready video, only the reset
            // below runs.
            if (screen.videoReady) {
               String title = screen.getString(R.string.sorry);
               String message = screen.getString(R.string.pleaseSelectVideo);
               ErrorDialogFragment.newInstance(title, message).show(screen.getParentFragmentManager(), "errorDialog");
               screen.videoReady = false;
               StatsVideoFragment.startLoading(screen);
            }

            screen.currentVideoId = "";
            screen.resetVideoUi();
            screen.binding.emptyView.reset();
         }

         VideoControlsBinding scoreBinding = screen.binding;
         // The binding is read again and checked before the score and team name texts are written.
         if (scoreBinding != null) {
            scoreBinding.set1Score.setText(String.valueOf(screen.match.getSet1Match()));
            screen.binding.set2Score.setText(String.valueOf(screen.match.getSet2Match()));
            screen.binding.team1Name.setText(screen.match.getTeam1().getNomeSquadra());
            screen.binding.team2Name.setText(screen.match.getTeam2().getNomeSquadra());
         }

         StatsVideoFragment.refreshPointInfo(screen);
         outcome = Unit.INSTANCE;
      }

      return outcome;
   }
}
