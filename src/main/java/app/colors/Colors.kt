package app.colors

import utils.CoroutineUtils

/** The colour of a colour resource. */
fun colorFromRes(colorRes: Int): Int = CoroutineUtils.getColor(colorRes)
