/*
 * Computes an infusion rate for a chosen drug and shows it in millilitres per hour. The user picks
 * a drug, then either a concentration from that drug's table row or, for the last drug option, a
 * typed concentration. A fixed-volume checkbox hides the dosage and volume inputs and keeps the
 * default dilution. onResultShowing combines concentration and dilution into lastRate, stores it
 * with the weight in static fields, and only then converts the entered infusion value to ml/h.
 * createFooterView must run first, since it binds every view and listener.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class InfusionRateCalc extends BaseCalculatorFragment {

    /**
     * Static fields outlive any one fragment instance and are read through the static getters;
     * they start at 1 until a calculation runs.
     */
    private static float lastWeight = 1.0F;
    private static float lastRate = 1.0F;
    /**
     * Not changed here; only returned by getDefaultFactor.
     */
    private static int defaultFactor = 20;

    private CalculatorInputView weightInput;
    private CalculatorInputView dosageInput;
    private CalculatorInputView volumeInput;
    private CalculatorInputView infusionInput;
    private CalculatorInputView concentrationInput;
    private CalculatorRadioDialog drugDialog;
    private CalculatorRadioDialog concentrationDialog;
    private CheckBox fixedVolumeCheck;

    /**
     * Units offered both for the infusion input and, through setUnits, for the result.
     */
    private final List<MeasureUnit> rateUnits = Arrays.asList(
            MeasureUnit.INFUSION_DROP_MIN,
            MeasureUnit.INFUSION_MG_HOUR,
            MeasureUnit.INFUSION_MG_KG_HOUR,
            MeasureUnit.INFUSION_MG_KG_MIN,
            MeasureUnit.INFUSION_MG_MIN,
            MeasureUnit.INFUSION_MKG_HOUR,
            MeasureUnit.INFUSION_MKG_KG_HOUR,
            MeasureUnit.INFUSION_MKG_KG_MIN,
            MeasureUnit.INFUSION_MKG_MIN,
            MeasureUnit.INFUSION_ML_HOUR,
            MeasureUnit.INFUSION_ML_MIN
    );

    /**
     * Units for a typed concentration, with mg/ml as the default.
     */
    private final List<MeasureUnit> concentrationUnits = Arrays.asList(
            MeasureUnit.INFUSION_CONC_PERCENT,
            MeasureUnit.INFUSION_CONC_MG_ML,
            MeasureUnit.INFUSION_CONC_ED_ML
    );

    public static float getLastRate() {
        return lastRate;
    }

    public static int getDefaultFactor() {
        return defaultFactor;
    }

    public static float getLastWeight() {
        return lastWeight;
    }

    /**
     * Pairs a dialog label with a value that is the label's per-ml amount times 1000. For example,
     * 1.8 mg/ml is 1800, and 12 mg in 50 ml is 0.24 mg/ml, so 240.
     */
    private static class ConcentrationOption {

        CharSequence label;
        int value;

        ConcentrationOption(CharSequence label, int value) {
            this.label = label;
            this.value = value;
        }

        static ConcentrationOption create(CharSequence label, int value) {
            return new ConcentrationOption(label, value);
        }
    }

    /**
     * The row index is the drug dialog key, and the order within a row fixes the concentration
     * dialog keys. There are 15 rows, so every drug key except the last must be below 15.
     */
    private final ConcentrationOption[][] concentrationOptions = new ConcentrationOption[][] {
            {ConcentrationOption.create("0.1% раствор (1 мг/мл)", 1000),
                    ConcentrationOption.create("0.18% раствор (1.8 мг/мл)", 1_800)},
            {ConcentrationOption.create("1000 ЕД/мл", 1_000_000),
                    ConcentrationOption.create("5000 ЕД/мл", 5_000_000),
                    ConcentrationOption.create("10000 ЕД/мл", 10_000_000)},
            {ConcentrationOption.create("0.5% раствор (5 мг/мл)", 5_000)},
            {ConcentrationOption.create("5% раствор (50 мг/мл)", 50_000)},
            {ConcentrationOption.create("0.5% раствор (5 мг/мл)", 5_000),
                    ConcentrationOption.create("1% раствор (10 мг/мл)", 10_000),
                    ConcentrationOption.create("2% раствор (20 мг/мл)", 20_000),
                    ConcentrationOption.create("4% раствор (40 мг/мл)", 40_000)},
            {ConcentrationOption.create("5% раствор (50 мг/мл)", 50_000)},
            {ConcentrationOption.create("1% раствор (10 мг/мл)", 10_000)},
            {ConcentrationOption.create("0.5% раствор (5 мг/мл)", 5_000)},
            {ConcentrationOption.create("20% раствор (200 мг/мл)", 200_000)},
            {ConcentrationOption.create("0.1% раствор (1 мг/мл)", 1_000),
                    ConcentrationOption.create("0.5% раствор (5 мг/мл)", 5_000),
                    ConcentrationOption.create("1% раствор (10 мг/мл)", 10_000)},
            {ConcentrationOption.create("0.2% раствор (2 мг/мл)", 2_000),
                    ConcentrationOption.create("0.18% раствор (1.8 мг/мл)", 1_800),
                    ConcentrationOption.create("0.1% раствор (1 мг/мл)", 1_000),
                    ConcentrationOption.create("0.024% раствор (12 мг в 50 мл)", 240),
                    ConcentrationOption.create("0.016% раствор (8 мг в 50 мл)", 160),
                    ConcentrationOption.create("0.008% раствор (4 мг в 50 мл)", 80),
                    ConcentrationOption.create("0.0032% раствор (8 мг в 250 мл)", 32),
                    ConcentrationOption.create("0.0001% раствор (1 мг в 1000 мл)", 1)},
            {ConcentrationOption.create("1% раствор (10 мг/мл)", 10_000),
                    ConcentrationOption.create("2% раствор (20 мг/мл)", 20_000)},
            {ConcentrationOption.create("10% раствор (100 мг/мл)", 100_000),
                    ConcentrationOption.create("5% раствор (50 мг/мл)", 50_000),
                    ConcentrationOption.create("2.5% раствор (25 мг/мл)", 25_000),
                    ConcentrationOption.create("2% раствор (20 мг/мл)", 20_000),
                    ConcentrationOption.create("1.25% раствор (12.5 мг/мл)", 12_500)},
            {ConcentrationOption.create("0.005% раствор (0.05 мг/мл)", 50)},
            {ConcentrationOption.create("0.5% раствор (5 мг/мл)", 5_000)}
    };

    /**
     * The last drug option switches to the typed concentration input. Any other key fills the
     * concentration dialog from its table row and selects the first entry, so a key left over from
     * a different drug is never reused.
     */
    private void onDrugSelected(CalculatorRadioDialog dialog, int key) {
        if (key == dialog.getOptionCount() - 1) {
            concentrationDialog.setVisibility(View.GONE);
            concentrationInput.setVisibility(View.VISIBLE);
        } else {
            concentrationDialog.setVisibility(View.VISIBLE);
            concentrationInput.setVisibility(View.GONE);

            ConcentrationOption[] values = concentrationOptions[key];
            CharSequence[] optionLabels = new CharSequence[values.length];

            for (int i = 0; i < values.length; i++) {
                optionLabels[i] = values[i].label;
            }

            concentrationDialog.setOptions(optionLabels);
            concentrationDialog.selectPosition(0);
        }
    }

    private void onFixedVolumeToggled(CompoundButton button, boolean checked) {
        if (checked) {
            dosageInput.setVisibility(View.GONE);
            volumeInput.setVisibility(View.GONE);
        } else {
            dosageInput.setVisibility(View.VISIBLE);
            volumeInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResultShowing() {
        // With a fixed volume this stays 1000, so lastRate is the table value divided by 1000,
        // which is the label's per-ml amount again.
        float dilution = 1000.0f;
        float concentrationUnited;

        int key = drugDialog.getSelectedKey();

        if (key == drugDialog.getOptionCount() - 1) {
            // The converted typed value is scaled by 1000 to match the table's times-1000 values.
            concentrationUnited = concentrationInput.getConvertedFloat() * 1000.0f;
        } else {
            concentrationUnited = concentrationOptions[drugDialog.getSelectedKey()][concentrationDialog.getSelectedKey()].value;
        }

        if (!fixedVolumeCheck.isChecked()) {
            float dosage = dosageInput.getInputAsFloat();
            // Dilution is total volume over dosage, times 1000. For example, dosage 10 and volume
            // 40 give (40+10)*1000/10 = 5000, so a concentration value of 5000 yields lastRate 1.
            // A dosage of 0 gives Infinity or NaN under float division rather than an exception.
            dilution = (volumeInput.getInputAsFloat() + dosage) * 1000.0f / dosage;
        }

        // Both statics are updated before convertToUnit runs below.
        lastWeight = weightInput.getInputAsFloat();
        lastRate = concentrationUnited / dilution;

        float infusion = infusionInput.getConvertedFloat();
        float perHour = convertToUnit(infusion, MeasureUnit.INFUSION_ML_HOUR);
        // Prints at most two decimals with trailing zeros dropped, so 12.5 shows as 12.5.
        setResultHtml(new DecimalFormat("#.##").format(perHour));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.calc_infusion_rate, container, false);

        drugDialog = root.findViewById(R.id.drug);
        concentrationDialog = root.findViewById(R.id.concentration);
        weightInput = root.findViewById(R.id.weight);
        dosageInput = root.findViewById(R.id.dosage);
        volumeInput = root.findViewById(R.id.volume);
        infusionInput = root.findViewById(R.id.infusion);
        fixedVolumeCheck = root.findViewById(R.id.check1);
        concentrationInput = root.findViewById(R.id.tv_concentration);

        drugDialog.setListener(this::onDrugSelected);

        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);

        dosageInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        volumeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        infusionInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        concentrationInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        fixedVolumeCheck.setOnCheckedChangeListener(this::onFixedVolumeToggled);

        // The infusion input defaults to ml/h, the same unit the result is converted to.
        infusionInput.setUnits(rateUnits, MeasureUnit.INFUSION_ML_HOUR);
        setUnits(rateUnits.toArray(new MeasureUnit[0]));

        concentrationInput.setUnits(concentrationUnits, MeasureUnit.INFUSION_CONC_MG_ML);

        // Both concentration views stay hidden until a drug is picked.
        concentrationInput.setVisibility(View.GONE);
        concentrationDialog.setVisibility(View.GONE);

        return root;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        concentrationInput.setVisibility(View.GONE);
        concentrationDialog.setVisibility(View.GONE);
    }
}
