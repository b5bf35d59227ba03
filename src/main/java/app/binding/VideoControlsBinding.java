/*
 * Holds the views of the stats video page as final fields, built from views the caller already
 * has. The constructor copies its view arguments into fields of the same name. It then sets ten
 * alias fields, each the same object as one of the fields already stored, so a change made through
 * either name reaches one view. Nothing is checked for null.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Views of layout/screen_stats_video.xml that StatsVideoFragment (video page of the stats screen)
 * and its helpers use.
 *
 * <p>The page's resume job reads some of them under other names: historyList is the history strip,
 * emptyView the court that stands in for the video, loadingView the extras line under it,
 * controlsLayout the video player's frame, toggleButton the auto-next button, fullscreenButton the
 * loop button, set1Score/set2Score the won sets and team1Name/team2Name the team names.
 */
public final class VideoControlsBinding {
    public final ConstraintLayout root;

    /**
     * Three Guideline fields. Moving a guideline shifts the views constrained to it, so callers
     * that adjust these reshape the layout.
     */
    public final Guideline guidelineSDBottom;

    public final Guideline guidelineSDMiddle;

    public final Guideline guidelineSDTop;

    /**
     * Stored as is. Its range and values are not set here, so callers must set minimum and maximum
     * before it offers any choice.
     */
    public final NumberPicker intervalPicker;

    public final LinearLayout linearLayout9;

    public final DrawingView screenVideoCampoCanvas;

    public final NSImageButton screenVideoLoopSelected;

    public final NSImageButton screenVideoPlayActions;

    public final MyRecyclerView screenVideoRecycleStorico;

    public final TextView screenVideoScoutExtra1;

    public final AppCompatTextView screenVideoScoutTeam1;

    public final AppCompatTextView screenVideoScoutTeam2;

    public final TextView screenVideoTitoloPunti1;

    public final TextView screenVideoTitoloPunti2;

    public final Button screenVideoTitoloRot1;

    public final Button screenVideoTitoloRot2;

    public final TextView screenVideoTitoloSet1;

    public final TextView screenVideoTitoloSet2;

    /**
     * Four FancyButton fields with suffixes 11, 12, 21 and 22. They are stored under those names
     * only, and no alias reaches them.
     */
    public final FancyButton screenVideoTitoloTimeOut11;

    public final FancyButton screenVideoTitoloTimeOut12;

    public final FancyButton screenVideoTitoloTimeOut21;

    public final FancyButton screenVideoTitoloTimeOut22;

    /**
     * Reached only under this name. fullscreenButton and toggleButton alias the loop and play
     * buttons, not this one.
     */
    public final NSImageButton screenVideoVideoTuggle;

    public final FrameLayout screenVideoYoutubeFragment;

    /**
     * Each of the ten alias fields below is set from a screenVideo constructor argument, never
     * separately, so they cannot drift from their source fields.
     */
    public final MyRecyclerView historyList;

    public final DrawingView emptyView;

    public final TextView loadingView;

    public final FrameLayout controlsLayout;

    public final NSImageButton toggleButton;

    public final NSImageButton fullscreenButton;

    public final TextView set1Score;

    public final TextView set2Score;

    public final AppCompatTextView team1Name;

    public final AppCompatTextView team2Name;

    /**
     * Many neighbouring parameters share a type, such as the two Buttons, the four FancyButtons or
     * the point and set text views. Swapping two such arguments still compiles, and it also moves
     * the aliases built from them.
     */
    public VideoControlsBinding(ConstraintLayout root, ConstraintLayout rootAgain,
            Guideline guidelineSDBottom, Guideline guidelineSDMiddle, Guideline guidelineSDTop,
            NumberPicker intervalPicker, LinearLayout linearLayout9,
            DrawingView screenVideoCampoCanvas, NSImageButton screenVideoLoopSelected,
            NSImageButton screenVideoPlayActions, MyRecyclerView screenVideoRecycleStorico,
            TextView screenVideoScoutExtra1, AppCompatTextView screenVideoScoutTeam1,
            AppCompatTextView screenVideoScoutTeam2, TextView screenVideoTitoloPunti1,
            TextView screenVideoTitoloPunti2, Button screenVideoTitoloRot1,
            Button screenVideoTitoloRot2, TextView screenVideoTitoloSet1,
            TextView screenVideoTitoloSet2, FancyButton screenVideoTitoloTimeOut11,
            FancyButton screenVideoTitoloTimeOut12, FancyButton screenVideoTitoloTimeOut21,
            FancyButton screenVideoTitoloTimeOut22, NSImageButton screenVideoVideoTuggle,
            FrameLayout screenVideoYoutubeFragment) {
        this.root = root;
        this.guidelineSDBottom = guidelineSDBottom;
        this.guidelineSDMiddle = guidelineSDMiddle;
        this.guidelineSDTop = guidelineSDTop;
        this.intervalPicker = intervalPicker;
        this.linearLayout9 = linearLayout9;
        this.screenVideoCampoCanvas = screenVideoCampoCanvas;
        this.screenVideoLoopSelected = screenVideoLoopSelected;
        this.screenVideoPlayActions = screenVideoPlayActions;
        this.screenVideoRecycleStorico = screenVideoRecycleStorico;
        this.screenVideoScoutExtra1 = screenVideoScoutExtra1;
        this.screenVideoScoutTeam1 = screenVideoScoutTeam1;
        this.screenVideoScoutTeam2 = screenVideoScoutTeam2;
        this.screenVideoTitoloPunti1 = screenVideoTitoloPunti1;
        this.screenVideoTitoloPunti2 = screenVideoTitoloPunti2;
        this.screenVideoTitoloRot1 = screenVideoTitoloRot1;
        this.screenVideoTitoloRot2 = screenVideoTitoloRot2;
        this.screenVideoTitoloSet1 = screenVideoTitoloSet1;
        this.screenVideoTitoloSet2 = screenVideoTitoloSet2;
        this.screenVideoTitoloTimeOut11 = screenVideoTitoloTimeOut11;
        this.screenVideoTitoloTimeOut12 = screenVideoTitoloTimeOut12;
        this.screenVideoTitoloTimeOut21 = screenVideoTitoloTimeOut21;
        this.screenVideoTitoloTimeOut22 = screenVideoTitoloTimeOut22;
        this.screenVideoVideoTuggle = screenVideoVideoTuggle;
        this.screenVideoYoutubeFragment = screenVideoYoutubeFragment;
        // Aliases are assigned last and read parameters, not fields, so their order among
        // themselves does not matter. Each holds the same object, not a copy.
        this.historyList = screenVideoRecycleStorico;
        this.emptyView = screenVideoCampoCanvas;
        this.loadingView = screenVideoScoutExtra1;
        this.controlsLayout = screenVideoYoutubeFragment;
        this.toggleButton = screenVideoPlayActions;
        this.fullscreenButton = screenVideoLoopSelected;
        this.set1Score = screenVideoTitoloSet1;
        this.set2Score = screenVideoTitoloSet2;
        this.team1Name = screenVideoScoutTeam1;
        this.team2Name = screenVideoScoutTeam2;
    }
}
