/*
 * Converts a typed value between units of one of six physical quantities. Choosing a quantity in
 * typeDialog runs onTypeSelected, which loads that quantity's unit titles into the from and to
 * dialogs and clears both. onResultShowing maps the selected keys back to PhysicalUnits enum
 * constants and formats the result with the target unit's title. clearInputs keeps the chosen
 * quantity, so the loaded unit lists still match it after a reset.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.PhysicalUnits;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class UnitConversionCalculator extends BaseCalculatorFragment {

    private CalculatorInputView valueInput;
    private CalculatorRadioDialog typeDialog;
    private CalculatorRadioDialog fromUnitDialog;
    private CalculatorRadioDialog toUnitDialog;

    /**
     * Positions must match the switch keys in onTypeSelected and onResultShowing: key 0 is energy
     * and key 5 is mass.
     */
    private final String[] typeNames = new String[] {
            "Энергия",
            "Длина",
            "Давление",
            "Температура",
            "Объем",
            "Масса"
    };

    /**
     * Loads both unit dialogs with the chosen quantity's titles and clears their selections, since
     * an old index would point into a different unit list.
     */
    private void onTypeSelected(CalculatorRadioDialog dialog, int selectedKey) {
        String[] optionTitles = null;

        // A key outside 0–5 leaves optionTitles null, and that null is passed to both dialogs.
        switch (selectedKey) {
            case 0:
                optionTitles = PhysicalUnits.Energy.getTitles();
                break;

            case 1:
                optionTitles = PhysicalUnits.Length.getTitles();
                break;

            case 2:
                optionTitles = PhysicalUnits.Pressure.getTitles();
                break;

            case 3:
                optionTitles = PhysicalUnits.Temperature.getTitles();
                break;

            case 4:
                optionTitles = PhysicalUnits.Volume.getTitles();
                break;

            case 5:
                optionTitles = PhysicalUnits.Mass.getTitles();
                break;
        }

        fromUnitDialog.setOptions(optionTitles);
        toUnitDialog.setOptions(optionTitles);

        fromUnitDialog.clearSelection();
        toUnitDialog.clearSelection();
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // The float input is widened to double. convertedValue starts as the raw value, so an
        // unmatched type key shows it unconverted with an empty unit title.
        double parsedValue = valueInput.getInputAsFloat();
        double convertedValue = parsedValue;
        String toUnitTitle = "";
        int typeKey = typeDialog.getSelectedKey();

        switch (typeKey) {
            case 0:
                // Dialog keys index values() directly, so the titles from getTitles must come in
                // the same order as the enum constants.
                PhysicalUnits.Energy energyFromUnit = PhysicalUnits.Energy.values()[fromUnitDialog.getSelectedKey()];
                PhysicalUnits.Energy energyToUnit = PhysicalUnits.Energy.values()[toUnitDialog.getSelectedKey()];

                // Energy, length, pressure, volume and mass convert through their coeff fields
                // with the shared PhysicalUnits.convert.
                convertedValue = PhysicalUnits.convert(parsedValue, energyFromUnit.coeff, energyToUnit.coeff);
                toUnitTitle = PhysicalUnits.Energy.values()[toUnitDialog.getSelectedKey()].title;
                break;

            case 1:
                PhysicalUnits.Length lengthFromUnit = PhysicalUnits.Length.values()[fromUnitDialog.getSelectedKey()];
                PhysicalUnits.Length lengthToUnit = PhysicalUnits.Length.values()[toUnitDialog.getSelectedKey()];

                convertedValue = PhysicalUnits.convert(parsedValue, lengthFromUnit.coeff, lengthToUnit.coeff);
                toUnitTitle = PhysicalUnits.Length.values()[toUnitDialog.getSelectedKey()].title;
                break;

            case 2:
                PhysicalUnits.Pressure pressureFromUnit = PhysicalUnits.Pressure.values()[fromUnitDialog.getSelectedKey()];
                PhysicalUnits.Pressure pressureToUnit = PhysicalUnits.Pressure.values()[toUnitDialog.getSelectedKey()];

                convertedValue = PhysicalUnits.convert(parsedValue, pressureFromUnit.coeff, pressureToUnit.coeff);
                toUnitTitle = PhysicalUnits.Pressure.values()[toUnitDialog.getSelectedKey()].title;
                break;

            case 3:
                PhysicalUnits.Temperature temperatureFromUnit = PhysicalUnits.Temperature.values()[fromUnitDialog.getSelectedKey()];
                PhysicalUnits.Temperature temperatureToUnit = PhysicalUnits.Temperature.values()[toUnitDialog.getSelectedKey()];

                // Temperature uses its own convert, which takes the two enum constants rather than
                // coefficients.
                convertedValue = PhysicalUnits.Temperature.convert(parsedValue, temperatureFromUnit, temperatureToUnit);
                toUnitTitle = PhysicalUnits.Temperature.values()[toUnitDialog.getSelectedKey()].title;
                break;

            case 4:
                PhysicalUnits.Volume volumeFromUnit = PhysicalUnits.Volume.values()[fromUnitDialog.getSelectedKey()];
                PhysicalUnits.Volume volumeToUnit = PhysicalUnits.Volume.values()[toUnitDialog.getSelectedKey()];

                convertedValue = PhysicalUnits.convert(parsedValue, volumeFromUnit.coeff, volumeToUnit.coeff);
                toUnitTitle = PhysicalUnits.Volume.values()[toUnitDialog.getSelectedKey()].title;
                break;

            case 5:
                PhysicalUnits.Mass massFromUnit = PhysicalUnits.Mass.values()[fromUnitDialog.getSelectedKey()];
                PhysicalUnits.Mass massToUnit = PhysicalUnits.Mass.values()[toUnitDialog.getSelectedKey()];

                convertedValue = PhysicalUnits.convert(parsedValue, massFromUnit.coeff, massToUnit.coeff);
                toUnitTitle = PhysicalUnits.Mass.values()[toUnitDialog.getSelectedKey()].title;
                break;
        }

        // The "#.###" pattern keeps up to three decimals and drops trailing zeros: 1.23456 shows
        // as 1.235 and 2.5 as 2.5.
        setResultHtml(new DecimalFormat("#.###").format(convertedValue) + " " + toUnitTitle);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_physical_units_conversion, parent, false);

        setResultHint("Результат");
        setDescriptionVisible(false);

        valueInput = view.findViewById(R.id.value);
        typeDialog = view.findViewById(R.id.type);
        fromUnitDialog = view.findViewById(R.id.from_unit);
        toUnitDialog = view.findViewById(R.id.to_unit);

        // The listener is registered before position 0 (energy) is selected, so it is already in
        // place for that first selection.
        typeDialog.setOptions(typeNames);
        typeDialog.setListener(this::onTypeSelected);
        typeDialog.selectPosition(0);

        return view;
    }

    @Override
    protected void clearInputs() {
        // Saves the type key before super.clearInputs and restores it afterwards, so the quantity
        // stays chosen across a reset.
        int oldPosition = typeDialog.getSelectedKey();

        super.clearInputs();

        typeDialog.selectPosition(oldPosition);
    }
}
