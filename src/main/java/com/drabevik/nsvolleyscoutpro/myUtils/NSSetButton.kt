package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevik.nsvolleyscoutpro.R

/**
 * Set score widget: two point counters plus a set number and title, all sized from one textSize
 * attribute.
 */
class NSSetButton : LinearLayout {
    //--------------------------------------------------------------------------------------------------------------
    // VARIABILI PRINCIPALI
    private lateinit var points1View: TextView
    private lateinit var points2View: TextView
    //--------------------------------------------------------------------------------------------------------------
    // VARIABILI PER POTER USARE LE VIEW MODIFICANDO I PUNTI
    var punti1: Int
        get() = points1View.text.toString().toInt()
        set(punti) {
            points1View.text = punti.toString()
        }
    var punti2: Int
        get() = points2View.text.toString().toInt()
        set(punti) {
            points2View.text = punti.toString()
        }
    //--------------------------------------------------------------------------------------------------------------
    // COSTRUTTORE
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        //recupero gli attributi passati nel file layout
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.NSSetButton, 0, 0)
        val indexP1 = a.getString(0)
        val indexP2 = a.getString(1)
        val indexSN = a.getString(2)
        // Half the layout textSize, in pixels, with 6 as the default: 40 px gives 20 for the
        // points, 30 for the set number and 10 for the title.
        val ts = a.getDimensionPixelSize(3, 6) / 2 //agendo sul textSize della cifra centrale
        //rilascio degli attributi appena recuperati
        a.recycle()
        //gonfio il layout
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.ns_set_button, this, true)
        //imposto i valori nelle variabili
        points1View = rootView.findViewById(R.id.ns_set_bt_punti1)
        // The sizes are applied in pixels, so the pixel figure is not scaled again by the
        // device density or font scale.
        points1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts.toFloat())
        points2View = rootView.findViewById(R.id.ns_set_bt_punti2)
        points2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts.toFloat())
        val numSet  = rootView.findViewById<TextView>(R.id.ns_set_bt_setNum)
        numSet.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts * 1.5f)
        val titleSet= rootView.findViewById<TextView>(R.id.ns_set_bt_setTitle)
        titleSet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ts/2).toFloat())
        //imposto i testi mappati sulle proprietà
        points1View.text = indexP1
        points2View.text = indexP2
        numSet.text = indexSN
    }
}
