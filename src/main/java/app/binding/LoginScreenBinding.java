/*
 * Binds the login screen's views into one object with final fields. inflate builds the layout and
 * passes it to bind. bind looks up every child by id through find and calls the constructor in
 * parameter order. A missing child aborts the build with an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;

/**
 * Views of layout/activity_login.xml that LoginActivity and its sign-in helpers use.
 */
public final class LoginScreenBinding {
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View divider;

    public final ImageView googleIcon;

    public final ImageView googleIcon2;

    public final ImageView googleIcon3;

    public final RelativeLayout loadingLoginScreen;

    public final LinearLayout loginContent;

    public final ProgressBar progressBar;

    public final Button registerButton;

    public final Button signInButton;

    public final TextView titleText;

    public LoginScreenBinding(ConstraintLayout root, View divider, ImageView googleIcon,
            ImageView googleIcon2, ImageView googleIcon3, RelativeLayout loadingLoginScreen,
            LinearLayout loginContent, ProgressBar progressBar, Button registerButton,
            Button signInButton, TextView titleText) {
        this.root = root;
        this.divider = divider;
        this.googleIcon = googleIcon;
        this.googleIcon2 = googleIcon2;
        this.googleIcon3 = googleIcon3;
        this.loadingLoginScreen = loadingLoginScreen;
        this.loginContent = loginContent;
        this.progressBar = progressBar;
        this.registerButton = registerButton;
        this.signInButton = signInButton;
        this.titleText = titleText;
    }

    /**
     * Null parent and no attaching: the layout comes back detached for the caller to place.
     */
    public static LoginScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout root that bind then casts to ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static LoginScreenBinding bind(View view) {
        // Lookups run left to right: the root cast happens first, then divider, and so on. The
        // first absent id in this list is the one reported.
        return new LoginScreenBinding(
                (ConstraintLayout) view,
                find(view, R.id.divider),
                find(view, R.id.googleIcon),
                find(view, R.id.googleIcon2),
                find(view, R.id.googleIcon3),
                find(view, R.id.loadingLoginScreen),
                find(view, R.id.loginContent),
                find(view, R.id.progressBar),
                find(view, R.id.registerButton),
                find(view, R.id.signInButton),
                find(view, R.id.titleText));
    }

    /**
     * Throws NullPointerException carrying the resource name of the missing id, so bind never
     * passes a null into the constructor.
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
