/*
 * Holds the views of Screen3's match tab in final fields. Callers must have found each view
 * already, because this class has no inflate or bind step. The constructor copies each argument
 * into its field. It then points two alias fields at the same objects as cloudListener and
 * playActions, so either name reaches those two views.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Views of layout/screen3_scout.xml that ScoutFragment2 (match tab of Screen3) and its helpers
 * use.
 */
public final class FragmentBindingHolder {
    public final ConstraintLayout root;

    public final DrawingView campoCanvas;

    public final Button cloudListener;

    /**
     * The guidelines are held so code can read or move them; moving one moves every view
     * constrained to it.
     */
    public final Guideline guidelineS3Bottom;

    public final Guideline guidelineS3Left;

    public final Guideline guidelineS3Middle;

    public final Guideline guidelineS3Right;

    public final Guideline guidelineS3Top;

    public final LinearLayout linearLayout6;

    public final NSImageButton playActions;

    /**
     * Typed as MyRecyclerView rather than the base RecyclerView used in BoardBinding, so members
     * the subclass adds are reachable without a cast.
     */
    public final MyRecyclerView recycleStorico;

    public final TextView scoutExtra1;

    public final LinearLayout overlayView;

    public final AppCompatTextView scoutTeam1;

    public final AppCompatTextView scoutTeam2;

    /**
     * setNLayout and setNText come in five numbered pairs; code that loops over sets has to map
     * its index to these fields itself.
     */
    public final LinearLayout set1Layout;

    public final TextView set1Text;

    public final LinearLayout set2Layout;

    public final TextView set2Text;

    public final LinearLayout set3Layout;

    public final TextView set3Text;

    public final LinearLayout set4Layout;

    public final TextView set4Text;

    public final LinearLayout set5Layout;

    public final TextView set5Text;

    public final NSImageButton syncVideo;

    public final TextView scoreA;

    public final TextView scoreB;

    public final Button titoloRot1;

    public final Button titoloRot2;

    public final TextView titoloSet1;

    public final TextView titoloSet2;

    public final FancyButton titoloTimeOut11;

    public final FancyButton titoloTimeOut12;

    public final FancyButton titoloTimeOut21;

    public final FancyButton titoloTimeOut22;

    public final NSImageButton videoTuggle;

    public final FrameLayout youtubeFragment;

    // The same views under the names that other callers read.

    public final Button cloudButton;

    /**
     * Same object as playActions, just as cloudButton is the same object as cloudListener. A
     * listener set through either name replaces one set through the other.
     */
    public final NSImageButton playActionsButton;

    /**
     * No argument is checked, so nulls pass straight into the fields. Adjacent parameters of one
     * type, such as the guidelines or the set layouts and texts, can be swapped at a call site
     * without a compile error.
     */
    public FragmentBindingHolder(ConstraintLayout root, DrawingView campoCanvas,
            Button cloudListener, ConstraintLayout rootAgain, Guideline guidelineS3Bottom,
            Guideline guidelineS3Left, Guideline guidelineS3Middle, Guideline guidelineS3Right,
            Guideline guidelineS3Top, LinearLayout linearLayout6, NSImageButton playActions,
            MyRecyclerView recycleStorico, TextView scoutExtra1, LinearLayout overlayView,
            AppCompatTextView scoutTeam1, AppCompatTextView scoutTeam2, LinearLayout set1Layout,
            TextView set1Text, LinearLayout set2Layout, TextView set2Text, LinearLayout set3Layout,
            TextView set3Text, LinearLayout set4Layout, TextView set4Text, LinearLayout set5Layout,
            TextView set5Text, NSImageButton syncVideo, TextView scoreA, TextView scoreB,
            Button titoloRot1, Button titoloRot2, TextView titoloSet1, TextView titoloSet2,
            FancyButton titoloTimeOut11, FancyButton titoloTimeOut12, FancyButton titoloTimeOut21,
            FancyButton titoloTimeOut22, NSImageButton videoTuggle, FrameLayout youtubeFragment) {
        this.root = root;
        this.campoCanvas = campoCanvas;
        this.cloudListener = cloudListener;
        this.guidelineS3Bottom = guidelineS3Bottom;
        this.guidelineS3Left = guidelineS3Left;
        this.guidelineS3Middle = guidelineS3Middle;
        this.guidelineS3Right = guidelineS3Right;
        this.guidelineS3Top = guidelineS3Top;
        this.linearLayout6 = linearLayout6;
        this.playActions = playActions;
        this.recycleStorico = recycleStorico;
        this.scoutExtra1 = scoutExtra1;
        this.overlayView = overlayView;
        this.scoutTeam1 = scoutTeam1;
        this.scoutTeam2 = scoutTeam2;
        this.set1Layout = set1Layout;
        this.set1Text = set1Text;
        this.set2Layout = set2Layout;
        this.set2Text = set2Text;
        this.set3Layout = set3Layout;
        this.set3Text = set3Text;
        this.set4Layout = set4Layout;
        this.set4Text = set4Text;
        this.set5Layout = set5Layout;
        this.set5Text = set5Text;
        this.syncVideo = syncVideo;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
        this.titoloRot1 = titoloRot1;
        this.titoloRot2 = titoloRot2;
        this.titoloSet1 = titoloSet1;
        this.titoloSet2 = titoloSet2;
        this.titoloTimeOut11 = titoloTimeOut11;
        this.titoloTimeOut12 = titoloTimeOut12;
        this.titoloTimeOut21 = titoloTimeOut21;
        this.titoloTimeOut22 = titoloTimeOut22;
        this.videoTuggle = videoTuggle;
        this.youtubeFragment = youtubeFragment;
        // The aliases are assigned from the parameters rather than from other fields, so they hold
        // the same references regardless of the order of the lines above.
        this.cloudButton = cloudListener;
        this.playActionsButton = playActions;
    }
}
