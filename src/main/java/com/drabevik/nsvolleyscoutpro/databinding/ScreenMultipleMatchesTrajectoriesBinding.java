/*
 * Inflates or wraps the trajectories stats layout and gathers seventeen child views, plus the
 * root, into final fields. Both inflate overloads route to bind, which casts the top view to
 * ConstraintLayout and resolves each child by id through find. The first id not found stops
 * binding with a NullPointerException naming the resource, so no half-filled binding is returned.
 * Fields are set once and never reassigned.
 */
package com.drabevik.nsvolleyscoutpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Views of layout/screen_multiple_matches_trajectories.xml that ScreenMultipleMatchesTrajectories
 * uses.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (DrawingView as
 * AppCompatImageView, NSStatsButton as LinearLayout); the layout names the real class.
 */
public final class ScreenMultipleMatchesTrajectoriesBinding {
    public final ConstraintLayout root;

    /**
     * The six item layouts share one type, so swapping two of them in bind or the constructor
     * compiles and runs with the views silently exchanged.
     */
    public final LinearLayout itemAlzata;

    public final LinearLayout itemAttacco;

    public final LinearLayout itemBattuta;

    public final LinearLayout itemDifesa;

    public final LinearLayout itemMuro;

    public final LinearLayout itemRicezione;

    public final RecyclerView itemStatsList;

    public final BarChart screenStatsBarChart;

    public final AppCompatImageView screenStatsCampoCanvas;

    public final TextView screenStatsCategoria;

    /**
     * Typed as plain View, so any view class in the layout under this id binds here.
     */
    public final View screenStatsColoreMaglia;

    public final TextView screenStatsNome;

    public final TextView screenStatsNumeroMaglia;

    public final ImageView screenStatsRuoloIcon;

    public final TextView screenStatsRuoloText;

    public final LinearLayout statsCirclesLayout;

    public final TextView statsWarningLabel;

    /**
     * Parameter order is the order in which bind passes the found views. The two lists must change
     * together, since many neighbouring parameters share a type and a mismatch is not caught.
     */
    public ScreenMultipleMatchesTrajectoriesBinding(ConstraintLayout root, LinearLayout itemAlzata,
            LinearLayout itemAttacco, LinearLayout itemBattuta, LinearLayout itemDifesa,
            LinearLayout itemMuro, LinearLayout itemRicezione, RecyclerView itemStatsList,
            BarChart screenStatsBarChart, AppCompatImageView screenStatsCampoCanvas,
            TextView screenStatsCategoria, View screenStatsColoreMaglia, TextView screenStatsNome,
            TextView screenStatsNumeroMaglia, ImageView screenStatsRuoloIcon,
            TextView screenStatsRuoloText, LinearLayout statsCirclesLayout,
            TextView statsWarningLabel) {
        this.root = root;
        this.itemAlzata = itemAlzata;
        this.itemAttacco = itemAttacco;
        this.itemBattuta = itemBattuta;
        this.itemDifesa = itemDifesa;
        this.itemMuro = itemMuro;
        this.itemRicezione = itemRicezione;
        this.itemStatsList = itemStatsList;
        this.screenStatsBarChart = screenStatsBarChart;
        this.screenStatsCampoCanvas = screenStatsCampoCanvas;
        this.screenStatsCategoria = screenStatsCategoria;
        this.screenStatsColoreMaglia = screenStatsColoreMaglia;
        this.screenStatsNome = screenStatsNome;
        this.screenStatsNumeroMaglia = screenStatsNumeroMaglia;
        this.screenStatsRuoloIcon = screenStatsRuoloIcon;
        this.screenStatsRuoloText = screenStatsRuoloText;
        this.statsCirclesLayout = statsCirclesLayout;
        this.statsWarningLabel = statsWarningLabel;
    }

    public static ScreenMultipleMatchesTrajectoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the view afterwards only if asked, so attachToParent true needs a
     * non-null parent; the one-argument form passes null and false and returns an unattached tree.
     */
    public static ScreenMultipleMatchesTrajectoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.screen_multiple_matches_trajectories, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static ScreenMultipleMatchesTrajectoriesBinding bind(View view) {
        // Lookups run in argument order, so the error names the first missing id of this list. A
        // root of another class fails earlier, with a ClassCastException from the cast of view.
        return new ScreenMultipleMatchesTrajectoriesBinding(
                (ConstraintLayout) view,
                find(view, R.id.itemAlzata),
                find(view, R.id.itemAttacco),
                find(view, R.id.itemBattuta),
                find(view, R.id.itemDifesa),
                find(view, R.id.itemMuro),
                find(view, R.id.itemRicezione),
                find(view, R.id.itemStatsList),
                find(view, R.id.screenStatsBarChart),
                find(view, R.id.screenStatsCampoCanvas),
                find(view, R.id.screenStatsCategoria),
                find(view, R.id.screenStatsColoreMaglia),
                find(view, R.id.screenStatsNome),
                find(view, R.id.screenStatsNumeroMaglia),
                find(view, R.id.screenStatsRuoloIcon),
                find(view, R.id.screenStatsRuoloText),
                find(view, R.id.statsCirclesLayout),
                find(view, R.id.statsWarningLabel));
    }

    /**
     * T is inferred from the constructor's parameter at each call, so one helper serves every view
     * type; a null from the lookup means no descendant of root has the id.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
