/*
 * Handles the integer answer of a live-status check for the scouting screen. A 1 marks the active
 * match as live in the controller, styles the cloud listener button as on and reports "1" to the
 * scout screen. Any other non-null value reports "0", marks the match not live and shows an error
 * dialog. A null answer is ignored.
 */
package app.scout;

import android.content.res.ColorStateList;
import android.widget.Button;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.Screen3;

import app.binding.FragmentBindingHolder;
import callbacks.IntegerCallback;
import app.dialogs.ErrorDialogFragment;
import app.firebase.MainController;
import app.pdf.coroutines.AppConstants;

public final class LiveStatusCallback implements IntegerCallback {
    public final ScoutFragment2 screen;

    public LiveStatusCallback(ScoutFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Integer value) {
        if (value != null) {
            ScoutFragment2 fragment = this.screen;
            if (value.intValue() == 1) {
                MainController.INSTANCE.setMatchActive(MainController.activeMatch.getIdMatch(), true);
                FragmentBindingHolder fragmentBindingHolder = fragment.binding;
                fragmentBindingHolder.cloudListener.setBackgroundResource(R.drawable.ic_cloud_listener);
                FragmentBindingHolder fragmentBindingHolder2 = fragment.binding;
                Button button = fragmentBindingHolder2.cloudListener;
                AppConstants constants = AppConstants.instance;
                // The green tint and the "on" tag both record the live state on the button itself.
                button.setBackgroundTintList(ColorStateList.valueOf(AppConstants.greenColor));
                FragmentBindingHolder fragmentBindingHolder3 = fragment.binding;
                fragmentBindingHolder3.cloudListener.setTag("on");
                Screen3 scoutScreen = fragment.scoutScreen;
                if (scoutScreen != null) {
                    scoutScreen.updateLiveStatus("1");
                }
            } else {
                // In this branch the scout screen is told before the controller is updated; a
                // missing scout screen only skips that report.
                Screen3 scoutScreen = fragment.scoutScreen;
                if (scoutScreen != null) {
                    scoutScreen.updateLiveStatus("0");
                }
                MainController.INSTANCE.setMatchActive(MainController.activeMatch.getIdMatch(), false);
                String string = fragment.getString(R.string.sorry);
                String text = fragment.getString(R.string.notLive);
                // The dialog uses the sorry and notLive strings and is shown through the parent
                // fragment manager under the tag errorDialog.
                ErrorDialogFragment.newInstance(string, text).show(fragment.getParentFragmentManager(), "errorDialog");
            }
        }
    }
}
