package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of layout/screen_stats_data.xml that StatsFragment (trajectories page of the stats screen)
 * and its helpers use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (DrawingView as
 * AppCompatImageView, NSStatsButton as LinearLayout, NSStatsCheckBox as LinearLayout); the layout
 * names the real class.
 */
public final class ScreenStatsBinding {
    public final ConstraintLayout root;

    public final ImageView screenStatsAttacco;

    public final ImageView screenStatsBattuta;

    public final AppCompatImageView screenStatsCampoCanvas;

    public final TextView screenStatsCategoria;

    public final LineChart screenStatsChart;

    public final View screenStatsColoreMaglia;

    public final LinearLayout screenStatsDife;

    public final ImageView screenStatsDifeImage;

    public final ImageView screenStatsDifesa;

    public final LinearLayout screenStatsExtra0;

    public final AppCompatTextView screenStatsExtra0Text;

    public final LinearLayout screenStatsExtra1;

    public final AppCompatTextView screenStatsExtra1Text;

    public final LinearLayout screenStatsExtra2;

    public final AppCompatTextView screenStatsExtra2Text;

    public final LinearLayout screenStatsExtra3;

    public final AppCompatTextView screenStatsExtra3Text;

    public final LinearLayout screenStatsExtra4;

    public final AppCompatTextView screenStatsExtra4Text;

    public final ImageView screenStatsMuro;

    public final TextView screenStatsNome;

    public final TextView screenStatsNumeroMaglia;

    public final ImageView screenStatsPalleggio;

    public final LinearLayout screenStatsRice;

    public final ImageView screenStatsRiceImage;

    public final ImageView screenStatsRicezione;

    public final ImageView screenStatsRotSetToggleBt;

    public final LinearLayout screenStatsRotationCheckBoxLayout;

    public final LinearLayout screenStatsRotationCheckBoxP0;

    public final LinearLayout screenStatsRotationCheckBoxP1;

    public final LinearLayout screenStatsRotationCheckBoxP2;

    public final LinearLayout screenStatsRotationCheckBoxP3;

    public final LinearLayout screenStatsRotationCheckBoxP4;

    public final LinearLayout screenStatsRotationCheckBoxP5;

    public final LinearLayout screenStatsRotationCheckBoxP6;

    public final ImageView screenStatsRuoloIcon;

    public final TextView screenStatsRuoloText;

    public final LinearLayout screenStatsSetCheckBox1;

    public final LinearLayout screenStatsSetCheckBox2;

    public final LinearLayout screenStatsSetCheckBox3;

    public final LinearLayout screenStatsSetCheckBox4;

    public final LinearLayout screenStatsSetCheckBox5;

    public final LinearLayout screenStatsSetCheckBoxLayout;

    public final TextView screenStatsTeam;

    public final LinearLayout screenStatsTot;

    public final CheckBox screenStatsVoto0CheckBox;

    public final CheckBox screenStatsVoto1CheckBox;

    public final CheckBox screenStatsVoto2CheckBox;

    public final CheckBox screenStatsVoto3CheckBox;

    public final CheckBox screenStatsVoto4CheckBox;

    public final CheckBox screenStatsVoto5CheckBox;

    public final LinearLayout screenStatsVotoCheckBoxLayout;

    public final ImageView screenStatsX1;

    public final ImageView screenStatsX2;

    public ScreenStatsBinding(ConstraintLayout root, ImageView screenStatsAttacco,
            ImageView screenStatsBattuta, AppCompatImageView screenStatsCampoCanvas,
            TextView screenStatsCategoria, LineChart screenStatsChart,
            View screenStatsColoreMaglia, LinearLayout screenStatsDife,
            ImageView screenStatsDifeImage, ImageView screenStatsDifesa,
            LinearLayout screenStatsExtra0, AppCompatTextView screenStatsExtra0Text,
            LinearLayout screenStatsExtra1, AppCompatTextView screenStatsExtra1Text,
            LinearLayout screenStatsExtra2, AppCompatTextView screenStatsExtra2Text,
            LinearLayout screenStatsExtra3, AppCompatTextView screenStatsExtra3Text,
            LinearLayout screenStatsExtra4, AppCompatTextView screenStatsExtra4Text,
            ImageView screenStatsMuro, TextView screenStatsNome, TextView screenStatsNumeroMaglia,
            ImageView screenStatsPalleggio, LinearLayout screenStatsRice,
            ImageView screenStatsRiceImage, ImageView screenStatsRicezione,
            ImageView screenStatsRotSetToggleBt, LinearLayout screenStatsRotationCheckBoxLayout,
            LinearLayout screenStatsRotationCheckBoxP0, LinearLayout screenStatsRotationCheckBoxP1,
            LinearLayout screenStatsRotationCheckBoxP2, LinearLayout screenStatsRotationCheckBoxP3,
            LinearLayout screenStatsRotationCheckBoxP4, LinearLayout screenStatsRotationCheckBoxP5,
            LinearLayout screenStatsRotationCheckBoxP6, ImageView screenStatsRuoloIcon,
            TextView screenStatsRuoloText, LinearLayout screenStatsSetCheckBox1,
            LinearLayout screenStatsSetCheckBox2, LinearLayout screenStatsSetCheckBox3,
            LinearLayout screenStatsSetCheckBox4, LinearLayout screenStatsSetCheckBox5,
            LinearLayout screenStatsSetCheckBoxLayout, TextView screenStatsTeam,
            LinearLayout screenStatsTot, CheckBox screenStatsVoto0CheckBox,
            CheckBox screenStatsVoto1CheckBox, CheckBox screenStatsVoto2CheckBox,
            CheckBox screenStatsVoto3CheckBox, CheckBox screenStatsVoto4CheckBox,
            CheckBox screenStatsVoto5CheckBox, LinearLayout screenStatsVotoCheckBoxLayout,
            ImageView screenStatsX1, ImageView screenStatsX2) {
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
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static ScreenStatsBinding bind(View view) {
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
                find(view, R.id.screenStatsX2));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
