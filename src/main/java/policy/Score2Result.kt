package policy

import ru.torlenia.models.calc.model.Score2Risk

/**
 * SCORE2 result: the table score, its risk band, and whether the footer is shown.
 */
data class Score2Result(val score: Int, val risk: Score2Risk, val isFooterVisible: Boolean)
