/*
 * Estimates surgical mortality and morbidity from eighteen option dialogs, twelve physiological
 * and six operative, built by RadioOptionsCalcFragment from the option arrays and titles returned
 * here. onResultShowing copies each dialog's selected key into the matching PossumCalcModel setter
 * by position and calls calculate. It then shows one mortality figure as the result, and the other
 * figures and both scores as the description. createFooterView adds a picker to the Glasgow dialog
 * and two section labels to the built layout.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.PossumCalcModel;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Фрагмент расчета Possum Scoring System - Шкала физиологии и операционной тяжести
 */

public class PossumFragment extends RadioOptionsCalcFragment {

    @Override
    protected String[][] getOptions() {
        // Row order here fixes the dialog positions that onResultShowing and createFooterView
        // read, so reordering rows requires changing both.
        return new String[][]{
                getStringArray2(R.array.calc_Possum_options_1),
                getStringArray2(R.array.calc_Possum_options_2),
                getStringArray2(R.array.calc_Possum_options_3),
                getStringArray2(R.array.calc_Possum_options_4),
                getStringArray2(R.array.calc_Possum_options_5),
                getStringArray2(R.array.calc_Possum_options_6),
                getStringArray2(R.array.calc_Possum_options_7),
                getStringArray2(R.array.calc_Possum_options_8),
                getStringArray2(R.array.calc_Possum_options_9),
                getStringArray2(R.array.calc_Possum_options_10),
                getStringArray2(R.array.calc_Possum_options_11),
                getStringArray2(R.array.calc_Possum_options_12),
                getStringArray2(R.array.calc_Possum_options_13),
                getStringArray2(R.array.calc_Possum_options_14),
                getStringArray2(R.array.calc_Possum_options_15),
                getStringArray2(R.array.calc_Possum_options_16),
                getStringArray2(R.array.calc_Possum_options_17),
                getStringArray2(R.array.calc_Possum_options_18),
        };
    }

    @Override
    protected String[] getTitles() {
        return getStringArray2(R.array.calc_Possum_titles);
    }

    @Override
    protected void onResultShowing() {
        // A new model is built on every call, so no value carries over between results.
        PossumCalcModel model = new PossumCalcModel();

        //first list
        model.setAgeIndex(radioDialogs.get(0).getSelectedKey());
        model.setCardiacIndex(radioDialogs.get(1).getSelectedKey());
        model.setRespiratoryIndex(radioDialogs.get(2).getSelectedKey());
        model.setPressureIndex(radioDialogs.get(3).getSelectedKey());
        model.setPulseIndex(radioDialogs.get(4).getSelectedKey());
        model.setGlasgowIndex(radioDialogs.get(5).getSelectedKey());
        model.setHemoglobinIndex(radioDialogs.get(6).getSelectedKey());
        model.setWbcIndex(radioDialogs.get(7).getSelectedKey());
        model.setUreaIndex(radioDialogs.get(8).getSelectedKey());
        model.setSodiumIndex(radioDialogs.get(9).getSelectedKey());
        model.setPotassiumIndex(radioDialogs.get(10).getSelectedKey());
        model.setEcgIndex(radioDialogs.get(11).getSelectedKey());

        //second list
        model.setOperativeSeverityIndex(radioDialogs.get(12).getSelectedKey());
        model.setProceduresIndex(radioDialogs.get(13).getSelectedKey());
        model.setBloodLossIndex(radioDialogs.get(14).getSelectedKey());
        model.setSoilingIndex(radioDialogs.get(15).getSelectedKey());
        model.setMalignancyIndex(radioDialogs.get(16).getSelectedKey());
        model.setModeSurgeryIndex(radioDialogs.get(17).getSelectedKey());

        model.calculate();

        // Shows one decimal place, so a mortality of 12.34 percent appears as about 12.3%.
        DecimalFormat format = new DecimalFormat("#.#");

        setResultHtml(getString(R.string.calc_Possum_result_1) + " " + format.format(model.getMortalityNewPercent()) + "%");

        String result = getString(R.string.calc_Possum_result_2) + " " + format.format(model.getMortalityPercent()) + "%";
        result += "\n";
        result += getString(R.string.calc_Possum_result_3) + " " + format.format(model.getMorbidityPercent()) + "%";
        result += "\n";
        // The score is passed both as the plural quantity and as the format argument, so the word
        // form agrees with the number shown.
        result += getString(R.string.calc_Possum_result_4) + ": "
                + getResources().getQuantityString(R.plurals.numberOfBalls, model.getPhysiologyScore(), model.getPhysiologyScore());
        result += "\n";
        result += getString(R.string.calc_Possum_result_5) + ": "
                + getResources().getQuantityString(R.plurals.numberOfBalls, model.getOperativeScore(), model.getOperativeScore());

        setDescriptionHtml(result);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View layout = super.createFooterView(inflater, container);

        ViewGroup parent = (ViewGroup) layout;

        // This is read before either label is inserted, because adding a view at index 0 would
        // shift the Glasgow dialog to index 6.
        CalculatorRadioDialog glasgowDialog = (CalculatorRadioDialog) parent.getChildAt(5);
        // The value chosen in the picker becomes a dialog position through applyScoreToDialog.
        addPickerButton(glasgowDialog, 6, value -> applyScoreToDialog(glasgowDialog, value));

        TextView textView = (TextView) inflater.inflate(R.layout.calculator_big_label, parent, false);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // Zeroes only the first label's top margin and keeps the inflated left, right and bottom
        // margins.
        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
        textView.setText(R.string.calc_Possum_label_1);
        parent.addView(textView, 0);

        TextView anotherLabel = (TextView) inflater.inflate(R.layout.calculator_big_label, parent, false);
        anotherLabel.setText(R.string.calc_Possum_label_2);
        // If the parent holds only the dialogs, the first label shifts the twelve physiological
        // dialogs to positions 1 to 12. Index 13 then places this label ahead of the first
        // operative dialog.
        parent.addView(anotherLabel, 13);

        return layout;
    }

    private static void applyScoreToDialog(CalculatorRadioDialog dialog, Object value) {
        // The value must be an Integer, or the cast throws ClassCastException.
        int score = (int) value;
        // 15 selects position 0, 12 to 14 position 1, 9 to 11 position 2, and anything lower
        // position 3. For example, 10 selects position 2.
        if (score == 15) dialog.selectPosition(0);
        else if (score >= 12) dialog.selectPosition(1);
        else if (score >= 9) dialog.selectPosition(2);
        else dialog.selectPosition(3);
    }
}
