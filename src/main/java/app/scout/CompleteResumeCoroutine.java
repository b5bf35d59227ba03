/*
 * Restores the scouting screen for one set once that set's points are available. It picks the
 * active point and shows or hides the overlay and action bar. It then highlights and scrolls the
 * history list to that point, refreshes scores, rotations and the drawing or video, and starts a
 * one-shot database read of the current user's sharing entry, whose result goes to ScoreCallback.
 * The tag on the cloudListener view decides the mode: "on" follows the latest point or the match's
 * active point, and any other tag starts from the first point. All state it touches lives on the
 * ScoutFragment2 instance and on MainController.activeMatch.
 */
package app.scout;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;

import java.util.ArrayList;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.firebase.UserEditorListener;
import app.binding.FragmentBindingHolder;
import prefs.PrefsHelper2;
import app.scout.adapters.PointAdapter;
import app.ui.ClickBinder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

@DebugMetadata(
    c = "com.drabevik.nsvolleyscoutpro.myScreens.ScreenGeneralVideo$completeResume$2",
    f = "ScreenGeneralVideo.kt",
    l = {},
    m = "invokeSuspend")
public final class CompleteResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  // Captures the fragment, the set's points and setNum, which is also used as an index into the
  // match's video id list. The points are read in list order: the first and last elements become
  // the starting and latest active points.
  public CompleteResumeCoroutine(
      ScoutFragment2 screen,
      ArrayList<Point> points,
      int setNum,
      Continuation<? super CompleteResumeCoroutine> continResume) {
    super(2, (Continuation) continResume);
    this.screen = screen;
    this.points = points;
    this.setNum = setNum;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the resumed result carries a failure; the body has no suspension points, so this
    // check only runs on entry.
    ResultKt.throwOnFailure(obj);
    ScoutFragment2 frag = screen;
    FragmentBindingHolder b1 = frag.binding;
    // With no binding nothing is touched and the body returns null rather than Unit.
    if (b1 != null) {
      int setNum = this.setNum;

      // Pick the active point
      if (Intrinsics.areEqual(b1.cloudListener.getTag(), "on")) {
        if (points.isEmpty()) {
          frag.activePoint = MainController.activeMatch.getActivePoint();
        } else {
          // The latest point is the last element, e.g. with three points the one at index 2.
          Point latestPoint = (Point) points.get(points.size() - 1);
          Intrinsics.checkNotNullExpressionValue(
              latestPoint, "{\n                    po…ze - 1]\n                }");
          frag.activePoint = latestPoint;
        }
      } else {
        if (points.isEmpty()) {
          // The placeholder carries only the set number, so later code still has an active point
          // whose id it can look up.
          Point emptyPoint = new Point();
          emptyPoint.setSetNum(setNum);
          frag.activePoint = emptyPoint;
          FragmentBindingHolder b2 = frag.binding;
          Intrinsics.checkNotNull(b2);
          b2.overlayView.setVisibility(View.INVISIBLE);
          b2.playActions.setVisibility(View.INVISIBLE);
          // An empty video id entry leaves videoId empty, and then the player is not started.
          frag.videoId = Intrinsics.areEqual(
                  MainController.activeMatch.getVideoIdList().get(setNum), "")
                  ? ""
                  : (String) MainController.activeMatch.getVideoIdList().get(setNum);
          if (!Intrinsics.areEqual(frag.videoId, "")) {
            frag.startYouTubePlayer();
          }
          PointAdapter adapter = frag.historyAdapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
            throw null;
          }
          adapter.notifyDataSetChanged();
        } else {
          FragmentBindingHolder b3 = frag.binding;
          Intrinsics.checkNotNull(b3);
          b3.overlayView.setVisibility(View.VISIBLE);
          b3.playActions.setVisibility(View.VISIBLE);
          // Outside "on" mode the set reopens at its first point, and the overlay and actions
          // become visible.
          Point firstPoint = (Point) points.get(0);
          Intrinsics.checkNotNullExpressionValue(firstPoint, "points[0]");
          frag.activePoint = firstPoint;
        }
      }

      // Without points outside the "on" state only the history is cleared;
      // otherwise scroll to the active point and watch the sharing entry
      scroll:
      {
        if (points.isEmpty()) {
          FragmentBindingHolder b4 = frag.binding;
          Intrinsics.checkNotNull(b4);
          if (!Intrinsics.areEqual(b4.cloudListener.getTag(), "on")) {
            frag.pointIdList.clear();
            PointAdapter adapter = frag.historyAdapter;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
              throw null;
            }
            adapter.notifyDataSetChanged();
            // The break also skips the loading state, the highlight, the scroll and the
            // sharing-entry read below.
            break scroll;
          }
        }
        // Shows the loading state; it is stopped after the scroll, but only when binding is still
        // non-null here.
        if (frag.scoutScreen != null) {
          frag.scoutScreen.handleCommand("loading");
        }
        if (frag.binding != null) {
          // Find the index of the active point in the history list
          int targetPosition = frag.pointIdList.indexOf(frag.activePoint.getIdPoint());
          // For example, ids [p1, p2, p3] with active p3 give 2, while a placeholder point whose
          // id is not in the list gives -1 and so scrolls to 0.
          if (targetPosition == -1) {
            targetPosition = 0; // If the active point isn't found, default to the top
          }
          // Refresh the history adapter with the updated highlighted point
          PointAdapter adapter = frag.historyAdapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
            throw null;
          }
          // The highlight is set before notifyDataSetChanged, so the full rebind that follows
          // already sees it.
          adapter.highlightPoint(frag.activePoint.getIdPoint());
          adapter.notifyDataSetChanged();

          // Scroll to the target position after the adapter update
          FragmentBindingHolder b5 = frag.binding;
          Intrinsics.checkNotNull(b5);
          MyRecyclerView recycler = b5.recycleStorico;
          Intrinsics.checkNotNullExpressionValue(recycler, "b.recycleStorico");
          ClickBinder.scrollToItem(recycler, targetPosition);
          if (frag.scoutScreen != null) {
            frag.scoutScreen.handleCommand("stopLoading");
          }
          FragmentBindingHolder b6 = frag.binding;
          Intrinsics.checkNotNull(b6);
          // In "on" mode the score labels come from the match's active point rather than from
          // frag.activePoint, and command "1" is sent to the scout screen.
          if (Intrinsics.areEqual(b6.cloudListener.getTag(), "on")) {
            FragmentBindingHolder b7 = frag.binding;
            Intrinsics.checkNotNull(b7);
            b7.scoreA.setText(String.valueOf(MainController.activeMatch.getActivePoint().getPuntiA()));
            FragmentBindingHolder b8 = frag.binding;
            Intrinsics.checkNotNull(b8);
            b8.scoreB.setText(String.valueOf(MainController.activeMatch.getActivePoint().getPuntiB()));
            if (frag.scoutScreen != null) {
              frag.scoutScreen.handleCommand("1");
            }
          }
          // Scores and rotations are refreshed after the "on" labels are written, on every path
          // that reaches this block.
          frag.updateScores();
          frag.updateRotations();

          // Ensure the video matches and drawing is updated
          frag.videoId = (String) MainController.activeMatch.getVideoIdList().get(setNum);
          FragmentBindingHolder b9 = frag.binding;
          Intrinsics.checkNotNull(b9);
          if (b9.campoCanvas.getVisibility() == View.VISIBLE) {
            frag.updateDrawingView();
          } else {
            if (Intrinsics.areEqual(frag.videoId, "")) {
              frag.resetVideoState();
            } else {
              frag.startYouTubePlayer();
            }
          }
        }

        // Listen to the current user's entry in the match's sharing list
        String userMail = PrefsHelper2.getString(
            "myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "usermail", "");
        if (userMail == null) {
          userMail = "";
        }
        String idMatch = MainController.activeMatch.getIdMatch();
        ScoreCallback callback = new ScoreCallback(frag);
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        UserEditorListener listener = new UserEditorListener(callback);
        // This is a single-value read. UserEditorListener is given ScoreCallback, which shows the
        // overlay for result 1 and hides it for any other value.
        reference.child("sharedWith").child(idMatch).child(MatchFormatter.encodeKey(userMail)).addListenerForSingleValueEvent(listener);
      }
      return Unit.INSTANCE;
    }
    // Reached only when binding was null on entry.
    return null;
  }

  // Captured arguments, passed unchanged into each fresh instance that create builds.
  public final ScoutFragment2 screen;
  public final ArrayList<Point> points;
  public final int setNum;

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Builds a new instance with the same captured values and the given continuation; obj is
    // ignored.
    return new CompleteResumeCoroutine(screen, points, setNum, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    // Creates a fresh instance and runs its body at once, with Unit as the resumed value.
    return ((CompleteResumeCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

}
