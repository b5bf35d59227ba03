package callbacks;

import android.widget.CheckBox;

/**
 * Told when the check box of a set is toggled.
 */
public interface SetSelectListener {
    /**
     * The check box is passed so that its checked state can be read.
     */
    void onSelect(CheckBox checkBox, int position);
}
