/*
 * Builds the decision tree of a question-and-answer survey on top of SurveyCalcModel. getNodes
 * returns question nodes whose answers each point by id at the next question, a product result, a
 * two-product list result or a text result. Question ids are 11111 plus a page number, products
 * use small positive ids, text results negative ids, and the list results 21112 and 21113, so the
 * ranges do not overlap. The Parcel constructor and CREATOR let Android rebuild an instance from a
 * Parcel, and the superclass reads the data.
 */
package ru.torlenia.models.calc.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.surveycalc.Answer;
import ru.torlenia.models.calc.model.surveycalc.ListResultNode;
import ru.torlenia.models.calc.model.surveycalc.Node;
import ru.torlenia.models.calc.model.surveycalc.QuestionNode;
import ru.torlenia.models.calc.model.surveycalc.ResultNode;
import ru.torlenia.models.calc.model.surveycalc.nestlesurveycalc.TextResultNode;

public class NestleCalcModel extends SurveyCalcModel {
    public NestleCalcModel(Context context) {
        super(context);
    }

    private final int RESULT_PREFIX_ID = 11111;
    private final int LIST_RESULT_PREFIX_ID = 21111;

    /**
     * Negative ids keep the text results apart from the positive product and question ids.
     */
    private final int NEEDED_CONSULTATION_ID = -2;
    private final int CORRECTION_ACCORDING_TO_CAUSE_ID = -3;

    /**
     * These product ids double as answer targets, so they must stay distinct from each other and
     * from the question ids, which start at 11112.
     */
    private final int TRIPLE_COMFORT_ID = 1;
    private final int HYPOALERGENIC_1_ID = 2;
    private final int SOUR_MILK_1_ID = 3;
    private final int ANTIREFLUX_ID = 4;
    private final int LACTOSELESS_ID = 5;
    private final int NESTOGEN_1 = 6;
    private final int NESTOGEN_2 = 7;
    private final int NESTOGEN_COMFORT_PLUS = 10;
    private final int OPTIPRO_1_ID = 12;
    private final int SUPREME_ID = 13;
    private final int HYPOALERGENIC_2_ID = 14;
    private final int OPTIPRO_2_ID = 15;
    private final int SOUR_MILK_2_ID = 16;
    private final int ALFARE_AMINO_ID = 21;
    private final int NAN_EXPERTPRO_ID = 22;
    private final int NAN_GOAT_ID = 23;

    /**
     * Ids of the two list results, each pairing SUPREME_ID with one OPTIPRO stage; both are
     * reached from page 25.
     */
    private final int LIST_RESUTL_SUPREME_OPTIPRO1 = 21112;
    private final int LIST_RESUTL_SUPREME_OPTIPRO2 = 21113;

    /**
     * Turns a page number into a question id: page 12 becomes 11123, and the pages used here (1 to
     * 30) give 11112 to 11141.
     */
    private int getQuestionId(int pageId) {
        return RESULT_PREFIX_ID + pageId;
    }

    /**
     * Builds a new list on every call. Answer labels are fetched with getString, while question
     * texts are passed on as string resource ids. Every answer's target id matches exactly one
     * node built below.
     */
    @Override
    protected List<Node> getNodes() {
        List<Node> nodes = new ArrayList<>();

        // Page 1 is the first node added and branches to page 2, 5, 14 or 20. Example path: the
        // third answer goes to page 14, its third answer to page 17, yes there leads to page 18,
        // and the first age answer ends at SOUR_MILK_1_ID.
        List<Answer> index_1_answers = new ArrayList<>();
        // Each Answer takes a full label, a short label (null on some answers) and the id of the
        // node to go to next.
        index_1_answers.add(new Answer(getString(R.string.calc_nestle_answer_mix_needed_temp),
                getString(R.string.calc_nestle_short_answer_mix_needed_temp),
                getQuestionId(2)));
        index_1_answers.add(new Answer(getString(R.string.calc_nestle_answer_mix_needed_const),
                getString(R.string.calc_nestle_short_answer_mix_needed_const),
                getQuestionId(5)));
        index_1_answers.add(new Answer(getString(R.string.calc_nestle_answer_need_change_mix),
                getString(R.string.calc_nestle_short_answer_need_change_mix),
                getQuestionId(14)));
        index_1_answers.add(new Answer(getString(R.string.calc_nestle_answer_special_cases_choice),
                getString(R.string.calc_nestle_short_answer_special_cases_choice),
                getQuestionId(20)));
        nodes.add(new QuestionNode(getQuestionId(1),
                R.string.calc_nestle_question_mix_change_reason, index_1_answers));

        List<Answer> index_2_answers = new ArrayList<>();
        // Yes ends at TRIPLE_COMFORT_ID, and no continues to page 3.
        index_2_answers.add(new Answer(getString(R.string.common_yes), null, TRIPLE_COMFORT_ID));
        index_2_answers.add(new Answer(getString(R.string.common_no),
                getString(R.string.calc_nestle_short_answer_has_no_frp_signs),
                getQuestionId(3)));
        nodes.add(new QuestionNode(getQuestionId(2),
                R.string.calc_nestle_question_has_frp_signs, index_2_answers));

        // Page 3: yes leads to the age question on page 4, and no ends at SUPREME_ID.
        List<Answer> index_3_answers = new ArrayList<>();
        index_3_answers.add(new Answer(getString(R.string.common_yes),
                getString(R.string.calc_nestle_short_answer_has_allergy_development_risks),
                getQuestionId(4)));
        index_3_answers.add(new Answer(getString(R.string.common_no),
                getString(R.string.calc_nestle_short_answer_has_no_allergy_development_risks),
                SUPREME_ID));
        nodes.add(new QuestionNode(getQuestionId(3),
                R.string.calc_nestle_question_allergy_development_risks, index_3_answers));


        List<Answer> index_4_answers = new ArrayList<>();
        // Every age page pairs its two answers with a first-stage and a second-stage product id,
        // here HYPOALERGENIC_1_ID and HYPOALERGENIC_2_ID.
        index_4_answers.add(new Answer(getString(R.string.calc_nestle_answer_0_to_6_month), null, HYPOALERGENIC_1_ID));
        index_4_answers.add(new Answer(getString(R.string.calc_nestle_answer_6_to_12_month), null, HYPOALERGENIC_2_ID));
        nodes.add(new QuestionNode(
                getQuestionId(4), R.string.calc_nestle_question_child_age, index_4_answers));

        // Page 5 is reached from page 1 and from the last answer of page 14; yes goes to page 6,
        // no to page 10.
        List<Answer> index_5_answers = new ArrayList<>();
        index_5_answers.add(new Answer(getString(R.string.common_yes),
                getString(R.string.calc_nestle_short_answer_has_frp_signs),
                getQuestionId(6)));
        index_5_answers.add(new Answer(getString(R.string.common_no),
                getString(R.string.calc_nestle_short_answer_has_no_frp_signs),
                getQuestionId(10)));
        nodes.add(new QuestionNode(getQuestionId(5),
                R.string.calc_nestle_question_has_frp_signs, index_5_answers));

        List<Answer> index_6_answers = new ArrayList<>();
        // Yes ends at TRIPLE_COMFORT_ID and no at NESTOGEN_COMFORT_PLUS, the same two outcomes as
        // page 15.
        index_6_answers.add(new Answer(getString(R.string.common_yes), null, TRIPLE_COMFORT_ID));
        index_6_answers.add(new Answer(getString(R.string.common_no),
                getString(R.string.calc_nestle_short_answer_has_no_symptoms), NESTOGEN_COMFORT_PLUS));
        nodes.add(new QuestionNode(getQuestionId(6),
                R.string.calc_nestle_question_has_symptoms, index_6_answers));

        // Page 9 is reached only from the last answer of page 12. The list is not kept in
        // page-number order.
        List<Answer> index_9_answers = new ArrayList<>();
        index_9_answers.add(new Answer(getString(R.string.calc_nestle_answer_0_to_6_month), null, NESTOGEN_1));
        index_9_answers.add(new Answer(getString(R.string.calc_nestle_answer_6_to_12_month), null, NESTOGEN_2));
        nodes.add(new QuestionNode(
                getQuestionId(9), R.string.calc_nestle_question_child_age, index_9_answers));

        // Page 10: yes goes to age page 11, and no goes to page 12.
        List<Answer> index_10_answers = new ArrayList<>();
        index_10_answers.add(new Answer(getString(R.string.common_yes),
                getString(R.string.calc_nestle_short_answer_has_allergy_development_risks),
                getQuestionId(11)));
        index_10_answers.add(new Answer(getString(R.string.common_no),
                getString(R.string.calc_nestle_short_answer_has_no_allergy_development_risks),
                getQuestionId(12)));
        nodes.add(new QuestionNode(getQuestionId(10),
                R.string.calc_nestle_question_allergy_development_risks, index_10_answers));

        // Page 11 is also the target of yes on page 28, so both paths end at the same
        // HYPOALERGENIC pair.
        List<Answer> index_11_answers = new ArrayList<>();
        index_11_answers.add(new Answer(getString(R.string.calc_nestle_answer_0_to_6_month), null, HYPOALERGENIC_1_ID));
        index_11_answers.add(new Answer(getString(R.string.calc_nestle_answer_6_to_12_month), null, HYPOALERGENIC_2_ID));
        nodes.add(new QuestionNode(
                getQuestionId(11), R.string.calc_nestle_question_child_age, index_11_answers));

        // Page 12 has four outcomes: page 13, the text result CORRECTION_ACCORDING_TO_CAUSE_ID,
        // page 30 and page 9.
        List<Answer> index_12_answers = new ArrayList<>();
        index_12_answers.add(new Answer(getString(R.string.calc_nestle_answer_weight_gain_above_normal),
                getString(R.string.calc_nestle_short_answer_weight_gain_above_normal),
                getQuestionId(13)));
        // This answer ends at a text result rather than a product; its negative id matches the
        // TextResultNode added further down.
        index_12_answers.add(new Answer(getString(R.string.calc_nestle_answer_weight_gain_below_normal),
                null, CORRECTION_ACCORDING_TO_CAUSE_ID));
        index_12_answers.add(new Answer(getString(R.string.calc_nestle_answer_weight_gain_normal),
                null, getQuestionId(30)));
        index_12_answers.add(new Answer(getString(R.string.calc_nestle_answer_digestion_issues_prevention),
                null, getQuestionId(9)));
        nodes.add(new QuestionNode(getQuestionId(12),
                R.string.calc_nestle_question_weight_gain, index_12_answers));

        // Page 13 ends at OPTIPRO_1_ID or OPTIPRO_2_ID.
        List<Answer> index_13_answers = new ArrayList<>();
        index_13_answers.add(new Answer(getString(R.string.calc_nestle_answer_0_to_6_month), null, OPTIPRO_1_ID));
        index_13_answers.add(new Answer(getString(R.string.calc_nestle_answer_6_to_12_month), null, OPTIPRO_2_ID));
        nodes.add(new QuestionNode(getQuestionId(13),
                R.string.calc_nestle_question_child_age, index_13_answers));

        //Выбор типа молока
        List<Answer> index_30_answers = new ArrayList<>();
        // The first answer continues to age page 25, and the second ends at NAN_GOAT_ID.
        index_30_answers.add(new Answer(getString(R.string.calc_nestle_answer_cow_milk),
                getString(R.string.calc_nestle_short_answer_cow_milk),
                getQuestionId(25)));
        index_30_answers.add(new Answer(getString(R.string.calc_nestle_answer_goat_milk),
                getString(R.string.calc_nestle_short_answer_goat_milk),
                NAN_GOAT_ID));
        nodes.add(new QuestionNode(getQuestionId(30),
                R.string.calc_nestle_question_select_milk_type, index_30_answers));


        //Выбор возраста ребенка для ответов на результат по коровьему молоку
        List<Answer> index_25_answers = new ArrayList<>();
        // Both answers end at list results, whose nodes each hold two result nodes: SUPREME_ID
        // with OPTIPRO_1_ID, or SUPREME_ID with OPTIPRO_2_ID.
        index_25_answers.add(new Answer(getString(R.string.calc_nestle_answer_0_to_6_month), null, LIST_RESUTL_SUPREME_OPTIPRO1));
        index_25_answers.add(new Answer(getString(R.string.calc_nestle_answer_6_to_12_month), null, LIST_RESUTL_SUPREME_OPTIPRO2));
        nodes.add(new QuestionNode(getQuestionId(25),
                R.string.calc_nestle_question_child_age, index_25_answers));


        List<Answer> index_14_answers = new ArrayList<>();
        // The first answer jumps to page 20, the same case list reachable from page 1. The last
        // answer goes back to page 5.
        index_14_answers.add(new Answer(getString(R.string.calc_nestle_answer_severe_allergy_reaction),
                getString(R.string.calc_nestle_answer_severe_allergy_reaction), getQuestionId(20)));
        index_14_answers.add(new Answer(getString(R.string.calc_nestle_answer_digestion_issues),
                getString(R.string.calc_nestle_short_answer_digestion_issues),
                getQuestionId(15)));
        index_14_answers.add(new Answer(getString(R.string.calc_nestle_answer_constipation_tendency),
                getString(R.string.calc_nestle_short_answer_constipation_tendency),
                getQuestionId(17)));
        index_14_answers.add(new Answer(getString(R.string.calc_nestle_answer_child_does_not_eat_mix),
                getString(R.string.calc_nestle_short_answer_child_does_not_eat_mix),
                getQuestionId(5)));
        nodes.add(new QuestionNode(getQuestionId(14),
                R.string.calc_nestle_question_why_change_mix, index_14_answers));

        List<Answer> index_15_answers = new ArrayList<>();
        index_15_answers.add(new Answer(getString(R.string.common_yes), null, TRIPLE_COMFORT_ID));
        index_15_answers.add(new Answer(getString(R.string.common_no),
                getString(R.string.calc_nestle_short_answer_has_no_symptoms),
                NESTOGEN_COMFORT_PLUS));
        nodes.add(new QuestionNode(getQuestionId(15),
                R.string.calc_nestle_question_has_symptoms, index_15_answers));

        List<Answer> index_17_answers = new ArrayList<>();
        // Page 17: yes goes on to age page 18 for the SOUR_MILK results, and no ends at
        // NESTOGEN_COMFORT_PLUS.
        index_17_answers.add(new Answer(getString(R.string.common_yes),
                getString(R.string.calc_nestle_short_answer_has_symptoms),
                getQuestionId(18)));
        index_17_answers.add(new Answer(getString(R.string.common_no),
                getString(R.string.calc_nestle_short_answer_has_no_symptoms),
                NESTOGEN_COMFORT_PLUS));
        nodes.add(new QuestionNode(getQuestionId(17),
                R.string.calc_nestle_question_has_symptoms, index_17_answers));

        List<Answer> index_18_answers = new ArrayList<>();
        index_18_answers.add(new Answer(getString(R.string.calc_nestle_answer_0_to_6_month), null, SOUR_MILK_1_ID));
        index_18_answers.add(new Answer(getString(R.string.calc_nestle_answer_6_to_12_month), null, SOUR_MILK_2_ID));
        nodes.add(new QuestionNode(getQuestionId(18),
                R.string.calc_nestle_question_child_age, index_18_answers));

        // Page 20 is the widest branch. Two answers end directly at ANTIREFLUX_ID and
        // LACTOSELESS_ID, and the others lead to pages 21, 26 and 28.
        List<Answer> index_20_answers = new ArrayList<>();
        index_20_answers.add(new Answer(getString(R.string.calc_nestle_answer_child_has_or_had_severe_intestinal_infection),
                getString(R.string.calc_nestle_short_answer_child_has_or_had_severe_intestinal_infection),
                getQuestionId(21)));
        index_20_answers.add(new Answer(getString(R.string.calc_nestle_answer_need_to_stop_spitting_out),
                null, ANTIREFLUX_ID));
        index_20_answers.add(new Answer(getString(R.string.calc_nestle_answer_child_has_lactose_intolerance),
                null, LACTOSELESS_ID));
        index_20_answers.add(new Answer(getString(R.string.calc_nestle_answer_diagnosed_cows_milk_protein_allergy),
                getString(R.string.calc_nestle_short_answer_diagnosed_cows_milk_protein_allergy),
                getQuestionId(26)));
        index_20_answers.add(new Answer(getString(R.string.calc_nestle_answer_remission_of_cows_milk_protein_allergy),
                getString(R.string.calc_nestle_short_answer_remission_of_cows_milk_protein_allergy),
                getQuestionId(28)));
        nodes.add(new QuestionNode(getQuestionId(20),
                R.string.calc_nestle_question_select_case, index_20_answers));

        List<Answer> index_21_answers = new ArrayList<>();
        // Same targets as page 18, so both routes end at SOUR_MILK_1_ID or SOUR_MILK_2_ID.
        index_21_answers.add(new Answer(getString(R.string.calc_nestle_answer_0_to_6_month), null, SOUR_MILK_1_ID));
        index_21_answers.add(new Answer(getString(R.string.calc_nestle_answer_6_to_12_month), null, SOUR_MILK_2_ID));
        nodes.add(new QuestionNode(getQuestionId(21),
                R.string.calc_nestle_question_child_age, index_21_answers));

        List<Answer> index_26_answers = new ArrayList<>();
        // Both answers end at products: ALFARE_AMINO_ID or NAN_EXPERTPRO_ID.
        index_26_answers.add(new Answer(getString(R.string.calc_nestle_answer_severe_allergy), null, ALFARE_AMINO_ID));
        index_26_answers.add(new Answer(getString(R.string.calc_nestle_answer_mild_allergy), null, NAN_EXPERTPRO_ID));
        nodes.add(new QuestionNode(getQuestionId(26),
                R.string.calc_nestle_question_select_case, index_26_answers));

        List<Answer> index_28_answers = new ArrayList<>();
        index_28_answers.add(new Answer(getString(R.string.common_yes),
                getString(R.string.calc_nestle_short_answer_has_symptoms),
                getQuestionId(11)));
        // No reaches NAN_EXPERTPRO_ID, the same product as the second answer on page 26.
        index_28_answers.add(new Answer(getString(R.string.common_no),
                null, NAN_EXPERTPRO_ID));
        nodes.add(new QuestionNode(getQuestionId(28),
                R.string.calc_nestle_question_has_symptoms, index_28_answers));


        // Text results
        nodes.add(new TextResultNode(NEEDED_CONSULTATION_ID, getString(R.string.calc_nestle_text_result_needed_consultation)));
        // Text results carry an already fetched string instead of a resource id.
        nodes.add(new TextResultNode(CORRECTION_ACCORDING_TO_CAUSE_ID, getString(R.string.calc_nestle_text_result_correction_according_to_cause)));

        // Results
        nodes.add(new ResultNode(TRIPLE_COMFORT_ID, R.drawable.nan_3_comfort,
                getString(R.string.calc_nestle_product_title_nan_triple_comfort)));
        // The SUPREME_ID node and the two OPTIPRO nodes are kept in locals because the same
        // objects are added on their own and again inside the list results at the end.
        ResultNode supreme = new ResultNode(SUPREME_ID, R.drawable.nan_supreme,
                getString(R.string.calc_nestle_product_title_nan_supreme),
                getString(R.string.calc_nestle_product_description_nan_supreme));
        nodes.add(supreme);
        ResultNode optipro_1 = new ResultNode(OPTIPRO_1_ID, R.drawable.nan_optipro_1,
                getString(R.string.calc_nestle_product_title_nan_optipro_1),
                getString(R.string.calc_nestle_product_description_nan_optipro_1_2));
        nodes.add(optipro_1);
        ResultNode optipro_2 = new ResultNode(OPTIPRO_2_ID, R.drawable.nan_optipro_2,
                getString(R.string.calc_nestle_product_title_nan_optipro_2),
                getString(R.string.calc_nestle_product_description_nan_optipro_1_2));
        nodes.add(optipro_2);
        // Result nodes take an id, a drawable and a title; only the three stored in locals above
        // also get a description.
        nodes.add(new ResultNode(HYPOALERGENIC_1_ID, R.drawable.nan_ha_1,
                getString(R.string.calc_nestle_product_title_nan_hypoallergenic_1)));
        nodes.add(new ResultNode(HYPOALERGENIC_2_ID, R.drawable.nan_ha_2,
                getString(R.string.calc_nestle_product_title_nan_hypoallergenic_2)));
        nodes.add(new ResultNode(SOUR_MILK_1_ID, R.drawable.nan_kisl_1,
                getString(R.string.calc_nestle_product_title_nan_sour_milk_1)));
        nodes.add(new ResultNode(SOUR_MILK_2_ID, R.drawable.nan_kisl_2,
                getString(R.string.calc_nestle_product_title_nan_sour_milk_2)));
        nodes.add(new ResultNode(NESTOGEN_COMFORT_PLUS, R.drawable.nestogen_comfort_plus,
                getString(R.string.calc_nestle_product_title_nestogen_comfort_1)));
        nodes.add(new ResultNode(NESTOGEN_1, R.drawable.nestogen_regular_1,
                getString(R.string.calc_nestle_product_title_nestogen_1)));
        nodes.add(new ResultNode(NESTOGEN_2, R.drawable.nestogen_regular_2,
                getString(R.string.calc_nestle_product_title_nestogen_2)));
        nodes.add(new ResultNode(ANTIREFLUX_ID, R.drawable.nan_antireflux,
                getString(R.string.calc_nestle_product_title_nan_antireflux)));
        nodes.add(new ResultNode(LACTOSELESS_ID, R.drawable.nan_low_lactoze,
                getString(R.string.calc_nestle_product_title_nan_low_lactoze)));
        nodes.add(new ResultNode(ALFARE_AMINO_ID, R.drawable.alfare_amino,
                getString(R.string.calc_nestle_product_title_alfare_amino)));
        nodes.add(new ResultNode(NAN_EXPERTPRO_ID, R.drawable.nan_expert_pro,
                getString(R.string.calc_nestle_product_title_nan_expert_pro_allergy)));
        nodes.add(new ResultNode(NAN_GOAT_ID, R.drawable.nan_goat,
                getString(R.string.calc_nestle_product_title_nan_goat)));

        // List result 21112 holds the same SUPREME_ID node followed by OPTIPRO_1_ID and is reached
        // from the first answer on page 25.
        List<ResultNode> supremeOptipro1 = new ArrayList<ResultNode>();
        supremeOptipro1.add(supreme); supremeOptipro1.add(optipro_1);
        nodes.add(new ListResultNode(LIST_RESUTL_SUPREME_OPTIPRO1, supremeOptipro1));

        // List result 21113 pairs the same SUPREME_ID node with OPTIPRO_2_ID instead.
        List<ResultNode> supremeOptipro2 = new ArrayList<ResultNode>();
        supremeOptipro2.add(supreme); supremeOptipro2.add(optipro_2);
        nodes.add(new ListResultNode(LIST_RESUTL_SUPREME_OPTIPRO2, supremeOptipro2));

        return nodes;
    }

    /**
     * Restores an instance from a Parcel by passing it to the superclass; the fields declared here
     * are all constants.
     */
    protected NestleCalcModel(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<NestleCalcModel> CREATOR = new Parcelable.Creator<NestleCalcModel>() {
        @Override
        public NestleCalcModel createFromParcel(Parcel in) {
            return new NestleCalcModel(in);
        }

        @Override
        public NestleCalcModel[] newArray(int size) {
            return new NestleCalcModel[size];
        }
    };

}
