/*
 * Holds rows of single-character defence values: updateDefencePlayer overwrites the character at
 * index n of row f, and getDefencePlayer reads it back as a one-character string.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep

@Keep
data class Defence(
    var defenceList: ArrayList<String> = ArrayList()
){
    fun updateDefencePlayer(value: Int, f: Int, n: Int){
        val v : String = value.toString()
        val sb = StringBuilder(defenceList[f])
        // Only the first character of the number is stored, so 12 stores '1' and -3 stores '-'.
        sb.setCharAt(n, v[0])
        defenceList[f] = sb.toString()
    }
    fun getDefencePlayer(attacco: Int, n: Int): String{
        val st = defenceList[attacco]
        return st.substring(n, n+1)
    }
    override fun toString(): String {
        return "Defence{" +
                "defenceList=" + defenceList +
                '}'
    }
}
