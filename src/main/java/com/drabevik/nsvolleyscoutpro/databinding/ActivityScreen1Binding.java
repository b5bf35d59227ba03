/*
 * Inflates or wraps the screen's layout and keeps its three child views, with the root, in final
 * fields. Both inflate overloads end in bind, which casts the top view to ConstraintLayout and
 * looks each child up by id through find. A layout lacking any of the ids therefore fails at
 * binding time rather than when the view is first used.
 */
package com.drabevik.nsvolleyscoutpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevik.nsvolleyscoutpro.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of layout/activity_screen1.xml that Screen1, Screen2, Screen2b and Screen3 use: tabs,
 * pager and the loading panel.
 */
public final class ActivityScreen1Binding {
    public final ConstraintLayout root;

    public final ConstraintLayout loadingScreen1;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public ActivityScreen1Binding(ConstraintLayout root, ConstraintLayout loadingScreen1,
            TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.loadingScreen1 = loadingScreen1;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ActivityScreen1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated detached (false) and only added by hand afterwards, so
     * attachToParent true needs a non-null parent; the one-argument overload passes null and
     * false.
     */
    public static ActivityScreen1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_screen1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    public static ActivityScreen1Binding bind(View view) {
        return new ActivityScreen1Binding(
                (ConstraintLayout) view,
                find(view, R.id.loadingScreen1),
                find(view, R.id.tabLayout),
                find(view, R.id.viewPager));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // Null only when no view under root carries the id.
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
