package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout/screen2_stats.xml that ScreenGeneralStats (stats tab of Screen3) and its helpers
 * use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (NSStatsButton as
 * LinearLayout); the layout names the real class.
 */
public final class ScreenBindingHolder {
    public final ConstraintLayout root;

    public final LinearLayout bottomCheckBoxLayout;

    public final View middleView;

    public final RecyclerView recycleStatsT1;

    public final RecyclerView recycleStatsT2;

    public final ImageView statsRotSetToggleBt;

    public final LinearLayout statsRotationCheckBoxLayout;

    public final CheckBox statsRotationCheckBoxP0;

    public final CheckBox statsRotationCheckBoxP1;

    public final CheckBox statsRotationCheckBoxP2;

    public final CheckBox statsRotationCheckBoxP3;

    public final CheckBox statsRotationCheckBoxP4;

    public final CheckBox statsRotationCheckBoxP5;

    public final CheckBox statsRotationCheckBoxP6;

    public final CheckBox statsSetCheckBox1;

    public final CheckBox statsSetCheckBox2;

    public final CheckBox statsSetCheckBox3;

    public final CheckBox statsSetCheckBox4;

    public final CheckBox statsSetCheckBox5;

    public final LinearLayout statsSetCheckBoxLayout;

    public final AppCompatTextView statsTeam1Nome;

    public final LinearLayout statsTeam1alzata;

    public final LinearLayout statsTeam1attacco;

    public final LinearLayout statsTeam1battuta;

    public final LinearLayout statsTeam1difesa;

    public final LinearLayout statsTeam1muro;

    public final LinearLayout statsTeam1ricezione;

    public final AppCompatTextView statsTeam2Nome;

    public final LinearLayout statsTeam2alzata;

    public final LinearLayout statsTeam2attacco;

    public final LinearLayout statsTeam2battuta;

    public final LinearLayout statsTeam2difesa;

    public final LinearLayout statsTeam2muro;

    public final LinearLayout statsTeam2ricezione;

    public ScreenBindingHolder(ConstraintLayout root, LinearLayout bottomCheckBoxLayout,
            View middleView, RecyclerView recycleStatsT1, RecyclerView recycleStatsT2,
            ImageView statsRotSetToggleBt, LinearLayout statsRotationCheckBoxLayout,
            CheckBox statsRotationCheckBoxP0, CheckBox statsRotationCheckBoxP1,
            CheckBox statsRotationCheckBoxP2, CheckBox statsRotationCheckBoxP3,
            CheckBox statsRotationCheckBoxP4, CheckBox statsRotationCheckBoxP5,
            CheckBox statsRotationCheckBoxP6, CheckBox statsSetCheckBox1,
            CheckBox statsSetCheckBox2, CheckBox statsSetCheckBox3, CheckBox statsSetCheckBox4,
            CheckBox statsSetCheckBox5, LinearLayout statsSetCheckBoxLayout,
            AppCompatTextView statsTeam1Nome, LinearLayout statsTeam1alzata,
            LinearLayout statsTeam1attacco, LinearLayout statsTeam1battuta,
            LinearLayout statsTeam1difesa, LinearLayout statsTeam1muro,
            LinearLayout statsTeam1ricezione, AppCompatTextView statsTeam2Nome,
            LinearLayout statsTeam2alzata, LinearLayout statsTeam2attacco,
            LinearLayout statsTeam2battuta, LinearLayout statsTeam2difesa,
            LinearLayout statsTeam2muro, LinearLayout statsTeam2ricezione) {
        this.root = root;
        this.bottomCheckBoxLayout = bottomCheckBoxLayout;
        this.middleView = middleView;
        this.recycleStatsT1 = recycleStatsT1;
        this.recycleStatsT2 = recycleStatsT2;
        this.statsRotSetToggleBt = statsRotSetToggleBt;
        this.statsRotationCheckBoxLayout = statsRotationCheckBoxLayout;
        this.statsRotationCheckBoxP0 = statsRotationCheckBoxP0;
        this.statsRotationCheckBoxP1 = statsRotationCheckBoxP1;
        this.statsRotationCheckBoxP2 = statsRotationCheckBoxP2;
        this.statsRotationCheckBoxP3 = statsRotationCheckBoxP3;
        this.statsRotationCheckBoxP4 = statsRotationCheckBoxP4;
        this.statsRotationCheckBoxP5 = statsRotationCheckBoxP5;
        this.statsRotationCheckBoxP6 = statsRotationCheckBoxP6;
        this.statsSetCheckBox1 = statsSetCheckBox1;
        this.statsSetCheckBox2 = statsSetCheckBox2;
        this.statsSetCheckBox3 = statsSetCheckBox3;
        this.statsSetCheckBox4 = statsSetCheckBox4;
        this.statsSetCheckBox5 = statsSetCheckBox5;
        this.statsSetCheckBoxLayout = statsSetCheckBoxLayout;
        this.statsTeam1Nome = statsTeam1Nome;
        this.statsTeam1alzata = statsTeam1alzata;
        this.statsTeam1attacco = statsTeam1attacco;
        this.statsTeam1battuta = statsTeam1battuta;
        this.statsTeam1difesa = statsTeam1difesa;
        this.statsTeam1muro = statsTeam1muro;
        this.statsTeam1ricezione = statsTeam1ricezione;
        this.statsTeam2Nome = statsTeam2Nome;
        this.statsTeam2alzata = statsTeam2alzata;
        this.statsTeam2attacco = statsTeam2attacco;
        this.statsTeam2battuta = statsTeam2battuta;
        this.statsTeam2difesa = statsTeam2difesa;
        this.statsTeam2muro = statsTeam2muro;
        this.statsTeam2ricezione = statsTeam2ricezione;
    }
}
