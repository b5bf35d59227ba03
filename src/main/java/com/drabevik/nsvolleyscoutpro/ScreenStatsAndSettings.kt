package com.drabevik.nsvolleyscoutpro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.scout.SettingScoutFragment

/**
 * Scout-rating settings of the match being scouted (opened from the line-up tabs' stats button):
 * the values each grade counts for in the statistics, kept as named settings (SettingScoutFragment).
 */
class ScreenStatsAndSettings : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, SettingScoutFragment()).commit()
        }
    }
}
