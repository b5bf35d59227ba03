/*
 * Binds the views of the edit-player screen into one object with final fields. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates the layout,
 * optionally attaches it, and passes it to bind, which finds each child by id through find and
 * feeds the results to the constructor in parameter order. A missing child makes find throw with
 * the id's resource name, so every object returned by bind or inflate has all its fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import com.google.android.material.textfield.TextInputEditText;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Views of layout/activity_edit_player.xml that EditPlayer and its save, contact and date actions
 * use. The role buttons are NSImageButtons: a tap toggles them as one group (tag 1 = chosen).
 */
public final class EditPlayerViews {
    public final ConstraintLayout root;

    public final FancyButton btnGender;

    /**
     * The five role buttons are separate fields, so code that treats them as one group has to list
     * btnRole1 to btnRole5 itself.
     */
    public final NSImageButton btnRole1;

    public final NSImageButton btnRole2;

    public final NSImageButton btnRole3;

    public final NSImageButton btnRole4;

    public final NSImageButton btnRole5;

    public final NSImageButton btnContacts;

    public final NSImageButton btnInvite;

    public final NSImageButton btnSave;

    public final NSImageButton btnTeam;

    public final TextView dateField;

    public final TextInputEditText editMail;

    public final TextInputEditText editName;

    public final TextInputEditText editNumber;

    public final TextInputEditText editPhone;

    public EditPlayerViews(ConstraintLayout root, FancyButton btnGender, NSImageButton btnRole1,
            NSImageButton btnRole2, NSImageButton btnRole3, NSImageButton btnRole4, NSImageButton btnRole5,
            NSImageButton btnContacts, NSImageButton btnInvite, NSImageButton btnSave,
            NSImageButton btnTeam, TextView dateField, TextInputEditText editMail, TextInputEditText editName,
            TextInputEditText editNumber, TextInputEditText editPhone) {
        this.root = root;
        this.btnGender = btnGender;
        this.btnRole1 = btnRole1;
        this.btnRole2 = btnRole2;
        this.btnRole3 = btnRole3;
        this.btnRole4 = btnRole4;
        this.btnRole5 = btnRole5;
        this.btnContacts = btnContacts;
        this.btnInvite = btnInvite;
        this.btnSave = btnSave;
        this.btnTeam = btnTeam;
        this.dateField = dateField;
        this.editMail = editMail;
        this.editName = editName;
        this.editNumber = editNumber;
        this.editPhone = editPhone;
    }

    /**
     * With a null parent and no attaching, the view comes back detached and without layout params
     * from a parent; the caller places root itself.
     */
    public static EditPlayerViews inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditPlayerViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind casts;
        // attaching is done separately below.
        View view = inflater.inflate(R.layout.activity_edit_player, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static EditPlayerViews bind(View view) {
        // Arguments are evaluated left to right, so the cast of view happens first. After that,
        // the first missing id in this list is the one reported.
        return new EditPlayerViews(
                (ConstraintLayout) view,
                find(view, R.id.btnGender),
                find(view, R.id.btnRole1),
                find(view, R.id.btnRole2),
                find(view, R.id.btnRole3),
                find(view, R.id.btnRole4),
                find(view, R.id.btnRole5),
                find(view, R.id.btnContacts),
                find(view, R.id.btnInvite),
                find(view, R.id.btnSave),
                find(view, R.id.btnTeam),
                find(view, R.id.dateField),
                find(view, R.id.editMail),
                find(view, R.id.editName),
                find(view, R.id.editNumber),
                find(view, R.id.editPhone));
    }

    /**
     * Returns the view with the given id found under root, typed as the matching constructor
     * parameter expects. A null result becomes a NullPointerException that names the resource.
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
