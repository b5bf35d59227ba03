/*
 * Shows a scouted match point by point, either over its YouTube video or as a drawing on a court
 * canvas, with score, rotations, scout details and time-outs for the active point. onCreateView
 * binds the required views, and onViewCreated sets up the history strip, the interval picker and
 * three toggle buttons before posting a reset action. Points are loaded by a background job and
 * shown through resumeCoroutine. The point, historyIdList, player and the "on"/"off" tags on the
 * play and loop buttons are shared state that the 300 ms polls in advanceToNextPoint and
 * watchLoopEnd re-read on every tick. rewindPlayback seeks to just before the active point and
 * starts whichever poll the tags select, and each poll calls rewindPlayback again; resetVideoUi
 * drops the player and returns to the court.
 */
package app.scout;

import app.firebase.MatchFormatter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VideoControlsBinding;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import app.ui.animation.ButtonAnimations;

import callbacks.IntegerCallback;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlinx.coroutines.Dispatchers;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import utils.CoroutineUtils;
import app.ui.ClickBinder;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Objects;

import mehdi.sakout.fancybuttons.FancyButton;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

/**
 * Static helpers take the fragment as an argument and read its public fields directly, so the
 * action classes bound in onViewCreated can drive the same state.
 */
public final class StatsVideoFragment extends Fragment {

    /**
     * The active point: its score, rotations and time-outs are shown, it is drawn on the court,
     * and its video time sets the seek and poll thresholds.
     */
    public Point point = new Point();
    /**
     * Captured when the fragment is constructed and read again in onViewCreated.
     */
    public Match match = MainController.activeMatch;
    /**
     * May be null; every use in advanceToNextPoint checks for that before telling it which rows
     * changed.
     */
    public PointAdapter historyAdapter;
    public VideoControlsBinding binding;
    /**
     * Ids of the points in history-strip order. advanceToNextPoint uses an id's index here both to
     * find the next point and as the adapter position to refresh and scroll to.
     */
    public ArrayList<String> historyIdList = new ArrayList<String>();
    /**
     * Null until set elsewhere and again after resetVideoUi releases it, so each use checks for
     * null.
     */
    public YouTubePlayer player;
    /**
     * Id of the video loaded now, compared against the match's per-set video id to decide between
     * loading a new video and seeking in the current one.
     */
    public String currentVideoId = "";
    public boolean videoReady = false;
    /**
     * Set back to 0 by startLoading before the point-list job starts.
     */
    public int progressCounter;
    // Where the active point stands in the list of points with a video time
    public int activePosition;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays unset unless the host passed to onAttach implements IntegerCallback.
     */
    public IntegerCallback listener;

    // Time-out buttons, built from the current binding on each call.
    public final Function0<ArrayList<FancyButton>> timeOutButtons = () -> {
        // List order fixes the time-out slot each button shows: the button at position i shows
        // slot setNum * 4 + i in refreshPointInfo.
        FancyButton[] buttons = new FancyButton[4];
        buttons[0] = binding.screenVideoTitoloTimeOut11;
        buttons[1] = binding.screenVideoTitoloTimeOut12;
        buttons[2] = binding.screenVideoTitoloTimeOut21;
        buttons[3] = binding.screenVideoTitoloTimeOut22;
        return CollectionsKt.arrayListOf(buttons);
    };

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup group, Bundle savedState) {
        View view = inflater.inflate(R.layout.screen_stats_video, group, /* attachToRoot */ false);
        // Each required child is looked up only after the previous one was found, and id always
        // holds the last id tried, so a failed lookup leaves id pointing at the first missing
        // view.
        int id = R.id.guidelineSDBottom;
        Guideline guidelineSDBottom = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guidelineSDBottom != null) {
            id = R.id.guidelineSDMiddle;
            Guideline guidelineSDMiddle = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineSDMiddle != null) {
                id = R.id.guidelineSDTop;
                Guideline guidelineSDTop = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guidelineSDTop != null) {
                    id = R.id.intervalPicker;
                    NumberPicker intervalPicker = (NumberPicker) ViewBindings.findChildViewById(view, id);
                    if (intervalPicker != null) {
                        id = R.id.linearLayout9;
                        LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout9 != null) {
                            id = R.id.screenVideoCampoCanvas;
                            DrawingView screenVideoCampoCanvas = (DrawingView) ViewBindings.findChildViewById(view, id);
                            if (screenVideoCampoCanvas != null) {
                                id = R.id.screenVideoLoopSelected;
                                NSImageButton screenVideoLoopSelected = (NSImageButton) ViewBindings.findChildViewById(view, id);
                                if (screenVideoLoopSelected != null) {
                                    id = R.id.screenVideoPlayActions;
                                    NSImageButton screenVideoPlayActions = (NSImageButton) ViewBindings.findChildViewById(view, id);
                                    if (screenVideoPlayActions != null) {
                                        id = R.id.screenVideoRecycleStorico;
                                        MyRecyclerView screenVideoRecycleStorico = (MyRecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (screenVideoRecycleStorico != null) {
                                            id = R.id.screenVideoScoutExtra1;
                                            TextView screenVideoScoutExtra1 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (screenVideoScoutExtra1 != null) {
                                                id = R.id.screenVideoScoutTeam1;
                                                AppCompatTextView screenVideoScoutTeam1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (screenVideoScoutTeam1 != null) {
                                                    id = R.id.screenVideoScoutTeam2;
                                                    AppCompatTextView screenVideoScoutTeam2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (screenVideoScoutTeam2 != null) {
                                                        id = R.id.screenVideoTitoloPunti1;
                                                        TextView screenVideoTitoloPunti1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (screenVideoTitoloPunti1 != null) {
                                                            id = R.id.screenVideoTitoloPunti2;
                                                            TextView screenVideoTitoloPunti2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (screenVideoTitoloPunti2 != null) {
                                                                id = R.id.screenVideoTitoloRot1;
                                                                Button screenVideoTitoloRot1 = (Button) ViewBindings.findChildViewById(view, id);
                                                                if (screenVideoTitoloRot1 != null) {
                                                                    id = R.id.screenVideoTitoloRot2;
                                                                    Button screenVideoTitoloRot2 = (Button) ViewBindings.findChildViewById(view, id);
                                                                    if (screenVideoTitoloRot2 != null) {
                                                                        id = R.id.screenVideoTitoloSet1;
                                                                        TextView screenVideoTitoloSet1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (screenVideoTitoloSet1 != null) {
                                                                            id = R.id.screenVideoTitoloSet2;
                                                                            TextView screenVideoTitoloSet2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (screenVideoTitoloSet2 != null) {
                                                                                id = R.id.screenVideoTitoloTimeOut11;
                                                                                FancyButton screenVideoTitoloTimeOut11 = (FancyButton) ViewBindings.findChildViewById(view, id);
                                                                                if (screenVideoTitoloTimeOut11 != null) {
                                                                                    id = R.id.screenVideoTitoloTimeOut12;
                                                                                    FancyButton screenVideoTitoloTimeOut12 = (FancyButton) ViewBindings.findChildViewById(view, id);
                                                                                    if (screenVideoTitoloTimeOut12 != null) {
                                                                                        id = R.id.screenVideoTitoloTimeOut21;
                                                                                        FancyButton screenVideoTitoloTimeOut21 = (FancyButton) ViewBindings.findChildViewById(view, id);
                                                                                        if (screenVideoTitoloTimeOut21 != null) {
                                                                                            id = R.id.screenVideoTitoloTimeOut22;
                                                                                            FancyButton screenVideoTitoloTimeOut22 = (FancyButton) ViewBindings.findChildViewById(view, id);
                                                                                            if (screenVideoTitoloTimeOut22 != null) {
                                                                                                id = R.id.screenVideoVideoTuggle;
                                                                                                NSImageButton screenVideoVideoTuggle = (NSImageButton) ViewBindings.findChildViewById(view, id);
                                                                                                if (screenVideoVideoTuggle != null) {
                                                                                                    id = R.id.screenVideoYoutubeFragment;
                                                                                                    FrameLayout screenVideoYoutubeFragment = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (screenVideoYoutubeFragment != null) {
                                                                                                        // The inflated root is cast to ConstraintLayout and
                                                                                                        // fills both of the first two constructor slots, so
                                                                                                        // a layout with another root type would fail here
                                                                                                        // with a ClassCastException.
                                                                                                        binding = new VideoControlsBinding(
                                                                                                                (ConstraintLayout) view,
                                                                                                                (ConstraintLayout) view,
                                                                                                                guidelineSDBottom, guidelineSDMiddle, guidelineSDTop,
                                                                                                                intervalPicker, linearLayout9, screenVideoCampoCanvas,
                                                                                                                screenVideoLoopSelected, screenVideoPlayActions,
                                                                                                                screenVideoRecycleStorico, screenVideoScoutExtra1,
                                                                                                                screenVideoScoutTeam1, screenVideoScoutTeam2,
                                                                                                                screenVideoTitoloPunti1, screenVideoTitoloPunti2,
                                                                                                                screenVideoTitoloRot1, screenVideoTitoloRot2,
                                                                                                                screenVideoTitoloSet1, screenVideoTitoloSet2,
                                                                                                                screenVideoTitoloTimeOut11, screenVideoTitoloTimeOut12,
                                                                                                                screenVideoTitoloTimeOut21, screenVideoTitoloTimeOut22,
                                                                                                                screenVideoVideoTuggle, screenVideoYoutubeFragment);
                                                                                                        // Only reached once every lookup above has
                                                                                                        // succeeded; any missing view falls through to the
                                                                                                        // exception below instead.
                                                                                                        return view;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Delayed posts and polls check binding against null, so clearing it here stops them from
        // touching the destroyed views.
        binding = null;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // Skips all setup if onCreateView did not build a binding.
        if (binding != null) {
            Context context = requireContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            binding.screenVideoRecycleStorico.setLayoutManager(linearLayoutManager);
            binding.screenVideoCampoCanvas.setMostraControlli(false);
            // These tags are the play and loop state; every poll re-reads them, so "off" here
            // means no poll continues past its first tick.
            binding.screenVideoPlayActions.setTag("off");
            binding.screenVideoLoopSelected.setTag("off");
            binding.intervalPicker.setWrapSelectorWheel(false);
            // Index i shows 10.0 - 0.5 * i seconds, the same mapping scheduleAdvance and the polls
            // compute as (20 - i) * 500 ms.
            String[] pickerVals = new String[]{"10.0s", "9.5s", "9.0s", "8.5s", "8.0s", "7.5s",
                    "7.0s", "6.5s", "6.0s", "5.5s", "5.0s", "4.5s", "4.0s", "3.5s", "3.0s",
                    "2.5s", "2.0s", "1.5s", "1.0s", "0.5s"
            };
            binding.intervalPicker.setDisplayedValues(pickerVals);
            binding.intervalPicker.setMinValue(0);
            binding.intervalPicker.setMaxValue(19);
            // Index 16 shows "2.0s", and (20 - 16) * 500 gives the matching 2000 ms.
            binding.intervalPicker.setValue(16);
            NSImageButton screenVideoVideoTuggle = binding.screenVideoVideoTuggle;
            // Each of the three buttons gets an action object holding this fragment, which then
            // calls back into the helpers below.
            ClickBinder.bind(screenVideoVideoTuggle, new VideoVisibilityAction(this));
            NSImageButton screenVideoPlayActions = binding.screenVideoPlayActions;
            ClickBinder.bind(screenVideoPlayActions, new VideoPlayToggleAction(this));
            NSImageButton screenVideoLoopSelected = binding.screenVideoLoopSelected;
            ClickBinder.bind(screenVideoLoopSelected, new VideoLoopToggleAction(this));
            // Read again because the field initializer ran at construction, before the view
            // existed.
            match = MainController.activeMatch;
            CoroutineUtils.postDelayed(new ResetPointAction(this), 10L);
        }
    }

    /** Shows a loaded point list: history strip, video or court, score (CompleteResumeCoroutine4). */
    public final void resumeCoroutine(ArrayList<Point> points) {
        // invokeSuspend is called directly with Unit and a null completion, so the coroutine body
        // runs at once on the calling thread rather than through a dispatcher.
        new CompleteResumeCoroutine4(this, points, null).invokeSuspend(Unit.INSTANCE);
    }

    public final ArrayList<FancyButton> getTimeOutButtons() {
        // Read from the current binding, so the list always holds the live view's buttons.
        return timeOutButtons.invoke();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves listener as it was.
        if (context instanceof IntegerCallback) {
            listener = (IntegerCallback) context;
        }
    }

    public static final void startLoading(final StatsVideoFragment fragment) {
        // The counter is cleared before the launch so the job counts its progress from zero.
        fragment.progressCounter = 0;
        // Runs SetPointListJob on the default background dispatcher in a newly created scope.
        BuildersKt.launch(
            CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new SetPointListJob(fragment, null));
    }

    public static final void drawCourt(final StatsVideoFragment fragment) {
        VideoControlsBinding binding = fragment.binding;
        if (binding != null) {
            binding = fragment.binding;
            // The court is redrawn only while it is shown, not while the video
            // covers it.
            if (binding.screenVideoCampoCanvas.getVisibility() == View.VISIBLE) {
                binding = fragment.binding;
                // The canvas is cleared first so the previous point's drawing does not stay under
                // the new one.
                binding.screenVideoCampoCanvas.azzeraCanvas();
                binding = fragment.binding;
                DrawingView screenVideoCampoCanvas = binding.screenVideoCampoCanvas;
                Point activePt = fragment.point;
                MainController controller = MainController.INSTANCE;
                ArrayList<Point> sortedPoints = controller.getSortedPoints();
                // collectionSizeOrDefault returns the list's own size here, so the id list is
                // allocated at the right capacity.
                ArrayList<String> idList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedPoints, 10));
                for (Point sortedPoint : sortedPoints)
                {
                    String idPoint = sortedPoint.getIdPoint();
                    idList.add(idPoint);
                }
                // The active point is drawn together with the ids of all sorted points, in sorted
                // order.
                screenVideoCampoCanvas.disegnaPunto(activePt, idList);
            }
        }
    }

    public static final void postRefresh(final StatsVideoFragment fragment) {
        // While the video plays, the history follows it point by point, from 100 ms on.
        CoroutineUtils.postDelayed(new AdvanceVideoAction(fragment), 100L);
    }

    public static final void refreshPointInfo(final StatsVideoFragment fragment) {
        VideoControlsBinding binding = fragment.binding;
        if (binding != null) {
            binding = fragment.binding;
            binding.screenVideoTitoloPunti1.setText(String.valueOf(fragment.point.getPuntiA()));
            binding = fragment.binding;
            binding.screenVideoTitoloPunti2.setText(String.valueOf(fragment.point.getPuntiB()));
            // r and b are passed to the rotation buttons unchanged; only the style code depends on
            // invert.
            int r = fragment.point.getRotA();
            int b = fragment.point.getRotB();
            ButtonAnimations anims = ButtonAnimations.INSTANCE;
            // invert == 0 styles the buttons with codes 11 and 22, any other value with 12 and 21;
            // the codes are passed through as they are.
            if (fragment.point.getInvert() == 0) {
                binding = fragment.binding;
                Button screenVideoTitoloRot1 = binding.screenVideoTitoloRot1;
                anims.styleNumberButton(screenVideoTitoloRot1, r, 11);
                binding = fragment.binding;
                Button screenVideoTitoloRot2 = binding.screenVideoTitoloRot2;
                anims.styleNumberButton(screenVideoTitoloRot2, b, 22);
            }
            else {
                binding = fragment.binding;
                Button screenVideoTitoloRot1 = binding.screenVideoTitoloRot1;
                anims.styleNumberButton(screenVideoTitoloRot1, r, 12);
                binding = fragment.binding;
                Button screenVideoTitoloRot2 = binding.screenVideoTitoloRot2;
                anims.styleNumberButton(screenVideoTitoloRot2, b, 21);
            }
            Point activePt = fragment.point;
            binding = fragment.binding;
            TextView screenVideoScoutExtra1 = binding.screenVideoScoutExtra1;
            MatchFormatter.bindScoutExtra(activePt, screenVideoScoutExtra1);
            // The list always holds four buttons, so lastIndex is 3 and the loop below covers
            // offsets 0 to 3.
            int lastIndex = fragment.getTimeOutButtons().size() - 1;
            if (lastIndex >= 0)
            {
                for (int i = 0; i <= lastIndex; i++)
                {
                    // four time-out slots per set, two a team
                    String activeTimeOut = (String) fragment.match.getTimeOuts().get(fragment.point.getSetNum() * 4 + i);
                    // An empty string marks an unused slot, shown with the main background and the
                    // generic time-out label. A used slot shows its stored text on white. For
                    // setNum 1, slots 4 to 7 are read.
                    if (Objects.equals(activeTimeOut, ""))
                    {
                        fragment.getTimeOutButtons().get(i)
                                .setBackgroundColor(CoroutineUtils.getColor(R.color.bgColorMain));
                        fragment.getTimeOutButtons().get(i)
                                .setText(fragment.getString(R.string.time_out));
                    }
                    else
                    {
                        fragment.getTimeOutButtons().get(i)
                                .setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
                        fragment.getTimeOutButtons().get(i)
                                .setText((String) fragment.match.getTimeOuts().get(fragment.point.getSetNum() * 4 + i));
                    }
                }
            }
        }
    }

    public static final void rewindPlayback(final StatsVideoFragment fragment) {
        VideoControlsBinding binding = fragment.binding;
        if (binding != null) {
            // A video time of -1 means the point has no position in the video, so the view falls
            // back to the court.
            if (fragment.point.getVideoMillis() == -1) {
                fragment.resetVideoUi();
            }
            else {
                // start one second before the point
                if (fragment.point.getVideoMillis() - 1000 > 0) {
                    // Clamped at the start of the video: a point at 5000 ms seeks to 4000, while
                    // one at 700 ms gives -300, which is not positive, so it seeks to 0.
                    if (fragment.player != null) {
                        fragment.player.seekToMillis(fragment.point.getVideoMillis() - 1000);
                    }
                }
                else  {
                    if (fragment.player != null) {
                        fragment.player.seekToMillis(0);
                    }
                }
                binding = fragment.binding;
                // Play mode takes precedence over loop mode; with both tags "on", only the advance
                // poll starts.
                if (Objects.equals(binding.screenVideoPlayActions.getTag(), "on")) {
                    fragment.advanceToNextPoint();
                }
                else  {
                    binding = fragment.binding;
                    if (Objects.equals(binding.screenVideoLoopSelected.getTag(), "on")) {
                        fragment.watchLoopEnd();
                    }
                }
            }
        }
    }

    public static final void showYoutubePlayer(final StatsVideoFragment fragment) {
        // Each call adds a new player fragment into the video container through the child fragment
        // manager.
        YouTubePlayerSupportFragment youTubePlayerFragment = new YouTubePlayerSupportFragment();
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        int id = R.id.screenVideoYoutubeFragment;
        String str = (String) null;
        transaction.add(id, youTubePlayerFragment, str);
        // commit runs the transaction asynchronously, and initialize is called right after it
        // without waiting.
        transaction.commit();
        int string = R.string.youTubeAPI_Key;
        String str2 = fragment.getString(string);
        // The listener receives the initialization result and is built around this fragment.
        VideoPlayerListener playerListener = new VideoPlayerListener(fragment);
        // initialize refuses an empty key before it stores anything.
        youTubePlayerFragment.initialize(str2, playerListener);
    }

    /**
     * For picker index 16, VideoNextTask runs after (20 - 16) * 500 = 2000 ms. binding is read
     * without a check, so this must only run while the view exists.
     */
    public static final void scheduleAdvance(final StatsVideoFragment fragment) {
        // picker index 0..19 maps to 10.0s..0.5s
        CoroutineUtils.postDelayed(new VideoNextTask(fragment), (20 - fragment.binding.intervalPicker.getValue()) * 500L);
    }

    /**
     * Polls every 300 ms while loop mode is on; each tick checks again, so turning the tag "off"
     * or destroying the view ends the loop at its next tick. If player is null, the poll stops
     * without rescheduling.
     */
    public final void watchLoopEnd() {
        if(binding != null){
            if(Objects.equals(binding.screenVideoLoopSelected.getTag(), "on")) {
                CoroutineUtils.postDelayed(() -> {
                    if (binding != null && Objects.equals(binding.screenVideoLoopSelected.getTag(), "on")) {
                        YouTubePlayer activePlayer = player;
                        if (activePlayer != null) {
                            int current = activePlayer.getCurrentTimeMillis();
                            int videoMillis = point.getVideoMillis();
                            // Example: video time 30000 ms, picker 16 → rewind once playback
                            // passes 32000 ms. rewindPlayback then seeks to 29000 and, with the
                            // loop tag still "on", calls this method again, which keeps the loop
                            // going.
                            if (current > (20 - binding.intervalPicker.getValue()) * 500 + videoMillis) {
                                rewindPlayback(this);
                            } else {
                                watchLoopEnd();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }, 300L); // poll again in 300 ms
            }
        }
    }

    /**
     * The reverse of video mode: the video is hidden and the court shown, with both toggles back
     * to "off".
     */
    public final void resetVideoUi() {
        if (binding != null) {
            if (player != null) {
                // The player is released and nulled, so every later player access in this class
                // skips it.
                player.release();
                player = null;
            }
            videoReady = false;
            binding.screenVideoYoutubeFragment.setVisibility(View.GONE);
            binding.screenVideoCampoCanvas.setVisibility(View.VISIBLE);

            // Turning both tags "off" ends any pending advance or loop poll at its next tick,
            // since both re-read the tags.
            binding.screenVideoPlayActions.setTag("off");
            binding.screenVideoPlayActions.applyTint(R.color.colorBlack);
            binding.screenVideoLoopSelected.setTag("off");
            binding.screenVideoLoopSelected.applyTint(R.color.colorBlack);
            // The loop button is hidden as well as switched off, while the scout details and
            // interval picker are shown.
            binding.screenVideoLoopSelected.setVisibility(View.GONE);

            binding.screenVideoScoutExtra1.setVisibility(View.VISIBLE);
            binding.intervalPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads binding without a null check, so it must only be called while the view exists; the
     * posted poll does check, since the view can be destroyed during the 300 ms delay.
     */
    public final void advanceToNextPoint() {
        if (Objects.equals(binding.screenVideoPlayActions.getTag(), "on")) {
            CoroutineUtils.postDelayed(() -> {
                if (binding != null) {
                    // indexOf gives -1 for an id not in the list; with a non-empty list that still
                    // passes the check below, and the next point becomes index 0.
                    int indexOf = historyIdList.indexOf(point.getIdPoint());
                    int size = historyIdList.size();
                    int fallback = -1;
                    // The advance continues only while a later point exists and play mode is still
                    // "on"; otherwise it falls through to the stop branch.
                    if (indexOf < size - 1 && Objects.equals(binding.screenVideoPlayActions.getTag(), "on")) {
                        YouTubePlayer activePlayer = player;
                        // Without a player, current is -1, which never exceeds the threshold (at
                        // least 500 + videoMillis), so the poll keeps rescheduling itself until a
                        // player appears.
                        int current = activePlayer != null ? activePlayer.getCurrentTimeMillis() : fallback;
                        int videoMillis = point.getVideoMillis();
                        // The wait is counted from the point's own video time, while playback
                        // started a second earlier. At picker 16 with videoMillis 60000, the move
                        // happens once playback passes 62000 ms, so about three seconds are shown.
                        if (current > (20 - binding.intervalPicker.getValue()) * 500 + videoMillis) {
                            int oldPoint = historyIdList.indexOf(point.getIdPoint());
                            MainController controller = MainController.INSTANCE;
                            int nextIndex = oldPoint + 1;
                            String nextId = historyIdList.get(nextIndex);
                            // The next point becomes the active point before the adapter and score
                            // views are refreshed, since refreshPointInfo reads fragment.point.
                            Point nextPoint = point = controller.getPointById(nextId);
                            if (historyAdapter != null) {
                                historyAdapter.setActiveId(nextPoint.getIdPoint());
                            }
                            if (historyAdapter != null) {
                                // Both the old and the new row are refreshed, so the highlight
                                // moves from one to the other.
                                historyAdapter.notifyItemChanged(oldPoint);
                            }
                            if (historyAdapter != null) {
                                historyAdapter.notifyItemChanged(nextIndex);
                            }
                            MyRecyclerView screenVideoRecycleStorico = binding.screenVideoRecycleStorico;
                            ClickBinder.scrollToItem(screenVideoRecycleStorico, nextIndex);
                            refreshPointInfo(this);
                            // Videos are stored per set, so the next point may belong to another
                            // video. A non-empty id is loaded into the player; this branch
                            // schedules no further poll itself. An empty id means the set has no
                            // video, and the view falls back to the court.
                            if (!Objects.equals(currentVideoId, match.getVideoIdList().get(point.getSetNum()))) {
                                currentVideoId = (String) match.getVideoIdList().get(point.getSetNum());
                                if (!Objects.equals(currentVideoId, "")) {
                                    if (player != null) {
                                        player.loadVideo(currentVideoId);
                                    }
                                } else {
                                    resetVideoUi();
                                }
                            } else {
                                // Same video: seek to just before the new point. rewindPlayback
                                // calls this method again while play is "on", which continues the
                                // chain.
                                rewindPlayback(this);
                            }
                        } else {
                            // Threshold not reached yet; poll again.
                            advanceToNextPoint();
                        }
                        return Unit.INSTANCE;
                    }
                    // last point reached or playback stopped
                    binding.screenVideoPlayActions.setTag("off");
                    binding.screenVideoPlayActions.applyTint(R.color.colorBlack);
                    // Shown again once play mode ends, so the interval can be changed.
                    binding.intervalPicker.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }, 300L); // poll again in 300 ms
        }
    }
}
