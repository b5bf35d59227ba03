/*
 * Long-click handler shared by two fragments, with the kind set by the constructor choosing the
 * behavior. For a ScoutFragment it resets the stored date to today. For a ScoutFragment2 it
 * switches off an active cloud listener, plays a short click animation on videoTuggle and opens
 * the team selection dialog.
 */
package app.scout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.Calendar;
import java.util.Objects;

import app.firebase.MainController;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickHandler(ScoutFragment datePickerFragment) {
        this.kind = 0;
        this.target = datePickerFragment;
    }

    public LongClickHandler(ScoutFragment2 storicoFragment) {
        this.kind = 1;
        this.target = storicoFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                ScoutFragment datePicker = (ScoutFragment) this.target;
                Calendar current = Calendar.getInstance();
                // Calendar field 1 is YEAR, 2 is MONTH counted from 0 and 5 is DAY_OF_MONTH; the
                // month gets 1 added, so March is stored as 3.
                datePicker.year = current.get(1);
                datePicker.month = current.get(2) + 1;
                datePicker.day = current.get(5);
                // The fragment fields and MainController get the same values, and the button then
                // shows MainController's formatted date string.
                MainController.INSTANCE.setDate(datePicker.day, datePicker.month, datePicker.year);
                ((NSImageButton) datePicker.binding.scoutCalendarBt).setText(MainController.INSTANCE.getDateString());
                // Returning true consumes the long click.
                return true;
            default:
                ScoutFragment2 storico = (ScoutFragment2) this.target;
                // A tag of "on" marks the cloud listener as active; it is switched off before the
                // dialog opens.
                if (Objects.equals(storico.binding.cloudListener.getTag(), "on")) {
                    storico.deactivateCloud();
                }
                View videoTuggle = storico.binding.videoTuggle;
                Animation anim2 = AnimationUtils.loadAnimation(App.context(), R.anim.button_click);
                anim2.setDuration(150L);
                anim2.setInterpolator(new AnticipateOvershootInterpolator(0.5f));
                videoTuggle.startAnimation(anim2);
                storico.showTeamSelectDialog();
                // Returning false leaves the long click unconsumed, so Android may still deliver a
                // normal click on release.
                return false;
        }
    }
}
