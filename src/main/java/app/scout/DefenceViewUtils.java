package app.scout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Helpers for the court text views of the defence setup screen.
 */
public final class DefenceViewUtils {

    /**
     * Sets the visibility of a court text and returns the court text at {@code nextIndex}.
     */
    public static Object setVisibilityAndGet(AppCompatTextView tv, int visibility,
            SetupTeam1Fragment fragment, int nextIndex) {
        // This hides or shows one view but returns a different one, chosen by nextIndex, which
        // must be a valid list index.
        tv.setVisibility(visibility);
        return fragment.getCourtTexts().get(nextIndex);
    }
}
