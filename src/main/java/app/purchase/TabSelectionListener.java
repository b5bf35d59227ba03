/*
 * Labels each tab of a TabLayoutMediator with the title stored at the same position in the pager
 * adapter's titles.
 */
package app.purchase;

import app.scout.adapters.MatchPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectionListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final int tabIndex;

    public final MatchPagerAdapter owner;
    
    public TabSelectionListener(MatchPagerAdapter owner, int tabIndex) {
        this.tabIndex = tabIndex;
        // The switch has only a default case, so owner is assigned for every tabIndex;
        // onConfigureTab never reads tabIndex.
        switch (tabIndex) {
            default:
                this.owner = owner;
        }
    }

    /**
     * Each tab shows the title added with its fragment.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.owner.titles.get(position));
    }
}
