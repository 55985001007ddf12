/*
 * Each risk grade carries a string resource and a colour resource, so Score2Model's result maps
 * directly to its display text and colour.
 */
package ru.torlenia.models.calc.model

import ru.torlenia.R

enum class Score2Risk(val testRes: Int, val colorRes: Int) {
    
    Low(R.string.calc_result_msg_score_low, R.color.calc_score_2_green),
    
    Moderate(R.string.calc_result_msg_score_high, R.color.calc_score_2_yellow),
    
    High(R.string.calc_result_msg_score_very_high, R.color.calc_score_2_red);
    
}
