/*
 * Finishes starting a free trial from a LongCallback token count. It saves a trial end time seven
 * days ahead and the count in "myPrefs". It then opens Screen1 as a new task, asking it to show
 * the invite dialog. A null result does nothing.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;
import com.drabevik.nsvolleyscoutpro.Screen1;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import cb.LongCallback;

import java.util.Calendar;

public final class TrialStartHandler implements LongCallback {
    public final PurchaseActivity activity;

    @Override
    public void onResult(Long count) {
        if (count != null) {
            Activity activity = this.activity;
            long longValue = count.longValue();
            // Trial ends seven days from now.
            Calendar instance = Calendar.getInstance();
            // Field 5 is Calendar.DATE; adding 7 rolls over month ends, so the 28th of a 30-day
            // month becomes the 5th of the next month.
            instance.add(5, 7);
            // Stored as epoch milliseconds under "trial".
            long time = instance.getTime().getTime();
            SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", 0).edit();
            editor.putLong("trial", time).commit();
            SharedPreferences.Editor editor1 = App.context().getSharedPreferences("myPrefs", 0).edit();
            editor1.putLong("tokens", longValue).commit();
            Intent intent = new Intent(activity, Screen1.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (268435456 + 32768),
            // which clears the back stack so Back cannot return to the purchase screen.
            intent.setFlags(268468224);
            intent.putExtra("show_invite_dialog", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public TrialStartHandler(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }
}
