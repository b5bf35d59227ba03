/*
 * Holds the general stats views of both teams as final fields, so callers reach them by name. The
 * constructor only copies each argument into the field of the same name; it looks nothing up,
 * casts nothing and rejects no null, so every field is exactly what the caller passed. The fields
 * fall into groups: seven rotation check boxes, five set check boxes, two RecyclerView fields, and
 * for each of statsTeam1 and statsTeam2 a name view and six NSStatsButton fields with matching
 * suffixes. Code for one team can therefore mirror the other by swapping the digit.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;

/**
 * Views of layout/screen2_stats.xml that ScreenGeneralStats (stats tab of Screen3) and its helpers
 * use.
 */
public final class ScreenBindingHolder {
    public final ConstraintLayout root;

    public final LinearLayout bottomCheckBoxLayout;

    public final View middleView;

    /**
     * Two RecyclerView fields, one per digit. This class sets no adapter or layout manager on
     * them, so callers must supply both before the lists show any rows.
     */
    public final RecyclerView recycleStatsT1;

    public final RecyclerView recycleStatsT2;

    public final ImageView statsRotSetToggleBt;

    public final LinearLayout statsRotationCheckBoxLayout;

    /**
     * Seven rotation check boxes, P0 to P6, numbered from 0, while the set check boxes below run
     * from 1 to 5. An index loop over both groups needs a different offset for each.
     */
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

    /**
     * First of six statsTeam1 NSStatsButton fields. Each has a twin with the same suffix under
     * statsTeam2, declared in the same order.
     */
    public final NSStatsButton statsTeam1alzata;

    public final NSStatsButton statsTeam1attacco;

    public final NSStatsButton statsTeam1battuta;

    public final NSStatsButton statsTeam1difesa;

    public final NSStatsButton statsTeam1muro;

    public final NSStatsButton statsTeam1ricezione;

    public final AppCompatTextView statsTeam2Nome;

    public final NSStatsButton statsTeam2alzata;

    public final NSStatsButton statsTeam2attacco;

    public final NSStatsButton statsTeam2battuta;

    public final NSStatsButton statsTeam2difesa;

    public final NSStatsButton statsTeam2muro;

    public final NSStatsButton statsTeam2ricezione;

    /**
     * Parameters follow field declaration order. Runs of the same type, such as the seven rotation
     * CheckBox parameters or the NSStatsButton blocks of both teams, mean that swapping two
     * arguments still compiles and binds the wrong view.
     */
    public ScreenBindingHolder(ConstraintLayout root, LinearLayout bottomCheckBoxLayout,
            View middleView, RecyclerView recycleStatsT1, RecyclerView recycleStatsT2,
            ImageView statsRotSetToggleBt, LinearLayout statsRotationCheckBoxLayout,
            CheckBox statsRotationCheckBoxP0, CheckBox statsRotationCheckBoxP1,
            CheckBox statsRotationCheckBoxP2, CheckBox statsRotationCheckBoxP3,
            CheckBox statsRotationCheckBoxP4, CheckBox statsRotationCheckBoxP5,
            CheckBox statsRotationCheckBoxP6, CheckBox statsSetCheckBox1,
            CheckBox statsSetCheckBox2, CheckBox statsSetCheckBox3, CheckBox statsSetCheckBox4,
            CheckBox statsSetCheckBox5, LinearLayout statsSetCheckBoxLayout,
            AppCompatTextView statsTeam1Nome, NSStatsButton statsTeam1alzata,
            NSStatsButton statsTeam1attacco, NSStatsButton statsTeam1battuta,
            NSStatsButton statsTeam1difesa, NSStatsButton statsTeam1muro,
            NSStatsButton statsTeam1ricezione, AppCompatTextView statsTeam2Nome,
            NSStatsButton statsTeam2alzata, NSStatsButton statsTeam2attacco,
            NSStatsButton statsTeam2battuta, NSStatsButton statsTeam2difesa,
            NSStatsButton statsTeam2muro, NSStatsButton statsTeam2ricezione) {
        // Plain assignments only. No alias fields are set, so each view is reachable under exactly
        // one name here.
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
