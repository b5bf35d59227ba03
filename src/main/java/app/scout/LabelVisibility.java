/*
 * Sets a text view's visibility, then returns the fragment's player label at the given index.
 */
package app.scout;

import androidx.appcompat.widget.AppCompatTextView;

public final class LabelVisibility {
    public static Object apply(AppCompatTextView view, int visibility, TeamTwoSettingsFragment fragment, int index) {
        view.setVisibility(visibility);
        return fragment.getPlayerLabels().get(index);
    }
}
