/*
 * Holds calculate's answer as plain indices: the weight ordinal as dosage, enum ordinals for most
 * fields, and addition indices.
 */
package ru.torlenia.models.calc.model

data class PolisorbResult(val dosage: Int,
                          val application: Int,
                          val applicationAdditionIndex: Int,
                          val feature: Int,
                          val featureAdditionIndex: Int?,
                          val count: Int,
                          val duration: Int,
                          val canCount: Int)
