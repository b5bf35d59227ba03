/*
 * Holds the views of team 2's defence settings screen and an int chosen by the fragment. It is
 * built by a caller that has already found each view. The constructor stores every argument
 * unchanged, with no lookups or checks. Parameters run in the same order and with the same types
 * as DefenceViewBinding; only the names differ, for example campoN for courtLayoutN, playerNLib
 * for liberoLabelN and setter for setterButton.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

/**
 * Views of layout/screen2_setting_team2.xml that TeamTwoSettingsFragment (defence settings of team 2) and
 * its helpers use; layoutType is the value the fragment passes (1).
 */
public final class DefenceViewBinding2 {
    public final LinearLayout root;

    public final LinearLayout campiLayout;

    public final ImageView serve;

    /**
     * campo1 to campo8 form eight numbered slots, against the six player and libero pairs below.
     */
    public final LinearLayout campo1;

    public final LinearLayout campo2;

    public final LinearLayout campo3;

    public final LinearLayout campo4;

    public final LinearLayout campo5;

    public final LinearLayout campo6;

    public final LinearLayout campo7;

    public final LinearLayout campo8;

    /**
     * playerN and playerNLib belong together by their shared number N, from 1 to 6.
     */
    public final NSButton player1;

    public final AppCompatTextView player1Lib;

    public final NSButton player2;

    public final AppCompatTextView player2Lib;

    public final NSButton player3;

    public final AppCompatTextView player3Lib;

    public final NSButton player4;

    public final AppCompatTextView player4Lib;

    public final NSButton player5;

    public final AppCompatTextView player5Lib;

    public final NSButton player6;

    public final AppCompatTextView player6Lib;

    public final ImageView scoutCopy;

    public final ImageView scoutNext;

    public final ImageView scoutPrevious;

    public final AppCompatTextView positionName;

    public final TextView positionRot;

    public final NSButton setter;

    /**
     * Counterpart of DefenceViewBinding.layoutVariant: a plain value kept exactly as passed.
     */
    public final int layoutType;

    /**
     * Adjacent campo and player parameters share types, so the compiler cannot catch arguments
     * given in the wrong order. The object would then hold the wrong views without any error.
     */
    public DefenceViewBinding2(LinearLayout root, LinearLayout campiLayout, ImageView serve,
            LinearLayout campo1, LinearLayout campo2, LinearLayout campo3, LinearLayout campo4,
            LinearLayout campo5, LinearLayout campo6, LinearLayout campo7, LinearLayout campo8,
            NSButton player1, AppCompatTextView player1Lib, NSButton player2,
            AppCompatTextView player2Lib, NSButton player3, AppCompatTextView player3Lib,
            NSButton player4, AppCompatTextView player4Lib, NSButton player5,
            AppCompatTextView player5Lib, NSButton player6, AppCompatTextView player6Lib,
            ImageView scoutCopy, ImageView scoutNext, ImageView scoutPrevious,
            AppCompatTextView positionName, TextView positionRot, NSButton setter,
            int layoutType) {
        this.root = root;
        this.campiLayout = campiLayout;
        this.serve = serve;
        this.campo1 = campo1;
        this.campo2 = campo2;
        this.campo3 = campo3;
        this.campo4 = campo4;
        this.campo5 = campo5;
        this.campo6 = campo6;
        this.campo7 = campo7;
        this.campo8 = campo8;
        this.player1 = player1;
        this.player1Lib = player1Lib;
        this.player2 = player2;
        this.player2Lib = player2Lib;
        this.player3 = player3;
        this.player3Lib = player3Lib;
        this.player4 = player4;
        this.player4Lib = player4Lib;
        this.player5 = player5;
        this.player5Lib = player5Lib;
        this.player6 = player6;
        this.player6Lib = player6Lib;
        this.scoutCopy = scoutCopy;
        this.scoutNext = scoutNext;
        this.scoutPrevious = scoutPrevious;
        this.positionName = positionName;
        this.positionRot = positionRot;
        this.setter = setter;
        this.layoutType = layoutType;
    }
}
