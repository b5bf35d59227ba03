package app.scout.adapters;

import androidx.fragment.app.o_2;
import androidx.fragment.app.r_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import d3.k_2;

import java.util.ArrayList;

/**
 * Pager over fragments added in order; each title shares its fragment's index.
 */
public final class MatchPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<o_2> fragments;

    public final ArrayList<String> titles;

    public MatchPagerAdapter(r_2 host) {
        super(host);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    /**
     * Fragment and title are appended together so both lists stay the same length and aligned.
     */
    public final void addFragment(o_2 fragment, String str) {
        k_2.i(str, "titolo");
        this.fragments.add(fragment);
        this.titles.add(str);
    }
}
