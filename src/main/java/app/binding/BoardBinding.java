/*
 * Holds typed references to the views of the one-click scouting screen, so callers read fields
 * instead of looking views up by id. inflate builds the layout, optionally attaches it, and hands
 * it to bind. bind looks up every child by id through find and passes the results to the
 * constructor in parameter order. find stops the build with an exception naming the first absent
 * id. The constructor stores what it receives and adds two alias fields that point at the same
 * icons as activeAttacco1 and activeAttacco2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Views of layout/screen2_scout.xml that PointsFragment (one-click scouting, tab "scout" of
 * Screen2) and its helpers use.
 *
 * <p>The history strip (MyRecyclerView in the layout) is typed by its base class RecyclerView.
 */
public final class BoardBinding {
    /**
     * Outer view of the layout. bind casts the passed view to ConstraintLayout as its first
     * argument, so a layout whose top element has another class fails there with
     * ClassCastException before any child is looked up.
     */
    public final ConstraintLayout root;

    public final ImageView activeAttacco1;

    public final ImageView activeAttacco2;

    public final LinearLayout activeLayout1;

    public final LinearLayout activeLayout2;

    public final NSButton activePlayer1;

    public final NSButton activePlayer2;

    public final DrawingView campoCanvas;

    public final TextView falloButton;

    public final DrawingView muroView;

    /**
     * Declared as the base class, so any members that only MyRecyclerView adds need a cast;
     * FragmentBindingHolder keeps its history strip typed as MyRecyclerView instead.
     */
    public final RecyclerView recycleStorico;

    public final AppCompatTextView scoutExtra1T1;

    public final AppCompatTextView scoutExtra1T2;

    public final AppCompatTextView scoutExtra2T1;

    public final AppCompatTextView scoutExtra2T2;

    public final AppCompatTextView scoutExtra3T1;

    public final AppCompatTextView scoutExtra3T2;

    public final AppCompatTextView scoutExtra4T1;

    public final AppCompatTextView scoutExtra4T2;

    public final Button scoutPuntoTeam1;

    public final Button scoutPuntoTeam2;

    public final LinearLayout scoutScreenMainLayout;

    public final LinearLayout scoutScreenWarningLayout;

    public final AppCompatTextView scoutTeam1;

    public final AppCompatTextView scoutTeam2;

    public final ImageView settingScoutButton;

    public final ImageView storicoUndo;

    public final TextView titoloPunti1;

    public final TextView titoloPunti2;

    public final Button titoloRot1;

    public final Button titoloRot2;

    public final TextView titoloSet1;

    public final TextView titoloSet2;

    public final FancyButton titoloTimeOut11;

    public final FancyButton titoloTimeOut12;

    public final FancyButton titoloTimeOut21;

    public final FancyButton titoloTimeOut22;

    // The same views under the names that other callers read.

    public final ImageView rotationButton;

    /**
     * Same object as activeAttacco1, not a second view. A View keeps a single OnClickListener, so
     * a listener set through either field replaces one set through the other; rotationButton and
     * activeAttacco2 share an object in the same way.
     */
    public final ImageView pointsToggle;

    /**
     * Stores each argument as given, with no null or type checks; only bind guarantees that every
     * view exists. Parameter order is the order in which bind passes its lookups, so adding a view
     * means adding a field, a parameter and a find call at the same position.
     */
    public BoardBinding(ConstraintLayout root, ImageView activeAttacco1, ImageView activeAttacco2,
            LinearLayout activeLayout1, LinearLayout activeLayout2, NSButton activePlayer1,
            NSButton activePlayer2, DrawingView campoCanvas, TextView falloButton,
            DrawingView muroView, RecyclerView recycleStorico,
            AppCompatTextView scoutExtra1T1, AppCompatTextView scoutExtra1T2,
            AppCompatTextView scoutExtra2T1, AppCompatTextView scoutExtra2T2,
            AppCompatTextView scoutExtra3T1, AppCompatTextView scoutExtra3T2,
            AppCompatTextView scoutExtra4T1, AppCompatTextView scoutExtra4T2,
            Button scoutPuntoTeam1, Button scoutPuntoTeam2, LinearLayout scoutScreenMainLayout,
            LinearLayout scoutScreenWarningLayout, AppCompatTextView scoutTeam1,
            AppCompatTextView scoutTeam2, ImageView settingScoutButton, ImageView storicoUndo,
            TextView titoloPunti1, TextView titoloPunti2, Button titoloRot1, Button titoloRot2,
            TextView titoloSet1, TextView titoloSet2, FancyButton titoloTimeOut11,
            FancyButton titoloTimeOut12, FancyButton titoloTimeOut21, FancyButton titoloTimeOut22) {
        this.root = root;
        this.activeAttacco1 = activeAttacco1;
        this.activeAttacco2 = activeAttacco2;
        this.activeLayout1 = activeLayout1;
        this.activeLayout2 = activeLayout2;
        this.activePlayer1 = activePlayer1;
        this.activePlayer2 = activePlayer2;
        this.campoCanvas = campoCanvas;
        this.falloButton = falloButton;
        this.muroView = muroView;
        this.recycleStorico = recycleStorico;
        this.scoutExtra1T1 = scoutExtra1T1;
        this.scoutExtra1T2 = scoutExtra1T2;
        this.scoutExtra2T1 = scoutExtra2T1;
        this.scoutExtra2T2 = scoutExtra2T2;
        this.scoutExtra3T1 = scoutExtra3T1;
        this.scoutExtra3T2 = scoutExtra3T2;
        this.scoutExtra4T1 = scoutExtra4T1;
        this.scoutExtra4T2 = scoutExtra4T2;
        this.scoutPuntoTeam1 = scoutPuntoTeam1;
        this.scoutPuntoTeam2 = scoutPuntoTeam2;
        this.scoutScreenMainLayout = scoutScreenMainLayout;
        this.scoutScreenWarningLayout = scoutScreenWarningLayout;
        this.scoutTeam1 = scoutTeam1;
        this.scoutTeam2 = scoutTeam2;
        this.settingScoutButton = settingScoutButton;
        this.storicoUndo = storicoUndo;
        this.titoloPunti1 = titoloPunti1;
        this.titoloPunti2 = titoloPunti2;
        this.titoloRot1 = titoloRot1;
        this.titoloRot2 = titoloRot2;
        this.titoloSet1 = titoloSet1;
        this.titoloSet2 = titoloSet2;
        this.titoloTimeOut11 = titoloTimeOut11;
        this.titoloTimeOut12 = titoloTimeOut12;
        this.titoloTimeOut21 = titoloTimeOut21;
        this.titoloTimeOut22 = titoloTimeOut22;
        // The two team icons switch the rotation and points overlays.
        this.rotationButton = activeAttacco2;
        this.pointsToggle = activeAttacco1;
    }

    /**
     * parent may be null only when attachToParent is false, because it is used directly in
     * addView.
     */
    public static BoardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which bind needs for its ConstraintLayout cast. Passing parent still lets LayoutInflater
        // create layout params that match it.
        View view = inflater.inflate(R.layout.screen2_scout, parent, false);
        if (attachToParent) {
            // Adding the view after inflation keeps the layout params generated for parent.
            parent.addView(view);
        }
        // A missing child throws inside bind, so this method never returns a half-filled binding.
        return bind(view);
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static BoardBinding bind(View view) {
        // Java evaluates arguments left to right, so the lookups run in this list order and the
        // exception names the first absent id. For example, with both muroView and titoloSet1
        // absent, it reports muroView. Each find's type is inferred from the matching constructor
        // parameter, so a view of another class fails with ClassCastException at that argument.
        return new BoardBinding(
                (ConstraintLayout) view,
                find(view, R.id.activeAttacco1),
                find(view, R.id.activeAttacco2),
                find(view, R.id.activeLayout1),
                find(view, R.id.activeLayout2),
                find(view, R.id.activePlayer1),
                find(view, R.id.activePlayer2),
                find(view, R.id.campoCanvas),
                find(view, R.id.falloButton),
                find(view, R.id.muroView),
                find(view, R.id.recycleStorico),
                find(view, R.id.scoutExtra1T1),
                find(view, R.id.scoutExtra1T2),
                find(view, R.id.scoutExtra2T1),
                find(view, R.id.scoutExtra2T2),
                find(view, R.id.scoutExtra3T1),
                find(view, R.id.scoutExtra3T2),
                find(view, R.id.scoutExtra4T1),
                find(view, R.id.scoutExtra4T2),
                find(view, R.id.scoutPuntoTeam1),
                find(view, R.id.scoutPuntoTeam2),
                find(view, R.id.scoutScreenMainLayout),
                find(view, R.id.scoutScreenWarningLayout),
                find(view, R.id.scoutTeam1),
                find(view, R.id.scoutTeam2),
                find(view, R.id.settingScoutButton),
                find(view, R.id.storicoUndo),
                find(view, R.id.titoloPunti1),
                find(view, R.id.titoloPunti2),
                find(view, R.id.titoloRot1),
                find(view, R.id.titoloRot2),
                find(view, R.id.titoloSet1),
                find(view, R.id.titoloSet2),
                find(view, R.id.titoloTimeOut11),
                find(view, R.id.titoloTimeOut12),
                find(view, R.id.titoloTimeOut21),
                find(view, R.id.titoloTimeOut22));
    }

    /**
     * Generic over the view type, so one helper serves every field. The cast to T takes effect
     * where the result is passed to the constructor.
     */
    private static <T extends View> T find(View root, int id) {
        // Searches the descendants of root for the id and yields null when none has it.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Turns an absent view into an immediate NullPointerException whose message carries
            // the resource name in package:type/entry form from getResourceName, rather than a
            // bare failure at first use.
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
