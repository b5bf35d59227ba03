/*
 * Builds a button whose mode is fixed in the constructor by the onlyText attribute: a top icon
 * (static drawable, or a Lottie asset when an animation file is named) above auto-sized text, or
 * one text view with the drawable at its start. iconSize drives both text size and
 * compoundIconSize. setText and applyTint update both modes' views, while setIconResource reads
 * view visibility to tell which mode is active.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.drabevik.nsvolleyscoutpro.R
import app.pdf.coroutines.SetDrawableRunnable

class NSImageButton : LinearLayout {
    //--------------------------------------------------------------------------------------------------------------
    // VARIABILI PRINCIPALI
    private lateinit var topIconView: ImageView
    private lateinit var animatedIconView: LottieAnimationView
    private lateinit var primaryTextView: AppCompatTextView
    lateinit var secondaryTextView: TextView
    private var iconSize: Float = 16f
    /**
     * Compound icon side in pixels: iconSize times 3 with a list arrow, else times 1.5, truncated;
     * for iconSize 20 that is 60 or 30.
     */
    @JvmField val compoundIconSize: Int
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.NSImageButton, 0, 0)
        val buttonText = typedArray.getString(1)
        val buttonDrawable = typedArray.getDrawable(2)
        val onlyText = typedArray.getBoolean(5, true)
        val listArrow = typedArray.getBoolean(4, false)
        // Dimension attributes come back in pixels, so the 16 fallback is taken as pixels too.
        iconSize = typedArray.getDimension(6, 16f)
        val padding = typedArray.getDimension(3, 0f)
        val animationFile = typedArray.getString(0) ?: ""
        typedArray.recycle()

        // Here you can use the attribute values
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.ns_icon_button, this, true)
        topIconView = rootView.findViewById(R.id.topIcon)
        animatedIconView = rootView.findViewById(R.id.animatedIcon)
        primaryTextView = rootView.findViewById(R.id.buttonText)
        secondaryTextView = rootView.findViewById(R.id.buttonText2)
        compoundIconSize = if(listArrow) (iconSize*3).toInt() else (iconSize*1.5).toInt()

        if (onlyText) {
            secondaryTextView.visibility = View.GONE
            primaryTextView.visibility = View.VISIBLE
            if (animationFile.isEmpty()) {
                topIconView.visibility = View.VISIBLE
                animatedIconView.visibility = View.GONE
                val paddingInt = padding.toInt()
                topIconView.setPadding(paddingInt, paddingInt, paddingInt, paddingInt)
                topIconView.setImageDrawable(buttonDrawable)
                if (listArrow) {
                    // With a list arrow any image tint is cleared so the drawable keeps its own
                    // colors.
                    topIconView.imageTintList = null
                }
            } else {
                topIconView.visibility = View.GONE
                animatedIconView.visibility = View.VISIBLE
                animatedIconView.setAnimation("$animationFile.json")
            }
            primaryTextView.text = buttonText
            // Converts the pixel iconSize to sp with the system scaled density and passes it as
            // the auto-size maximum, above a 4 sp minimum with 1 sp steps; it is kept at least 5,
            // e.g. 48 px at 3.0 gives 16 sp.
            val autoSizeStepGranularity = (iconSize / Resources.getSystem().displayMetrics.scaledDensity).toInt().coerceAtLeast(4 + 1)
            primaryTextView.setAutoSizeTextTypeUniformWithConfiguration(4, autoSizeStepGranularity, 1, TypedValue.COMPLEX_UNIT_SP)
        } else {
            secondaryTextView.visibility = View.VISIBLE
            primaryTextView.visibility = View.GONE
            topIconView.visibility = View.GONE
            animatedIconView.visibility = View.GONE
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // the square compoundIconSize first.
            buttonDrawable?.setBounds(0, 0, compoundIconSize, compoundIconSize)
            secondaryTextView.setCompoundDrawables(buttonDrawable, null, null, null)
            if (!listArrow) {
                secondaryTextView.compoundDrawableTintList = ColorStateList.valueOf(ctx.getColor(R.color.colorBlack))
            }
            secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconSize / Resources.getSystem().displayMetrics.scaledDensity)
            secondaryTextView.text = buttonText
        }
    }
    /**
     * color is a color resource id resolved through the context; both icons are tinted whatever
     * the mode.
     */
    fun applyTint(color: Int) {
        secondaryTextView.compoundDrawableTintList = ColorStateList.valueOf(context.getColor(color))
        topIconView.setColorFilter(context.getColor(color))
    }
    /** [applyTint] under the name the stats video page's resume job calls. */
    fun setColorRes(color: Int) = applyTint(color)
    /**
     * Reads only the primary view, which the constructor fills only in text-only mode; in the
     * other mode it holds text only after setText.
     */
    fun getText(): CharSequence {return primaryTextView.text}
    fun setText(text: String) {
        primaryTextView.text = text
        secondaryTextView.text = text
    }
    /**
     * -1 removes the icon. In top-icon mode with no Lottie icon showing, the top image is swapped
     * or hidden at once; otherwise -1 clears the compound drawables and other ids are posted as a
     * SetDrawableRunnable to run later.
     */
    fun setIconResource(iconResId: Int) {
        when{
            primaryTextView.visibility == View.VISIBLE && animatedIconView.visibility != View.VISIBLE -> {
            if (iconResId == -1) {
                topIconView.visibility = View.GONE
            } else {
                topIconView.visibility = View.VISIBLE
                topIconView.setImageResource(iconResId)
            }
        }
            iconResId == -1 -> secondaryTextView.setCompoundDrawables(null, null, null, null)
            else -> secondaryTextView.post(SetDrawableRunnable(this, iconResId))
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0 // Puoi scegliere il valore di default che preferisci
    }
}
