package utils

import kotlin.math.pow

/** Rounds half up to the given number of decimal places. */
fun Double.round(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    return kotlin.math.round(this * factor) / factor
}

fun Float.round(decimals: Int): Float = toDouble().round(decimals).toFloat()
