/*
 * Defines a fixed decision tree for a survey calculator that leads through questions to one of
 * nine result nodes, each showing a drawable. Nodes are linked only by integer ids. Each answer's
 * third argument is the id of the next node. Question ids are offsets from QUESTION_PREFIX_ID, and
 * result ids are the small constants below. processNode wraps a reached ResultNode in a
 * GedeonResultNode that carries a layout and the chosen answer's warning. Parcel support goes
 * through CREATOR and the protected Parcel constructor, and both hand off to the superclass.
 */
package ru.torlenia.models.calc.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ru.torlenia.R
import ru.torlenia.models.calc.model.surveycalc.Answer
import ru.torlenia.models.calc.model.surveycalc.GedeonAnswer
import ru.torlenia.models.calc.model.surveycalc.GedeonResultNode
import ru.torlenia.models.calc.model.surveycalc.GedeonWarning
import ru.torlenia.models.calc.model.surveycalc.Node
import ru.torlenia.models.calc.model.surveycalc.QuestionNode
import ru.torlenia.models.calc.model.surveycalc.ResultNode
import ru.torlenia.models.calc.model.surveycalc.WarningColor

class GedeonCalcModel : SurveyCalcModel {

    constructor(context: Context) : super(context)

    companion object {
        // Question ids start here, so they stay apart from the result ids 1 to 9. For example,
        // getQuestionId(3) gives 11114.
        private const val QUESTION_PREFIX_ID = 11111
        // Each result id below must match the id of one ResultNode added at the end of getNodes,
        // because answers point to results only by these numbers.
        private const val DIMIA_ID = 1
        private const val SILUET_ID = 2
        private const val MIDIANA_ID = 3
        private const val BELARA_ID = 4
        private const val LINDINET_20_ID = 5
        private const val LINDINET_30_ID = 6
        private const val LACTINET_ID = 7
        private const val ESTERETTA_ID = 8
        private const val EVRA_ID = 9

        // The Parcelable mechanism reads CREATOR as a static field, which @JvmField provides. Both
        // members only call the Parcel constructor or allocate an array.
        @JvmField
        val CREATOR = object : Parcelable.Creator<GedeonCalcModel> {
            override fun createFromParcel(source: Parcel) = GedeonCalcModel(source)
            override fun newArray(size: Int) = arrayOfNulls<GedeonCalcModel>(size)
        }
    }

    /**
     * Index 0 is the root question, with id 11111. Indices 1 to 8 give the follow-up questions.
     */
    private fun getQuestionId(index: Int) = index + QUESTION_PREFIX_ID

    /**
     * Builds a new list on each call and resolves strings through getString at that moment.
     * Questions 0 to 8 are added first, then the nine results.
     */
    override fun getNodes(): List<Node> {
        val nodes = mutableListOf<Node>()
        // The root question forks into two branches. Its first answer leads to question 1 and its
        // second to question 2.
        val answers_0 = mutableListOf<GedeonAnswer>()
        answers_0.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy), "", getQuestionId(1)))
        answers_0.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing), "", getQuestionId(2)))
        nodes.add(QuestionNode(getQuestionId(0), null, answers_0))

        // Each answer of question 1 jumps straight to a result and carries a coloured
        // GedeonWarning. Four answers reach ESTERETTA_ID, each with its own warning text, and the
        // last two answers share the Lactinet warning.
        val answers_1 = mutableListOf<GedeonAnswer>()
        answers_1.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_planned_for_young), getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_planned_for_young), ESTERETTA_ID, GedeonWarning(R.string.calc_gedeon_result_esteretta_planned, WarningColor.PURPLE)))
        answers_1.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_later), getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_later), ESTERETTA_ID, GedeonWarning(R.string.calc_gedeon_result_esteretta_later, WarningColor.PURPLE)))
        answers_1.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_middle_age), getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_middle_age), ESTERETTA_ID, GedeonWarning(R.string.calc_gedeon_result_esteretta_middle_age, WarningColor.PURPLE)))
        answers_1.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_modern), getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_modern), ESTERETTA_ID, GedeonWarning(R.string.calc_gedeon_result_esteretta_modern, WarningColor.PURPLE)))
        answers_1.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_not_pils), getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_not_pils), EVRA_ID, GedeonWarning(R.string.calc_gedeon_result_evra, WarningColor.BLUE)))
        answers_1.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_breasting), getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_breasting), LACTINET_ID, GedeonWarning(R.string.calc_gedeon_result_laktinet, WarningColor.PINK)))
        answers_1.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_smoking), getString(R.string.calc_gedeon_flow_contraception_block_pregnancy_smoking), LACTINET_ID, GedeonWarning(R.string.calc_gedeon_result_laktinet, WarningColor.PINK)))
        nodes.add(QuestionNode(getQuestionId(1), null, answers_1))

        // Question 2 mixes direct results with follow-ups. Its answers lead to questions 3, 4, 5
        // and 7 or to a result id, and none of them passes a warning.
        val answers_2 = mutableListOf<GedeonAnswer>()
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_dermatopathies), getString(R.string.calc_gedeon_flow_contraception_healing_dermatopathies), getQuestionId(3)))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_menstrual_migraine), getString(R.string.calc_gedeon_flow_contraception_healing_menstrual_migraine), LACTINET_ID))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_functional_ovarian_cyst), getString(R.string.calc_gedeon_flow_contraception_healing_functional_ovarian_cyst), DIMIA_ID))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_pms), getString(R.string.calc_gedeon_flow_contraception_healing_pms), getQuestionId(4)))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_monitoring_state_endometrium), getString(R.string.calc_gedeon_flow_contraception_healing_monitoring_state_endometrium), getQuestionId(5)))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_endometriosis), getString(R.string.calc_gedeon_flow_contraception_healing_endometriosis), getQuestionId(7)))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_abnormal_uterine_bleeding), getString(R.string.calc_gedeon_flow_contraception_healing_abnormal_uterine_bleeding), BELARA_ID))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_polycystic_ovary_syndrome), getString(R.string.calc_gedeon_flow_contraception_healing_polycystic_ovary_syndrome), BELARA_ID))
        answers_2.add(GedeonAnswer(getString(R.string.calc_gedeon_flow_contraception_healing_rehabilitation_after_an_abortion), getString(R.string.calc_gedeon_flow_contraception_healing_rehabilitation_after_an_abortion), SILUET_ID))
        nodes.add(QuestionNode(getQuestionId(2), null, answers_2))

        // Questions 3 and 4 both use the age-select title and share the "before 25" answer leading
        // to DIMIA_ID. The second answer reaches BELARA_ID here and MIDIANA_ID in question 4.
        val answers_3 = mutableListOf<GedeonAnswer>()
        answers_3.add(GedeonAnswer(getString(R.string.calc_gedeon_age_25_before), null, DIMIA_ID))
        answers_3.add(GedeonAnswer(getString(R.string.calc_gedeon_age_25_after), null, BELARA_ID))
        nodes.add(QuestionNode(getQuestionId(3), R.string.calc_gedeon_question_age_select, answers_3))

        val answers_4 = mutableListOf<GedeonAnswer>()
        answers_4.add(GedeonAnswer(getString(R.string.calc_gedeon_age_25_before), null, DIMIA_ID))
        answers_4.add(GedeonAnswer(getString(R.string.calc_gedeon_age_25_34), null, MIDIANA_ID))
        nodes.add(QuestionNode(getQuestionId(4), R.string.calc_gedeon_question_age_select, answers_4))

        // Questions 5 to 8 each have a single answer. They form two chains: 5 leads to 6 and then
        // to LINDINET_30_ID, and 7 leads to 8 and then to SILUET_ID.
        val answers_5 = mutableListOf<GedeonAnswer>()
        answers_5.add(GedeonAnswer(getString(R.string.calc_gedeon_prevention_of_endometrial_hyperplasia), "", getQuestionId(6)))
        nodes.add(QuestionNode(getQuestionId(5), null, answers_5))

        val answers_6 = mutableListOf<GedeonAnswer>()
        answers_6.add(GedeonAnswer(getString(R.string.calc_gedeon_no_pregnancy_plan), null, LINDINET_30_ID))
        nodes.add(QuestionNode(getQuestionId(6), null, answers_6))

        val answers_7 = mutableListOf<GedeonAnswer>()
        answers_7.add(GedeonAnswer(getString(R.string.calc_gedeon_prevention_of_symptoms), "", getQuestionId(8)))
        nodes.add(QuestionNode(getQuestionId(7), null, answers_7))

        val answers_8 = mutableListOf<GedeonAnswer>()
        answers_8.add(GedeonAnswer(getString(R.string.calc_gedeon_no_pregnancy_plan), null, SILUET_ID))
        nodes.add(QuestionNode(getQuestionId(8), null, answers_8))

        // Result nodes carry only an id and a drawable, and their third argument is empty. Any
        // constant without a matching entry here would leave answers pointing nowhere.
        nodes.add(ResultNode(DIMIA_ID, R.drawable.img_gedeon_dimia, ""))
        nodes.add(ResultNode(SILUET_ID, R.drawable.img_gedeon_siluet, ""))
        nodes.add(ResultNode(MIDIANA_ID, R.drawable.img_gedeon_midiana, ""))
        nodes.add(ResultNode(BELARA_ID, R.drawable.img_gedeon_belara, ""))
        nodes.add(ResultNode(LINDINET_20_ID, R.drawable.img_gedeon_lindinet_20, ""))
        nodes.add(ResultNode(LINDINET_30_ID, R.drawable.img_gedeon_lindinet_30, ""))
        nodes.add(ResultNode(LACTINET_ID, R.drawable.img_gedeon_lactinet, ""))
        nodes.add(ResultNode(ESTERETTA_ID, R.drawable.image_gedeon_esteretta, ""))
        nodes.add(ResultNode(EVRA_ID, R.drawable.image_gedeon_evra, ""))
        return nodes
    }

    /**
     * For example, picking the breastfeeding answer on question 1 reaches the LACTINET_ID
     * ResultNode, which is wrapped with the standard result layout and the pink warning. Only
     * ESTERETTA_ID gets its own layout. Question nodes, and answers that are not GedeonAnswer, go
     * to the superclass.
     */
    override fun processNode(answer: Answer, node: Node?): Node? =
            if (node is ResultNode && answer is GedeonAnswer) {
                GedeonResultNode(node, if (node.id == ESTERETTA_ID) R.layout.calc_gedeon_result_view_esteretta else R.layout.calc_gedeon_result_view, answer.gedeonWarning)
            } else {
                super.processNode(answer, node)
            }


    /**
     * Declares no state of its own, so restoring from a Parcel is left entirely to the superclass.
     */
    protected constructor(`in`: Parcel) : super(`in`)
}
