/*
 * Rounding helpers that FraxModel uses to snap T-scores to 0.5 steps and ages or BMI to multiples
 * of 5.
 */
@file:JvmName("FraxModelKt")

package ru.torlenia.models.calc.model

import kotlin.math.round

fun Double.round05() = round(this / 0.5) * 0.5

fun Int.round5() = round(this / 5.0) * 5
