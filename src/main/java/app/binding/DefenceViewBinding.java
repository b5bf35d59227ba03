/*
 * Gathers the views of team 1's defence settings screen, plus an int chosen by the fragment, into
 * one object with final fields. No lookup happens here: whoever builds it must find every view
 * first and pass it to the constructor, which stores the values unchanged. Parameters and fields
 * match DefenceViewBinding2 one for one in type and order, and only the names differ. Code written
 * against one class can therefore be mirrored for the other by renaming fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

/**
 * Views of layout/screen2_setting_team1.xml that SetupTeam1Fragment (defence settings of team 1)
 * and its helpers use; layoutVariant is the value the fragment passes (0).
 */
public final class DefenceViewBinding {
    public final LinearLayout root;

    /**
     * courtLayout1 to courtLayout8 run over eight numbers, while the player button and label pairs
     * run over six, so a court number is not a player slot number.
     */
    public final LinearLayout courtsContainer;

    public final ImageView serveIcon;

    public final LinearLayout courtLayout1;

    public final LinearLayout courtLayout2;

    public final LinearLayout courtLayout3;

    public final LinearLayout courtLayout4;

    public final LinearLayout courtLayout5;

    public final LinearLayout courtLayout6;

    public final LinearLayout courtLayout7;

    public final LinearLayout courtLayout8;

    /**
     * playerButtonN and liberoLabelN share the number N, from 1 to 6; code that walks the slots
     * has to keep each pair together.
     */
    public final NSButton playerButton1;

    public final AppCompatTextView liberoLabel1;

    public final NSButton playerButton2;

    public final AppCompatTextView liberoLabel2;

    public final NSButton playerButton3;

    public final AppCompatTextView liberoLabel3;

    public final NSButton playerButton4;

    public final AppCompatTextView liberoLabel4;

    public final NSButton playerButton5;

    public final AppCompatTextView liberoLabel5;

    public final NSButton playerButton6;

    public final AppCompatTextView liberoLabel6;

    public final ImageView scoutCopyIcon;

    public final ImageView scoutNextIcon;

    public final ImageView scoutPreviousIcon;

    public final AppCompatTextView positionName;

    public final TextView positionRotText;

    public final NSButton setterButton;

    /**
     * A plain value, not a view, stored unchanged. Any range check belongs to the code that reads
     * it.
     */
    public final int layoutVariant;

    /**
     * No argument is checked, so a null view is accepted here and fails only when a caller
     * dereferences that field. Many adjacent parameters share a type, so two views such as
     * courtLayout3 and courtLayout4 can be swapped at a call site without a compile error.
     */
    public DefenceViewBinding(LinearLayout root, LinearLayout courtsContainer, ImageView serveIcon,
            LinearLayout courtLayout1, LinearLayout courtLayout2, LinearLayout courtLayout3,
            LinearLayout courtLayout4, LinearLayout courtLayout5, LinearLayout courtLayout6,
            LinearLayout courtLayout7, LinearLayout courtLayout8, NSButton playerButton1,
            AppCompatTextView liberoLabel1, NSButton playerButton2,
            AppCompatTextView liberoLabel2, NSButton playerButton3,
            AppCompatTextView liberoLabel3, NSButton playerButton4,
            AppCompatTextView liberoLabel4, NSButton playerButton5,
            AppCompatTextView liberoLabel5, NSButton playerButton6,
            AppCompatTextView liberoLabel6, ImageView scoutCopyIcon, ImageView scoutNextIcon,
            ImageView scoutPreviousIcon, AppCompatTextView positionName, TextView positionRotText,
            NSButton setterButton, int layoutVariant) {
        this.root = root;
        this.courtsContainer = courtsContainer;
        this.serveIcon = serveIcon;
        this.courtLayout1 = courtLayout1;
        this.courtLayout2 = courtLayout2;
        this.courtLayout3 = courtLayout3;
        this.courtLayout4 = courtLayout4;
        this.courtLayout5 = courtLayout5;
        this.courtLayout6 = courtLayout6;
        this.courtLayout7 = courtLayout7;
        this.courtLayout8 = courtLayout8;
        this.playerButton1 = playerButton1;
        this.liberoLabel1 = liberoLabel1;
        this.playerButton2 = playerButton2;
        this.liberoLabel2 = liberoLabel2;
        this.playerButton3 = playerButton3;
        this.liberoLabel3 = liberoLabel3;
        this.playerButton4 = playerButton4;
        this.liberoLabel4 = liberoLabel4;
        this.playerButton5 = playerButton5;
        this.liberoLabel5 = liberoLabel5;
        this.playerButton6 = playerButton6;
        this.liberoLabel6 = liberoLabel6;
        this.scoutCopyIcon = scoutCopyIcon;
        this.scoutNextIcon = scoutNextIcon;
        this.scoutPreviousIcon = scoutPreviousIcon;
        this.positionName = positionName;
        this.positionRotText = positionRotText;
        this.setterButton = setterButton;
        this.layoutVariant = layoutVariant;
    }
}
