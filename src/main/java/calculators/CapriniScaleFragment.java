/*
 * Totals a point score from an age choice, four check box groups worth 1, 2, 3 and 5 points per
 * box, and a female-only group, then labels the total with one of four risk levels.
 * createFooterView binds the views, wires the gender dialog to onGenderChanged and preselects
 * position 0 for age and gender. clearInputs restores those same defaults after the base reset.
 * Gender controls the female-only group's visibility, and the operation type decides which of two
 * threshold ladders labels the score.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CapriniScaleFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog genderDialog;
    private CalculatorRadioDialog ageDialog;
    private CalculatorRadioDialog operationTypeDialog;
    private CheckBoxGroup cbGroup1Point;
    private CheckBoxGroup cbGroup2Point;
    private CheckBoxGroup cbGroup3Point;
    private CheckBoxGroup cbGroup5Point;
    private CheckBoxGroup onlyFemaleGroup;
    private View femaleLabelView;
    /**
     * Four labels ordered from lowest to highest risk; both threshold methods index into this one
     * array.
     */
    private String[] riskLabels = {"Очень низкий риск", "Низкий риск", "Умеренный риск", "Высокий риск"};

    /**
     * Thresholds: 0 gives index 0, 1–2 give index 1, 3–4 give index 2, and 5 or more give index 3.
     */
    private String getRiskLabel(int score) {
        if (score == 0) {
            return riskLabels[0];
        } else if (score <=2) {
            return riskLabels[1];
        } else if (score <=4) {
            return riskLabels[2];
        } else
            return riskLabels[3];

    }

    /**
     * The same ladder shifted up by two: 0–2 give index 0, 3–4 give index 1, 5–6 give index 2, and
     * 7 or more give index 3.
     */
    private String getFemaleRiskLabel(int score) {
        if (score <=2) {
            return riskLabels[0];
        } else if (score <=4) {
            return riskLabels[1];
        } else if (score <=6) {
            return riskLabels[2];
        } else
            return riskLabels[3];

    }

    private void onGenderChanged(CalculatorRadioDialog dialog, int checkedPosition) {
        if (checkedPosition == 1) { //FEMALE
            femaleLabelView.setVisibility(View.VISIBLE);
            onlyFemaleGroup.setVisibility(View.VISIBLE);
        } else {
            femaleLabelView.setVisibility(View.GONE);
            onlyFemaleGroup.setVisibility(View.GONE);
            // Clearing the boxes on hide means a later switch back to position 1 shows the female
            // group empty.
            onlyFemaleGroup.setAllChecked(false);
        }
    }

    @Override
    protected void onResultShowing() {
        int result;
        String description;
        // The age dialog's selected key is added directly as points, so its keys must equal the
        // points each age band is worth. For example, age key 2 plus one 1-point box and one
        // 3-point box give 6. getRiskLabel puts 6 at index 3 and getFemaleRiskLabel at index 2.
        result = ageDialog.getSelectedKey()+
                 cbGroup1Point.getCheckedCount()+
                 cbGroup2Point.getCheckedCount()*2+
                 cbGroup3Point.getCheckedCount()*3+
                 cbGroup5Point.getCheckedCount()*5;

        //if female
        if(genderDialog.getSelectedKey() == 1) {
            result += onlyFemaleGroup.getCheckedCount();
        }
        // Operation type key 1 selects the shifted thresholds of getFemaleRiskLabel, whatever the
        // gender. Every other key uses getRiskLabel.
        description = operationTypeDialog.getSelectedKey() == 1? getFemaleRiskLabel(result):getRiskLabel(result);
        setResultQuantity(result, R.plurals.numberOfBalls);
        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_caprini_scale, container, false);

        ageDialog = view.findViewById(R.id.age);
        cbGroup1Point = view.findViewById(R.id.cb_group_1_point);
        cbGroup2Point = view.findViewById(R.id.cb_group_2_point);
        cbGroup3Point = view.findViewById(R.id.cb_group_3_point);
        cbGroup5Point = view.findViewById(R.id.cb_group_5_point);
        onlyFemaleGroup = view.findViewById(R.id.cb_group_only_female);
        femaleLabelView = view.findViewById(R.id.tv_female);
        genderDialog = view.findViewById(R.id.gender);
        genderDialog.setListener((dialog, position) -> CapriniScaleFragment.this.onGenderChanged(dialog, position));
        operationTypeDialog = view.findViewById(R.id.operation_type);
        // Preselecting position 0 gives both dialogs a defined key before any result is computed.
        ageDialog.selectPosition(0);
        genderDialog.selectPosition(0);
        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        ageDialog.selectPosition(0);
        genderDialog.selectPosition(0);
    }
}
