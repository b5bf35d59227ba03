/*
 * Builds and shows a dialog on the ScreenSharedWith activity that asks for a user mail address.
 * Its cancel button is wired to DismissDialogAction3 and its OK button to ShareEmailAction, which
 * receives the edit text, the dialog and the screen, so the typed address is only read once OK is
 * tapped.
 */
package app.scout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.ClickBinder;

public final class AddShareUserDialogLambda extends Lambda implements Function0 {
    public final ScreenSharedWith screen;

    @Override
    public Object invoke() {
        LayoutInflater inflater = LayoutInflater.from(this.screen);
        AlertDialog alert = new AlertDialog.Builder(this.screen, R.style.AnimDialog).create();
        alert.setTitle(this.screen.getString(R.string.insertUserMail));
        alert.setIcon(R.mipmap.ic_launcher);
        // All three views are looked up in this inflated layout, and the layout is set on the
        // dialog before show() so that it is displayed.
        View dialogLayout = inflater.inflate(R.layout.my_share_user_edittext_dialog, null);
        alert.setView(dialogLayout);
        EditText editText = (EditText) dialogLayout.findViewById(R.id.myUserEditText);
        TextView cancel = (TextView) dialogLayout.findViewById(R.id.userMailAnnulla);
        // Throws at once if the layout lacks the cancel or OK id, instead of failing later when
        // the click is bound.
        Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
        ClickBinder.bind(cancel, new DismissDialogAction3(alert));
        TextView ok = (TextView) dialogLayout.findViewById(R.id.userMailOk);
        Intrinsics.checkNotNullExpressionValue(ok, "addUserBt");
        ClickBinder.bind(ok, new ShareEmailAction(editText, alert, this.screen));
        alert.show();
        return Unit.INSTANCE;
    }

    public AddShareUserDialogLambda(ScreenSharedWith screenSharedWith) {
        super(0);
        this.screen = screenSharedWith;
    }
}
