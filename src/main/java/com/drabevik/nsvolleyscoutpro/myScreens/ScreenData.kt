package com.drabevik.nsvolleyscoutpro.myScreens

import android.graphics.Color
import android.os.Bundle
import app.pdf.coroutines.OfflineAwareActivity
import app.purchase.TabSelectionListener
import app.scout.StatsFragment
import app.scout.StatsVideoFragment
import app.scout.adapters.MatchPagerAdapter
import callbacks.IntegerCallback
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.databinding.ActivityScreen1Binding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The detailed statistics of one skill of the active match, for a team or for one of its players:
 * the trajectories page (StatsFragment) and the video page (StatsVideoFragment). Opened through
 * MatchFormatter.createStatsIntent, whose extras extra_id_player, extra_id_team and extra_type
 * become the trajectories page's arguments.
 *
 * The pages report to their host as an IntegerCallback: 8 and 9 when a finger goes down on and
 * up from the chart (paging stops meanwhile, so a drag moves the chart and not the page), -3 when
 * the trajectories page has drawn a new set of points (the video page reloads them), -2 when the
 * video page has its list (the loading panel goes away).
 */
class ScreenData : OfflineAwareActivity(), IntegerCallback {
    lateinit var binding: ActivityScreen1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScreen1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Unselected tabs light gray, the selected one white.
        binding.tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE)
        // Page 0 is the trajectories page and page 1 the video page, which getVideoFragment finds
        // by the pager's tag "f1".
        val adapter = MatchPagerAdapter(this).apply {
            addFragment(
                StatsFragment().apply { arguments = intent.extras ?: Bundle() },
                resources.getString(R.string.trajectories)
            )
            addFragment(StatsVideoFragment(), resources.getString(R.string.video))
        }
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabSelectionListener(adapter, 2)).attach()
        // The screen always opens on the trajectories page.
        binding.viewPager.setCurrentItem(0)
    }

    override fun onResult(value: Int?) {
        when (value) {
            8 -> binding.viewPager.isUserInputEnabled = false
            9 -> binding.viewPager.isUserInputEnabled = true
            -3 -> getVideoFragment()?.let { if (it.binding != null) StatsVideoFragment.startLoading(it) }
        }
    }

    /**
     * Null until the video page has been created; the safe cast also gives null for any other
     * fragment under that tag.
     */
    fun getVideoFragment(): StatsVideoFragment? =
        supportFragmentManager.findFragmentByTag("f1") as? StatsVideoFragment
}
