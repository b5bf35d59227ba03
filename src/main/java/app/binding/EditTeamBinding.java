/*
 * Binds the edit-team screen's views into one object. Either inflate builds the layout and hands
 * it to bind. bind looks up each child by id through find in constructor order, and the
 * constructor stores the results. A failed lookup stops the build with an exception naming the
 * missing id, so an instance from bind always has root and all eleven child fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of layout/activity_edit_team.xml that EditTeam and its save and roster actions use.
 */
public final class EditTeamBinding {
    public final ConstraintLayout root;

    public final NSImageButton btnRoster;

    public final NSImageButton btnSaveTeam;

    public final TextView championship;

    public final TextInputEditText coach;

    public final TextInputEditText mail;

    public final TextInputEditText manager;

    public final TextInputEditText phone;

    public final TextInputEditText scout;

    /**
     * The only NumberPicker here. bind does not set its range or value, so getValue returns
     * whatever the layout or the screen code has configured.
     */
    public final NumberPicker season;

    public final TextInputEditText teamName;

    public final TextInputEditText viceCoach;

    public EditTeamBinding(ConstraintLayout root, NSImageButton btnRoster,
            NSImageButton btnSaveTeam, TextView championship, TextInputEditText coach,
            TextInputEditText mail, TextInputEditText manager, TextInputEditText phone,
            TextInputEditText scout, NumberPicker season, TextInputEditText teamName,
            TextInputEditText viceCoach) {
        this.root = root;
        this.btnRoster = btnRoster;
        this.btnSaveTeam = btnSaveTeam;
        this.championship = championship;
        this.coach = coach;
        this.mail = mail;
        this.manager = manager;
        this.phone = phone;
        this.scout = scout;
        this.season = season;
        this.teamName = teamName;
        this.viceCoach = viceCoach;
    }

    /**
     * Passes a null parent together with false, so addView is never reached with that null parent.
     */
    public static EditTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditTeamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned view is the layout root, which bind casts to
        // ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_edit_team, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attaching.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static EditTeamBinding bind(View view) {
        // Left-to-right evaluation fixes the lookup order. For example, with btnRoster and
        // viceCoach both absent, the exception names btnRoster.
        return new EditTeamBinding(
                (ConstraintLayout) view,
                find(view, R.id.btnRoster),
                find(view, R.id.btnSaveTeam),
                find(view, R.id.championship),
                find(view, R.id.coach),
                find(view, R.id.mail),
                find(view, R.id.manager),
                find(view, R.id.phone),
                find(view, R.id.scout),
                find(view, R.id.season),
                find(view, R.id.teamName),
                find(view, R.id.viceCoach));
    }

    /**
     * Searches below root and throws on a null result with the id's resource name, so no null is
     * ever stored by bind.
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
