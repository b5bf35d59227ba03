/*
 * Holds an ordered list of weight sets; the no-arg form starts empty, while the name form builds
 * one set per preset type.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep

@Keep
data class SettingScoutList(
    var data: ArrayList<SettingScout> = ArrayList()
) {
    constructor(name: String) : this() {
        // The index equals the type, from 0 to 5.
        this.data = arrayListOf(
            SettingScout(0, name), // 0
            SettingScout(1, name), // 1
            SettingScout(2, name), // 2
            SettingScout(3, name), // 3
            SettingScout(4, name), // 4
            SettingScout(5, name) // 5
        )
    }
}
