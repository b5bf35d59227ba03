package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Views of layout/screen_stats_video.xml that StatsVideoFragment (video page of the stats screen)
 * and its helpers use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (DrawingView as
 * AppCompatImageView, MyRecyclerView as RecyclerView, NSImageButton as LinearLayout); the layout
 * names the real class.
 */
public final class VideoControlsBinding {
    public final ConstraintLayout root;

    public final Guideline guidelineSDBottom;

    public final Guideline guidelineSDMiddle;

    public final Guideline guidelineSDTop;

    public final NumberPicker intervalPicker;

    public final LinearLayout linearLayout9;

    public final AppCompatImageView screenVideoCampoCanvas;

    public final LinearLayout screenVideoLoopSelected;

    public final LinearLayout screenVideoPlayActions;

    public final RecyclerView screenVideoRecycleStorico;

    public final TextView screenVideoScoutExtra1;

    public final AppCompatTextView screenVideoScoutTeam1;

    public final AppCompatTextView screenVideoScoutTeam2;

    public final TextView screenVideoTitoloPunti1;

    public final TextView screenVideoTitoloPunti2;

    public final Button screenVideoTitoloRot1;

    public final Button screenVideoTitoloRot2;

    public final TextView screenVideoTitoloSet1;

    public final TextView screenVideoTitoloSet2;

    public final FancyButton screenVideoTitoloTimeOut11;

    public final FancyButton screenVideoTitoloTimeOut12;

    public final FancyButton screenVideoTitoloTimeOut21;

    public final FancyButton screenVideoTitoloTimeOut22;

    public final LinearLayout screenVideoVideoTuggle;

    public final FrameLayout screenVideoYoutubeFragment;

    public VideoControlsBinding(ConstraintLayout root, ConstraintLayout rootAgain,
            Guideline guidelineSDBottom, Guideline guidelineSDMiddle, Guideline guidelineSDTop,
            NumberPicker intervalPicker, LinearLayout linearLayout9,
            AppCompatImageView screenVideoCampoCanvas, LinearLayout screenVideoLoopSelected,
            LinearLayout screenVideoPlayActions, RecyclerView screenVideoRecycleStorico,
            TextView screenVideoScoutExtra1, AppCompatTextView screenVideoScoutTeam1,
            AppCompatTextView screenVideoScoutTeam2, TextView screenVideoTitoloPunti1,
            TextView screenVideoTitoloPunti2, Button screenVideoTitoloRot1,
            Button screenVideoTitoloRot2, TextView screenVideoTitoloSet1,
            TextView screenVideoTitoloSet2, FancyButton screenVideoTitoloTimeOut11,
            FancyButton screenVideoTitoloTimeOut12, FancyButton screenVideoTitoloTimeOut21,
            FancyButton screenVideoTitoloTimeOut22, LinearLayout screenVideoVideoTuggle,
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
    }
}
