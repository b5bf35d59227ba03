/*
 * Backs a ViewPager2 with two parallel lists, one of fragments and one of titles. The page count
 * is the size of the fragment list. createFragment returns the stored fragment at that index, and
 * the title at the same index labels that page.
 */
package app.scout.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MatchPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<Fragment> fragments;

    public final ArrayList<String> titles;

    public MatchPagerAdapter(FragmentActivity host) {
        super(host);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    /**
     * The title must be non-null, and both lists grow together so they always stay the same
     * length.
     */
    public final void addFragment(Fragment fragment, String str) {
        Intrinsics.checkNotNullParameter(str, "titolo");
        this.fragments.add(fragment);
        this.titles.add(str);
    }
}
