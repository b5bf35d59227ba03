/*
 * Holds a named set of six integer weights, value5 down to value0, plus a type code, mapped
 * through Firebase Realtime Database. Firebase uses the no-arg constructor when reading data back,
 * so stored values are kept as they are. The two secondary constructors instead fill the weights
 * from a preset chosen by type. Their preset tables are identical and differ only in where nome
 * comes from.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class SettingScout(
    var nome: String = "Default ",
    var type: Int = 0,
    var value5: Int = 100,
    var value4: Int = 80,
    var value3: Int = 60,
    var value2: Int = 40,
    var value1: Int = 20,
    var value0: Int = 0
) {
    /**
     * Types 0 to 5 each pick a preset in which value5 is 100 and value0 is 0. Any other type keeps
     * the primary defaults 100, 80, 60, 40, 20, 0, which equal preset 2.
     */
    constructor (type:Int): this() {
        // secondo la scolta cambiamo i valori di default
        nome = "Default "
        this.type = type
        when(type) {
            0 -> {
                this.value5 = 100
                this.value4 = 70
                this.value3 = 50
                // The middle weights need not fall in order: here value2 (80) is above value3
                // (50).
                this.value2 = 80
                this.value1 = 40
                this.value0 = 0
            }
            // Presets 1 and 5 hold the same numbers.
            1 -> {
                this.value5 = 100
                this.value4 = 80
                this.value3 = 50
                this.value2 = 10
                this.value1 = 20
                this.value0 = 0
            }
            2 -> {
                this.value5 = 100
                this.value4 = 80
                this.value3 = 60
                this.value2 = 40
                this.value1 = 20
                this.value0 = 0
            }
            // Example: SettingScout(3) gives 100, 70, 20, 50, 30, 0 from value5 down to value0.
            3 -> {
                this.value5 = 100
                this.value4 = 70
                this.value3 = 20
                this.value2 = 50
                this.value1 = 30
                this.value0 = 0
            }
            4 -> {
                this.value5 = 100
                this.value4 = 60
                this.value3 = 30
                this.value2 = 50
                this.value1 = 40
                this.value0 = 0
            }
            5 -> {
                this.value5 = 100
                this.value4 = 80
                this.value3 = 50
                this.value2 = 10
                this.value1 = 20
                this.value0 = 0
            }
        }
    }
    /**
     * Uses the same presets as the one-argument constructor, with nome taken from name instead of
     * the fixed default, so changing a preset means editing both tables.
     */
    constructor (type:Int, name: String) : this() {
        // secondo la scolta cambiamo i valori di default
        nome = name
        this.type = type
        when(type) {
            0 -> {
                this.value5 = 100
                this.value4 = 70
                this.value3 = 50
                this.value2 = 80
                this.value1 = 40
                this.value0 = 0
            }
            1 -> {
                this.value5 = 100
                this.value4 = 80
                this.value3 = 50
                this.value2 = 10
                this.value1 = 20
                this.value0 = 0
            }
            2 -> {
                this.value5 = 100
                this.value4 = 80
                this.value3 = 60
                this.value2 = 40
                this.value1 = 20
                this.value0 = 0
            }
            3 -> {
                this.value5 = 100
                this.value4 = 70
                this.value3 = 20
                this.value2 = 50
                this.value1 = 30
                this.value0 = 0
            }
            4 -> {
                this.value5 = 100
                this.value4 = 60
                this.value3 = 30
                this.value2 = 50
                this.value1 = 40
                this.value0 = 0
            }
            5 -> {
                this.value5 = 100
                this.value4 = 80
                this.value3 = 50
                this.value2 = 10
                this.value1 = 20
                this.value0 = 0
            }
        }
    }

    /**
     * Lists all eight properties in declaration order.
     */
    override fun toString(): String {
        return "SettingScout{nome=$nome, type=$type, value5=$value5, value4=$value4, value3=$value3" +
                ", value2=$value2, value1=$value1, value0=$value0}"
    }

}
