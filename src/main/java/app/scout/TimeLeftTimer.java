/*
 * Counts down a remaining time and writes it each second, as a label followed by HH:MM:SS, on the
 * scoutTokens button of ScoutFragment, then calls cancelCountdown when time runs out.
 */
package app.scout;

import android.os.CountDownTimer;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.layout.FragmentLayoutBinding;

public final class TimeLeftTimer extends CountDownTimer {
    public final ScoutFragment timerFragment;

    public TimeLeftTimer(ScoutFragment scoutFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.timerFragment = scoutFragment;
    }

    @Override
    public void onFinish() {
        // Both callbacks skip their work when binding is null.
        FragmentLayoutBinding binding = this.timerFragment.binding;
        if (binding != null) {
            this.timerFragment.cancelCountdown();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        FragmentLayoutBinding binding = this.timerFragment.binding;
        if (binding != null) {
            NSImageButton timeLeftButton = (NSImageButton) binding.scoutTokens;
            String label = this.timerFragment.getString(R.string.timeLeft);
            // Minutes and seconds are remainders after whole hours and minutes, and hours are not
            // capped. Example: 3,725,000 ms gives 1, 2 and 5, shown as 01:02:05.
            Object[] args = {Long.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))};
            timeLeftButton.setText(label + " " + String.format("%02d:%02d:%02d", Arrays.copyOf(args, 3)));
        }
    }
}
