/*
 * Reads body, fluid and surgery inputs, packs them into an immutable HydroInput and passes it to
 * HydroBalanceScoreModel.calculate. It then formats the four returned values into one HTML result.
 * createFooterView binds every input widget to a field, so it must run before onResultShowing.
 * This class does no arithmetic of its own and only collects and displays values.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.HydroBalanceScoreModel;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class HydroBalanceCalculator extends BaseCalculatorFragment {

    private CalculatorInputView massInput;
    private CalculatorInputView ageInput;
    private CalculatorInputView temperatureInput;
    private CalculatorInputView breathingRateInput;
    private CalculatorInputView diuresisInput;
    private CalculatorInputView infusionInput;
    private CalculatorInputView enterallyInput;
    private CalculatorInputView retchingInput;
    private CalculatorInputView drainageInput;
    private CalculatorInputView otherLossesInput;
    private CalculatorInputView surgeryDurationInput;
    private CheckBox respirationBox;
    private CalculatorSpinner intraoperativeSpinner;

    @Override
    protected void onResultShowing() {
        // The arguments are positional and many share a type, so swapping two float inputs still
        // compiles but feeds wrong values to the model. The order must match the HydroInput
        // constructor: age, breathing rate, intraoperative score, surgery duration, respiration
        // flag, then mass, temperature, diuresis, infusion, enteral, retching, drainage and other
        // losses. Breathing rate and surgery duration are read as ints, and the rest as converted
        // floats.
        HydroInput input = new HydroInput(
                ageInput.getConvertedFloat(),
                breathingRateInput.getInputAsInt(),
                intraoperativeSpinner.getScoreOrZero(),
                surgeryDurationInput.getInputAsInt(),
                respirationBox.isChecked(),
                massInput.getConvertedFloat(),
                temperatureInput.getConvertedFloat(),
                diuresisInput.getConvertedFloat(),
                infusionInput.getConvertedFloat(),
                enterallyInput.getConvertedFloat(),
                retchingInput.getConvertedFloat(),
                drainageInput.getConvertedFloat(),
                otherLossesInput.getConvertedFloat()
        );

        HydroBalanceScoreModel.Result result = HydroBalanceScoreModel.calculate(input);

        // The colour is the same for every result, and nothing here changes it by value.
        setResultColor(R.color.on_surface_1);
        // The values reach the string resource as hydro balance, physiological need, proper
        // diuresis and losses, so its format placeholders must follow that order.
        setResultHtml(getString(
                R.string.calc_hydro_result_text,
                result.getHydroBalance(),
                result.getPhysiologicalNeed(),
                result.getProperDiuresis(),
                result.getLosses()
        ));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_hydrobalance, container, false);

        massInput = view.findViewById(R.id.mass);
        ageInput = view.findViewById(R.id.age);
        temperatureInput = view.findViewById(R.id.temperature);
        breathingRateInput = view.findViewById(R.id.breathing_rate);
        diuresisInput = view.findViewById(R.id.diuresis);
        infusionInput = view.findViewById(R.id.infusion);
        enterallyInput = view.findViewById(R.id.enterally);
        retchingInput = view.findViewById(R.id.retching);
        drainageInput = view.findViewById(R.id.drainage);
        otherLossesInput = view.findViewById(R.id.other_losses);
        surgeryDurationInput = view.findViewById(R.id.duration_surgery);

        respirationBox = view.findViewById(R.id.respiration);
        intraoperativeSpinner = view.findViewById(R.id.intraoperative);

        return view;
    }

    /**
     * Value holder handed to the model. Every field is public and final and is set once by the
     * constructor, with no checks or conversion. Any range limits on the inputs therefore have to
     * be enforced before construction or inside the model.
     */
    public static final class HydroInput {
        public final float age;
        public final int breathingRate;
        public final int intraoperative;
        public final int surgeryDuration;
        public final boolean respiration;
        public final float mass;
        public final float temperature;
        public final float diuresis;
        public final float infusion;
        public final float enterally;
        public final float retching;
        public final float drainage;
        public final float otherLosses;

        public HydroInput(
                float age, int breathingRate, int intraoperative, int surgeryDuration,
                boolean respiration,
                float mass, float temperature, float diuresis,
                float infusion, float enterally, float retching, float drainage, float otherLosses
        ) {
            this.age = age;
            this.breathingRate = breathingRate;
            this.intraoperative = intraoperative;
            this.surgeryDuration = surgeryDuration;
            this.respiration = respiration;

            this.mass = mass;
            this.temperature = temperature;
            this.diuresis = diuresis;

            this.infusion = infusion;
            this.enterally = enterally;
            this.retching = retching;
            this.drainage = drainage;
            this.otherLosses = otherLosses;
        }
    }
}
