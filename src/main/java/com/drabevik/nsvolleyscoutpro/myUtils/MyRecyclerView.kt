package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The point history strip of the scout, replay and video screens: a RecyclerView declared in
 * their layouts, which set its layout manager and PointAdapter from code.
 */
class MyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
