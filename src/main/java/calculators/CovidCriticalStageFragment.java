/*
 * Classifies a critical stage through CovidCriticalStageModel from an oxygenation index,
 * compliance and an organ failure score. It shows the stage's name as the result and its
 * description text. createFooterView builds the binding and offers two compliance units, with
 * ML_CM_H2O selected by default.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import app.databinding.CovidCriticalStageBinding;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CovidCriticalStageModel;
import ru.torlenia.models.calc.CriticalStage;

public class CovidCriticalStageFragment extends BaseCalculatorFragment {

    private CovidCriticalStageBinding covidBinding;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // Compliance is passed through getConvertedFloat rather than as the raw input. The organ
        // failure score is increased by one before it reaches the model.
        CriticalStage stage = CovidCriticalStageModel.calculate(
                covidBinding.oxygenationIndex.getInputFloat(),
                covidBinding.compliance.getConvertedFloat(),
                covidBinding.organsFailure.getScore() + 1
        );
        setResultHtml(getString(stage.getNameId()));
        setDescriptionText(stage.getDescriptionId());
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        covidBinding = CovidCriticalStageBinding.inflate(inflater, container, false);
        covidBinding.compliance.setUnits(Arrays.asList(MeasureUnit.ML_CM_H2O, MeasureUnit.ML_MBAR), MeasureUnit.ML_CM_H2O);
        return covidBinding.getRoot();
    }

}
