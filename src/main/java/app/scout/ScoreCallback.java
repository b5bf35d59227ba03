/*
 * Integer callback that toggles ScoutFragment2's overlay: 1 shows the overlay and scoutExtra1, any
 * other value hides only the overlay, and null is ignored.
 */
package app.scout;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentBindingHolder;
import callbacks.IntegerCallback;

public final class ScoreCallback implements IntegerCallback {
  public final ScoutFragment2 this$0;

  public ScoreCallback(ScoutFragment2 screen) {
    this.this$0 = screen;
  }

  @Override
  public void onResult(Integer number) {
    if (number != null) {
      int intValue = number.intValue();
      ScoutFragment2 scoutFragment = this.this$0;
      if (intValue == 1) {
        // The binding must be set when the result arrives, or checkNotNull throws.
        FragmentBindingHolder b = scoutFragment.binding;
        Intrinsics.checkNotNull(b);
        b.overlayView.setVisibility(View.VISIBLE);
        FragmentBindingHolder b2 = scoutFragment.binding;
        Intrinsics.checkNotNull(b2);
        b2.scoutExtra1.setVisibility(View.VISIBLE);
      } else {
        // scoutExtra1 is left as it was on this path.
        FragmentBindingHolder b2 = scoutFragment.binding;
        Intrinsics.checkNotNull(b2);
        b2.overlayView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
