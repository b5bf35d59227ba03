/*
 * Date picker callback shared by two screens, with type choosing the target: 0 for EditPlayer and
 * 1 for ScoutFragment. For EditPlayer it stores the picked day, the zero-based month and the year,
 * builds a dd/MM/year string and shows a formatted date in the bound date field. For ScoutFragment
 * it stores a one-based month, passes the date to MainController and shows MainController's date
 * string on the calendar button.
 */
package app.scout;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.Arrays;

import app.binding.EditPlayerViews;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.layout.FragmentLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
  public final int type;
  public final Object target;

  public DateSetListener(EditPlayer activity) {
    type = 0;
    target = activity;
  }

  public DateSetListener(ScoutFragment fragment) {
    type = 1;
    target = fragment;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    // Any type other than 0 falls through to the ScoutFragment branch.
    switch (type) {
      case 0: {
        EditPlayer editPlayer = (EditPlayer) target;
        Intrinsics.checkNotNullParameter(editPlayer, "this$0");
        editPlayer.day = dayOfMonth;
        editPlayer.month = month;
        editPlayer.year = year;
        String dayFormatted = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(editPlayer.day)}, 1));
        Intrinsics.checkNotNullExpressionValue(dayFormatted, "java.lang.String.format(format, *args)");
        // The month stays zero-based on the player but is shown one-based: day 7 with month index
        // 10 gives 07/11/ followed by the year.
        String monthFormatted = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(editPlayer.month + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(monthFormatted, "java.lang.String.format(format, *args)");
        editPlayer.dateString = dayFormatted + "/" + monthFormatted + "/" + editPlayer.year;
        EditPlayerViews views = editPlayer.binding;
        if (views != null) {
          views.dateField.setText(MatchFormatter.formatDate(editPlayer.day, editPlayer.month, editPlayer.year));
        } else {
          // Throws if the binding was never set.
          Intrinsics.throwUninitializedPropertyAccessException("b");
          throw null;
        }
      } break;
      default: {
        ScoutFragment fragment = (ScoutFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.day = dayOfMonth;
        // Unlike EditPlayer, the fragment stores the month already shifted to 1-12, and
        // MainController.setDate receives that shifted value.
        fragment.month = month + 1;
        fragment.year = year;
        MainController mainController = MainController.INSTANCE;
        mainController.setDate(dayOfMonth, fragment.month, year);
        FragmentLayoutBinding b = fragment.binding;
        Intrinsics.checkNotNull(b);
        ((NSImageButton) b.scoutCalendarBt).setText(mainController.getDateString());
      }
    }
  }
}
