package com.drabevik.nsvolleyscoutpro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.firebase.MainController
import app.scout.SetupTeam1Fragment
import app.scout.TeamTwoSettingsFragment
import app.scout.adapters.MatchPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Defence positions of the match being scouted (opened from the scout tab's setting button): one
 * tab per team, each editing the active rotation's defence (SetupTeam1Fragment for team 1,
 * TeamTwoSettingsFragment for team 2).
 */
class ScreenTeamPositionSettings : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_position_settings)
        val adapter = MatchPagerAdapter(this)
        // Page order sets which team each tab edits: page 0 is team 1 and page 1 is team 2, and
        // the tab titles follow this order.
        adapter.addFragment(SetupTeam1Fragment(), MainController.activeMatch.team1.nomeSquadra)
        adapter.addFragment(TeamTwoSettingsFragment(), MainController.activeMatch.team2.nomeSquadra)
        val pager = findViewById<ViewPager2>(R.id.settingsPager)
        pager.adapter = adapter
        // The pager's adapter must be set before attach, or TabLayoutMediator throws
        // IllegalStateException.
        TabLayoutMediator(findViewById<TabLayout>(R.id.settingsTabs), pager) { tab, position ->
            tab.text = adapter.titles[position]
        }.attach()
    }
}
