/*
 * Builds a Teraflu selection survey for the SurveyCalcModel base. A temperature question branches
 * to one of three body-mass questions, and each mass answer points at either a single product
 * result or a two-product list result. getNodes returns every node in one flat list, linked only
 * by the target id each Answer carries, so each id used in an answer must match a node id built
 * here. A SparseArray maps the five product ids to dosage strings for getDosageByProductId.
 * Parcelling writes the base state first and then that array, and the Parcel constructor reads
 * them back in the same order.
 */
package ru.torlenia.models.calc.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.surveycalc.Answer;
import ru.torlenia.models.calc.model.surveycalc.ListResultNode;
import ru.torlenia.models.calc.model.surveycalc.Node;
import ru.torlenia.models.calc.model.surveycalc.QuestionNode;
import ru.torlenia.models.calc.model.surveycalc.ResultNode;

public class TerafluCalcModel extends SurveyCalcModel {

    //<editor-fold desc="Constants">
    private final int RESULT_PREFIX_ID      = 11111;
    private final int LIST_RESULT_PREFIX_ID = 21111;

    /**
     * Product ids double as ResultNode ids and as keys of productIdDosageArray, so a product added
     * without a dosage entry gets null from getDosageByProductId.
     */
    private final int TERAFLU_AGAINST_COLD_AND_FLU         = 1;
    private final int TERAFLU_BERRIES                      = 2;
    private final int TERAFLU_EXTRA                        = 3;
    private final int TERAFLU_EXTRA_TAB                    = 4;
    private final int TERAFLU_MAX                          = 5;
    /**
     * List result ids have no dosage entry, so getDosageByProductId returns null for them.
     */
    private final int LIST_RESUTL_TERAFLU_ID               = 21112;
    private final int LIST_RESUTL_TERAFLU_EXTRA_ID         = 21113;
    //</editor-fold>

    //<editor-fold desc="Fields">
    private SparseArray<String> productIdDosageArray = new SparseArray<>();
    //</editor-fold>

    //<editor-fold desc="Creating">
    public TerafluCalcModel(Context context) {
        super(context);
        // Filled once here; the Parcel constructor reads the array from the parcel instead of
        // calling this.
        createProductIdDosageArray();
    }

    /**
     * Products 1 and 2 share the 300_490 string, 3 and 4 share 500_750, and 5 alone gets 750_1000.
     */
    private void createProductIdDosageArray() {
        productIdDosageArray.put(TERAFLU_AGAINST_COLD_AND_FLU, getString(R.string.calc_teraflu_dosage_300_490));
        productIdDosageArray.put(TERAFLU_BERRIES, getString(R.string.calc_teraflu_dosage_300_490));
        productIdDosageArray.put(TERAFLU_EXTRA, getString(R.string.calc_teraflu_dosage_500_750));
        productIdDosageArray.put(TERAFLU_EXTRA_TAB, getString(R.string.calc_teraflu_dosage_500_750));
        productIdDosageArray.put(TERAFLU_MAX, getString(R.string.calc_teraflu_dosage_750_1000));
    }

    /**
     * Question ids are the prefix plus a 1-based index, e.g. getQuestionId(3) = 11114, keeping
     * them apart from product ids 1 to 5 and list ids 21112 and 21113.
     */
    private int getQuestionId(int questionIndex) {
        return RESULT_PREFIX_ID + questionIndex;
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    @Override
    protected List<Node> getNodes() {
        // Questions are added first, then products, then lists; answers refer to later nodes only
        // by id, so the order of additions does not link anything.
        List<Node> nodes = new ArrayList<>();

        //Q1
        List<Answer> q1AnswerList = new ArrayList<>();
        // Each temperature band jumps to its own body-mass question: below 37.5 to Q2 (11113),
        // 37.5 to 38.9 to Q3 (11114), 39 and above to Q4 (11115).
        q1AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_less_than_37_5), null, getQuestionId(2)));
        q1AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_between_37_5_and_38_9), null, getQuestionId(3)));
        q1AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_more_than_39), null, getQuestionId(4)));
        nodes.add(new QuestionNode(getQuestionId(1), R.string.calc_teraflu_question_temperature, q1AnswerList));

        //Q2
        List<Answer> q2AnswerList = new ArrayList<>();
        q2AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_less_than_50_kg), null, LIST_RESUTL_TERAFLU_ID));
        q2AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_between_50_and_75_kg), null, LIST_RESUTL_TERAFLU_ID));
        q2AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_more_than_75_kg), null, LIST_RESUTL_TERAFLU_EXTRA_ID));
        nodes.add(new QuestionNode(getQuestionId(2), R.string.calc_teraflu_question_body_mass, q2AnswerList));

        //Q3
        List<Answer> q3AnswerList = new ArrayList<>();
        q3AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_less_than_50_kg), null, LIST_RESUTL_TERAFLU_ID));
        q3AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_between_50_and_75_kg), null, LIST_RESUTL_TERAFLU_EXTRA_ID));
        // An answer may target a single ResultNode id directly, here TERAFLU_MAX (5), instead of a
        // list id.
        q3AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_more_than_75_kg), null, TERAFLU_MAX));
        // Same body-mass text as Q2 but shifted one step up; e.g. 38 degrees and 60 kg lead to
        // Q3's middle answer and list 21113.
        nodes.add(new QuestionNode(getQuestionId(3), R.string.calc_teraflu_question_body_mass, q3AnswerList));

        //Q4
        List<Answer> q4AnswerList = new ArrayList<>();
        q4AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_less_than_50_kg), null, LIST_RESUTL_TERAFLU_EXTRA_ID));
        q4AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_between_50_and_75_kg), null, TERAFLU_MAX));
        // Q4 maps both heavier answers to TERAFLU_MAX, so only its lightest answer reaches a list.
        q4AnswerList.add(new Answer(getString(R.string.calc_teraflu_answer_more_than_75_kg), null, TERAFLU_MAX));
        nodes.add(new QuestionNode(getQuestionId(4), R.string.calc_teraflu_question_body_mass, q4AnswerList));

        //Results
        ResultNode againstColdAndFlu = new ResultNode(TERAFLU_AGAINST_COLD_AND_FLU,
                R.drawable.teraflu_against_cold_and_flu,
                getString(R.string.calc_teraflu_product_title_teraflu_against_cold_and_and_flu));
        // Each ResultNode is added once as its own node and the same instance is reused inside a
        // list below.
        nodes.add(againstColdAndFlu);
        ResultNode berries = new ResultNode(TERAFLU_BERRIES,
                R.drawable.teraflu_berries,
                getString(R.string.calc_teraflu_product_title_teraflu_berries));
        nodes.add(berries);
        ResultNode extra = new ResultNode(TERAFLU_EXTRA,
                R.drawable.teraflu_extra,
                getString(R.string.calc_teraflu_product_title_teraflu_extra));
        nodes.add(extra);
        ResultNode extraTab = new ResultNode(TERAFLU_EXTRA_TAB,
                R.drawable.teraflu_extra_tab,
                getString(R.string.calc_teraflu_product_title_teraflu_extra_tab));
        nodes.add(extraTab);
        ResultNode max = new ResultNode(TERAFLU_MAX,
                R.drawable.teraflu_max,
                getString(R.string.calc_teraflu_product_title_teraflu_max));
        nodes.add(max);

        //List results
        List<ResultNode> terafluList = new ArrayList<>();
        terafluList.add(againstColdAndFlu);
        terafluList.add(berries);
        // List 21112 groups the two 300_490 products; list 21113 below groups the two 500_750
        // products.
        nodes.add(new ListResultNode(LIST_RESUTL_TERAFLU_ID, terafluList));

        List<ResultNode> terafluExtraList = new ArrayList<>();
        terafluExtraList.add(extra);
        terafluExtraList.add(extraTab);
        nodes.add(new ListResultNode(LIST_RESUTL_TERAFLU_EXTRA_ID, terafluExtraList));

        return nodes;
    }

    public String getDosageByProductId(int id) {
        // SparseArray.get returns null for any id without an entry, including the list ids and
        // question ids.
        return productIdDosageArray.get(id);
    }
    //</editor-fold>

    //<editor-fold desc="Parcelable">
    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state must be written first because the Parcel constructor calls super(in) before
        // reading the array.
        super.writeToParcel(dest, flags);
        dest.writeSparseArray(productIdDosageArray);
    }

    protected TerafluCalcModel(Parcel in) {
        super(in);
        // Replaces the array made by the field initializer; String's class loader is passed to
        // unmarshal the stored values.
        productIdDosageArray = in.readSparseArray(String.class.getClassLoader());
    }

    /**
     * Required by Parcelable to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TerafluCalcModel> CREATOR = new Parcelable.Creator<TerafluCalcModel>() {
        @Override
        public TerafluCalcModel createFromParcel(Parcel source) {
            return new TerafluCalcModel(source);
        }

        @Override
        public TerafluCalcModel[] newArray(int size) {
            return new TerafluCalcModel[size];
        }
    };
    //</editor-fold>
}
