// Stand-in for FancyButtons' FancyButton (com.github.medyo:fancybuttons, not served here): a button
// with a rounded, bordered background in a fill colour, a pressed colour and an optional icon. Its
// layout attributes (fb_*) are declared in src/main/res/values/attrs_fancybuttons.xml, so they
// live in the app's R.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.drabevik.nsvolleyscoutpro.R;

/**
 * Draws the button as a pair of rounded shapes, one for the pressed state and one for the rest,
 * filled with the pressed and fill colours and rebuilt whenever a colour changes. The icon goes on
 * one side as a compound drawable of a plain AppCompatButton, whereas the library's FancyButton is
 * a LinearLayout that lays out its own icon and text child views.
 */
public class FancyButton extends AppCompatButton {
    private static final int ICON_LEFT = 1;
    private static final int ICON_RIGHT = 2;
    private static final int ICON_TOP = 3;
    private static final int ICON_BOTTOM = 4;

    private int defaultColor = 0xFFE0E0E0;
    private int focusColor = 0xFFBDBDBD;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    private int radius;
    private int iconPosition = ICON_LEFT;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        int iconResource = 0;
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.FancyButton);
            try {
                defaultColor = values.getColor(R.styleable.FancyButton_fb_defaultColor, defaultColor);
                focusColor = values.getColor(R.styleable.FancyButton_fb_focusColor, defaultColor);
                borderColor = values.getColor(R.styleable.FancyButton_fb_borderColor, borderColor);
                borderWidth = values.getDimensionPixelSize(R.styleable.FancyButton_fb_borderWidth, 0);
                radius = values.getDimensionPixelSize(R.styleable.FancyButton_fb_radius, 0);
                iconPosition = values.getInt(R.styleable.FancyButton_fb_iconPosition, ICON_LEFT);
                iconResource = values.getResourceId(R.styleable.FancyButton_fb_iconResource, 0);
                if (values.hasValue(R.styleable.FancyButton_fb_textColor)) {
                    setTextColor(values.getColor(R.styleable.FancyButton_fb_textColor, Color.BLACK));
                }
                if (values.hasValue(R.styleable.FancyButton_fb_textSize)) {
                    setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                            values.getDimensionPixelSize(R.styleable.FancyButton_fb_textSize, 0));
                }
                String text = values.getString(R.styleable.FancyButton_fb_text);
                if (text != null) {
                    setText(text);
                }
            } finally {
                values.recycle();
            }
        }
        applyBackground();
        if (iconResource != 0) {
            setIconResource(iconResource);
        }
    }

    /** The fill colour; the pressed colour follows it unless the layout gave fb_focusColor. */
    @Override
    public void setBackgroundColor(int color) {
        if (focusColor == defaultColor) {
            focusColor = color;
        }
        defaultColor = color;
        applyBackground();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyBackground();
    }

    public void setIconResource(int resource) {
        Drawable icon = ContextCompat.getDrawable(getContext(), resource);
        setCompoundDrawablesRelativeWithIntrinsicBounds(
                iconPosition == ICON_LEFT ? icon : null,
                iconPosition == ICON_TOP ? icon : null,
                iconPosition == ICON_RIGHT ? icon : null,
                iconPosition == ICON_BOTTOM ? icon : null);
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(focusColor));
        states.addState(new int[0], shape(defaultColor));
        setBackground(states);
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setCornerRadius(radius);
        if (borderWidth > 0) {
            shape.setStroke(borderWidth, borderColor);
        }
        return shape;
    }
}
