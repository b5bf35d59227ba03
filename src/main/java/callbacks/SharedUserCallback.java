package callbacks;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rows of the known-users list: the remove button (with the list refresh to run after) and the check box.
 */
public interface SharedUserCallback {
    /**
     * The handler invokes refreshList once the user has been removed, so the rows are redrawn.
     */
    void onUserButtonClick(Users user, ImageView clickedButton, Function0<Unit> refreshList);

    void onUserChecked(CheckBox checkBox, Users user);
}
