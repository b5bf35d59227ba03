/*
 * Collects the views of the stats data page into final fields, either through bind, which finds
 * each one under a given root, or through the constructor with views the caller already holds.
 * bind casts the root to ConstraintLayout, calls find once per view id in constructor parameter
 * order, and passes the results straight to the constructor. find throws as soon as one id has no
 * match, so bind never returns a half-built binding. The constructor stores every argument and
 * then points six alias fields at three of the stored views, so each alias reaches the same object
 * as its source field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsCheckBox;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of layout/screen_stats_data.xml that StatsFragment (trajectories page of the stats screen)
 * and its helpers use.
 *
 * <p>The helpers also read the court and the two charts under other names: drawingView is the
 * court, lineChart and homeValueBox the line chart of the points, barChart, chart and awayValueBox
 * the bar chart of the outcomes.
 */
public final class ScreenStatsBinding {
    /**
     * bind fills this with the view passed to bind itself, not with a child found by id.
     */
    public final ConstraintLayout root;

    public final ImageView screenStatsAttacco;

    public final ImageView screenStatsBattuta;

    public final DrawingView screenStatsCampoCanvas;

    public final TextView screenStatsCategoria;

    /**
     * screenStatsChart is a LineChart, while screenStatsBarChart, passed last, is a BarChart. The
     * two are distinct library classes, so an alias of one cannot hold the other.
     */
    public final LineChart screenStatsChart;

    public final View screenStatsColoreMaglia;

    /**
     * screenStatsDife, screenStatsRice and screenStatsTot are NSStatsButton, as are the extras.
     * Each sits next to an ImageView with a similar name, and the two are separate views.
     */
    public final NSStatsButton screenStatsDife;

    public final ImageView screenStatsDifeImage;

    public final ImageView screenStatsDifesa;

    /**
     * Five extras pairs, numbered 0 to 4, each an NSStatsButton followed by its AppCompatTextView.
     * bind looks them up in that same alternating order.
     */
    public final NSStatsButton screenStatsExtra0;

    public final AppCompatTextView screenStatsExtra0Text;

    public final NSStatsButton screenStatsExtra1;

    public final AppCompatTextView screenStatsExtra1Text;

    public final NSStatsButton screenStatsExtra2;

    public final AppCompatTextView screenStatsExtra2Text;

    public final NSStatsButton screenStatsExtra3;

    public final AppCompatTextView screenStatsExtra3Text;

    public final NSStatsButton screenStatsExtra4;

    public final AppCompatTextView screenStatsExtra4Text;

    public final ImageView screenStatsMuro;

    public final TextView screenStatsNome;

    public final TextView screenStatsNumeroMaglia;

    public final ImageView screenStatsPalleggio;

    public final NSStatsButton screenStatsRice;

    public final ImageView screenStatsRiceImage;

    public final ImageView screenStatsRicezione;

    public final ImageView screenStatsRotSetToggleBt;

    public final LinearLayout screenStatsRotationCheckBoxLayout;

    /**
     * Seven rotation boxes, P0 to P6, and further down five set boxes, 1 to 5, all of type
     * NSStatsCheckBox. With twelve parameters of one type, an error in argument order is easy to
     * miss.
     */
    public final NSStatsCheckBox screenStatsRotationCheckBoxP0;

    public final NSStatsCheckBox screenStatsRotationCheckBoxP1;

    public final NSStatsCheckBox screenStatsRotationCheckBoxP2;

    public final NSStatsCheckBox screenStatsRotationCheckBoxP3;

    public final NSStatsCheckBox screenStatsRotationCheckBoxP4;

    public final NSStatsCheckBox screenStatsRotationCheckBoxP5;

    public final NSStatsCheckBox screenStatsRotationCheckBoxP6;

    public final ImageView screenStatsRuoloIcon;

    public final TextView screenStatsRuoloText;

    public final NSStatsCheckBox screenStatsSetCheckBox1;

    public final NSStatsCheckBox screenStatsSetCheckBox2;

    public final NSStatsCheckBox screenStatsSetCheckBox3;

    public final NSStatsCheckBox screenStatsSetCheckBox4;

    public final NSStatsCheckBox screenStatsSetCheckBox5;

    public final LinearLayout screenStatsSetCheckBoxLayout;

    public final TextView screenStatsTeam;

    public final NSStatsButton screenStatsTot;

    /**
     * Six rating check boxes, 0 to 5, typed as plain CheckBox, unlike the NSStatsCheckBox rotation
     * and set boxes.
     */
    public final CheckBox screenStatsVoto0CheckBox;

    public final CheckBox screenStatsVoto1CheckBox;

    public final CheckBox screenStatsVoto2CheckBox;

    public final CheckBox screenStatsVoto3CheckBox;

    public final CheckBox screenStatsVoto4CheckBox;

    public final CheckBox screenStatsVoto5CheckBox;

    public final LinearLayout screenStatsVotoCheckBoxLayout;

    public final ImageView screenStatsX1;

    public final ImageView screenStatsX2;

    /**
     * Declared and passed last, after screenStatsX2, so the final find call in bind must stay the
     * bar chart id.
     */
    public final BarChart screenStatsBarChart;

    /**
     * The six alias fields below are set from constructor arguments, never by bind directly, so a
     * binding built by hand gets the same aliases.
     */
    public final DrawingView drawingView;

    public final LineChart lineChart;

    public final LineChart homeValueBox;

    public final BarChart barChart;

    public final BarChart chart;

    public final BarChart awayValueBox;

    /**
     * bind relies on this parameter order: its find calls must list the ids in exactly this order.
     * Many neighbours share a type; for example, screenStatsX1 and screenStatsX2 are both
     * ImageView, so swapping those two find calls still compiles and puts each view under the
     * other's name.
     */
    public ScreenStatsBinding(ConstraintLayout root, ImageView screenStatsAttacco,
            ImageView screenStatsBattuta, DrawingView screenStatsCampoCanvas,
            TextView screenStatsCategoria, LineChart screenStatsChart,
            View screenStatsColoreMaglia, NSStatsButton screenStatsDife,
            ImageView screenStatsDifeImage, ImageView screenStatsDifesa,
            NSStatsButton screenStatsExtra0, AppCompatTextView screenStatsExtra0Text,
            NSStatsButton screenStatsExtra1, AppCompatTextView screenStatsExtra1Text,
            NSStatsButton screenStatsExtra2, AppCompatTextView screenStatsExtra2Text,
            NSStatsButton screenStatsExtra3, AppCompatTextView screenStatsExtra3Text,
            NSStatsButton screenStatsExtra4, AppCompatTextView screenStatsExtra4Text,
            ImageView screenStatsMuro, TextView screenStatsNome, TextView screenStatsNumeroMaglia,
            ImageView screenStatsPalleggio, NSStatsButton screenStatsRice,
            ImageView screenStatsRiceImage, ImageView screenStatsRicezione,
            ImageView screenStatsRotSetToggleBt, LinearLayout screenStatsRotationCheckBoxLayout,
            NSStatsCheckBox screenStatsRotationCheckBoxP0, NSStatsCheckBox screenStatsRotationCheckBoxP1,
            NSStatsCheckBox screenStatsRotationCheckBoxP2, NSStatsCheckBox screenStatsRotationCheckBoxP3,
            NSStatsCheckBox screenStatsRotationCheckBoxP4, NSStatsCheckBox screenStatsRotationCheckBoxP5,
            NSStatsCheckBox screenStatsRotationCheckBoxP6, ImageView screenStatsRuoloIcon,
            TextView screenStatsRuoloText, NSStatsCheckBox screenStatsSetCheckBox1,
            NSStatsCheckBox screenStatsSetCheckBox2, NSStatsCheckBox screenStatsSetCheckBox3,
            NSStatsCheckBox screenStatsSetCheckBox4, NSStatsCheckBox screenStatsSetCheckBox5,
            LinearLayout screenStatsSetCheckBoxLayout, TextView screenStatsTeam,
            NSStatsButton screenStatsTot, CheckBox screenStatsVoto0CheckBox,
            CheckBox screenStatsVoto1CheckBox, CheckBox screenStatsVoto2CheckBox,
            CheckBox screenStatsVoto3CheckBox, CheckBox screenStatsVoto4CheckBox,
            CheckBox screenStatsVoto5CheckBox, LinearLayout screenStatsVotoCheckBoxLayout,
            ImageView screenStatsX1, ImageView screenStatsX2, BarChart screenStatsBarChart) {
        // Stores every argument as is. No null check happens here, so a caller that skips bind can
        // leave fields null.
        this.root = root;
        this.screenStatsAttacco = screenStatsAttacco;
        this.screenStatsBattuta = screenStatsBattuta;
        this.screenStatsCampoCanvas = screenStatsCampoCanvas;
        this.screenStatsCategoria = screenStatsCategoria;
        this.screenStatsChart = screenStatsChart;
        this.screenStatsColoreMaglia = screenStatsColoreMaglia;
        this.screenStatsDife = screenStatsDife;
        this.screenStatsDifeImage = screenStatsDifeImage;
        this.screenStatsDifesa = screenStatsDifesa;
        this.screenStatsExtra0 = screenStatsExtra0;
        this.screenStatsExtra0Text = screenStatsExtra0Text;
        this.screenStatsExtra1 = screenStatsExtra1;
        this.screenStatsExtra1Text = screenStatsExtra1Text;
        this.screenStatsExtra2 = screenStatsExtra2;
        this.screenStatsExtra2Text = screenStatsExtra2Text;
        this.screenStatsExtra3 = screenStatsExtra3;
        this.screenStatsExtra3Text = screenStatsExtra3Text;
        this.screenStatsExtra4 = screenStatsExtra4;
        this.screenStatsExtra4Text = screenStatsExtra4Text;
        this.screenStatsMuro = screenStatsMuro;
        this.screenStatsNome = screenStatsNome;
        this.screenStatsNumeroMaglia = screenStatsNumeroMaglia;
        this.screenStatsPalleggio = screenStatsPalleggio;
        this.screenStatsRice = screenStatsRice;
        this.screenStatsRiceImage = screenStatsRiceImage;
        this.screenStatsRicezione = screenStatsRicezione;
        this.screenStatsRotSetToggleBt = screenStatsRotSetToggleBt;
        this.screenStatsRotationCheckBoxLayout = screenStatsRotationCheckBoxLayout;
        this.screenStatsRotationCheckBoxP0 = screenStatsRotationCheckBoxP0;
        this.screenStatsRotationCheckBoxP1 = screenStatsRotationCheckBoxP1;
        this.screenStatsRotationCheckBoxP2 = screenStatsRotationCheckBoxP2;
        this.screenStatsRotationCheckBoxP3 = screenStatsRotationCheckBoxP3;
        this.screenStatsRotationCheckBoxP4 = screenStatsRotationCheckBoxP4;
        this.screenStatsRotationCheckBoxP5 = screenStatsRotationCheckBoxP5;
        this.screenStatsRotationCheckBoxP6 = screenStatsRotationCheckBoxP6;
        this.screenStatsRuoloIcon = screenStatsRuoloIcon;
        this.screenStatsRuoloText = screenStatsRuoloText;
        this.screenStatsSetCheckBox1 = screenStatsSetCheckBox1;
        this.screenStatsSetCheckBox2 = screenStatsSetCheckBox2;
        this.screenStatsSetCheckBox3 = screenStatsSetCheckBox3;
        this.screenStatsSetCheckBox4 = screenStatsSetCheckBox4;
        this.screenStatsSetCheckBox5 = screenStatsSetCheckBox5;
        this.screenStatsSetCheckBoxLayout = screenStatsSetCheckBoxLayout;
        this.screenStatsTeam = screenStatsTeam;
        this.screenStatsTot = screenStatsTot;
        this.screenStatsVoto0CheckBox = screenStatsVoto0CheckBox;
        this.screenStatsVoto1CheckBox = screenStatsVoto1CheckBox;
        this.screenStatsVoto2CheckBox = screenStatsVoto2CheckBox;
        this.screenStatsVoto3CheckBox = screenStatsVoto3CheckBox;
        this.screenStatsVoto4CheckBox = screenStatsVoto4CheckBox;
        this.screenStatsVoto5CheckBox = screenStatsVoto5CheckBox;
        this.screenStatsVotoCheckBoxLayout = screenStatsVotoCheckBoxLayout;
        this.screenStatsX1 = screenStatsX1;
        this.screenStatsX2 = screenStatsX2;
        this.screenStatsBarChart = screenStatsBarChart;
        // Aliases come after the plain fields and read the parameters, not other fields, so their
        // order among themselves does not matter. Each alias is the same object as its source, not
        // a copy.
        this.drawingView = screenStatsCampoCanvas;
        this.lineChart = screenStatsChart;
        this.homeValueBox = screenStatsChart;
        this.barChart = screenStatsBarChart;
        this.chart = screenStatsBarChart;
        this.awayValueBox = screenStatsBarChart;
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static ScreenStatsBinding bind(View view) {
        // Java evaluates arguments left to right, so every view is looked up before the
        // constructor runs. With two missing ids, the exception names the one listed first, for
        // example screenStatsAttacco before screenStatsTot. The root cast comes first, so a view
        // that is not a ConstraintLayout throws ClassCastException before any lookup.
        return new ScreenStatsBinding(
                (ConstraintLayout) view,
                find(view, R.id.screenStatsAttacco),
                find(view, R.id.screenStatsBattuta),
                find(view, R.id.screenStatsCampoCanvas),
                find(view, R.id.screenStatsCategoria),
                find(view, R.id.screenStatsChart),
                find(view, R.id.screenStatsColoreMaglia),
                find(view, R.id.screenStatsDife),
                find(view, R.id.screenStatsDifeImage),
                find(view, R.id.screenStatsDifesa),
                find(view, R.id.screenStatsExtra0),
                find(view, R.id.screenStatsExtra0Text),
                find(view, R.id.screenStatsExtra1),
                find(view, R.id.screenStatsExtra1Text),
                find(view, R.id.screenStatsExtra2),
                find(view, R.id.screenStatsExtra2Text),
                find(view, R.id.screenStatsExtra3),
                find(view, R.id.screenStatsExtra3Text),
                find(view, R.id.screenStatsExtra4),
                find(view, R.id.screenStatsExtra4Text),
                find(view, R.id.screenStatsMuro),
                find(view, R.id.screenStatsNome),
                find(view, R.id.screenStatsNumeroMaglia),
                find(view, R.id.screenStatsPalleggio),
                find(view, R.id.screenStatsRice),
                find(view, R.id.screenStatsRiceImage),
                find(view, R.id.screenStatsRicezione),
                find(view, R.id.screenStatsRotSetToggleBt),
                find(view, R.id.screenStatsRotationCheckBoxLayout),
                find(view, R.id.screenStatsRotationCheckBoxP0),
                find(view, R.id.screenStatsRotationCheckBoxP1),
                find(view, R.id.screenStatsRotationCheckBoxP2),
                find(view, R.id.screenStatsRotationCheckBoxP3),
                find(view, R.id.screenStatsRotationCheckBoxP4),
                find(view, R.id.screenStatsRotationCheckBoxP5),
                find(view, R.id.screenStatsRotationCheckBoxP6),
                find(view, R.id.screenStatsRuoloIcon),
                find(view, R.id.screenStatsRuoloText),
                find(view, R.id.screenStatsSetCheckBox1),
                find(view, R.id.screenStatsSetCheckBox2),
                find(view, R.id.screenStatsSetCheckBox3),
                find(view, R.id.screenStatsSetCheckBox4),
                find(view, R.id.screenStatsSetCheckBox5),
                find(view, R.id.screenStatsSetCheckBoxLayout),
                find(view, R.id.screenStatsTeam),
                find(view, R.id.screenStatsTot),
                find(view, R.id.screenStatsVoto0CheckBox),
                find(view, R.id.screenStatsVoto1CheckBox),
                find(view, R.id.screenStatsVoto2CheckBox),
                find(view, R.id.screenStatsVoto3CheckBox),
                find(view, R.id.screenStatsVoto4CheckBox),
                find(view, R.id.screenStatsVoto5CheckBox),
                find(view, R.id.screenStatsVotoCheckBoxLayout),
                find(view, R.id.screenStatsX1),
                find(view, R.id.screenStatsX2),
                find(view, R.id.screenStatsBarChart));
    }

    /**
     * Generic lookup shared by every id in bind. T is inferred from the constructor parameter that
     * each result feeds, so the call sites need no written cast. A view found under the id but of
     * another class is not caught here; it fails with ClassCastException in bind, where the result
     * is used as that parameter's type.
     */
    private static <T extends View> T find(View root, int id) {
        // ViewBindings.findChildViewById searches the children of root, not root itself, so an id
        // set on the root view is not found here. A root that is not a ViewGroup gives null for
        // every id.
        T view = ViewBindings.findChildViewById(root, id);
        // Null means no child carries the id. Failing here, with the resource name, points at the
        // layout rather than at a later NullPointerException on first use of the field.
        if (view == null) {
            // getResourceName turns the int id into a package:id/name string, for example one
            // ending in id/screenStatsTot. It throws Resources.NotFoundException itself if the
            // root's resources do not know the id.
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The result is never null, so every field that bind sets is non-null.
        return view;
    }
}
