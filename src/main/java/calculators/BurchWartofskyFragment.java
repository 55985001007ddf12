/*
 * Sums a point score from temperature and heart-rate bands, three symptom spinners and two
 * checkboxes, shows the total as a count of points and picks one of three interpretation texts.
 * createFooterView binds the two inputs and builds the spinner and checkbox lists, and
 * onResultShowing walks those lists. The views must therefore be created before any result is
 * shown. A new symptom is added by putting its view into one of the two lists.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class BurchWartofskyFragment extends BaseCalculatorFragment {

	private CalculatorInputView	heartRateInput;

	private CalculatorInputView	temperatureInput;

	private List<CalculatorSpinner>		symptomSpinners;

	private List<CheckBox>				symptomCheckBoxes;

    /**
     * Bands are tested from the top down with a strict greater-than. So 90 scores 5, 110 scores 10
     * and 140 scores 25, while anything at or below 89 scores 0.
     */
    private int getHeartRatePoints() {
        final float heartRate = heartRateInput.getConvertedFloat();

        int score = 0;
        if( heartRate > 139 ) {
            score = 25;
        } else if( heartRate > 129 ) {
            score = 20;
        } else if ( heartRate > 119  ) {
            score = 15;
        } else if ( heartRate > 109 ) {
            score = 10;
        } else if ( heartRate > 89 ) {
            score = 5;
        }

        return score;
    }

    private int getTemperaturePoints() {
        // Going through the float's decimal string gives a double equal to its printed value. So
        // 37.7f becomes exactly 37.7 and not 37.70000076, which keeps a boundary value out of the
        // band above it.
        final double temperature = Double.parseDouble(Float.toString(temperatureInput.getConvertedFloat()));

        int score = 0;
        // A value above 39.9 scores 30, and the bands step down to 5 for values above 37.1; 37.1
        // itself scores 0.
        if( temperature > 39.9 ) {
            score = 30;
        } else if( temperature > 39.4 ) {
            score = 25;
        } else if( temperature > 38.8 ) {
            score = 20;
        } else if( temperature > 38.2) {
            score = 15;
        } else if( temperature > 37.7 ) {
            score = 10;
        } else if( temperature > 37.1 ) {
            score = 5;
        } else {
            score = 0;
        }

        return score;
    }

    private void showInterpretation(int score) {
        // Thresholds are inclusive: 45 and up is very high, 25 to 44 is high, and below 25 is low.
        if ( score >= 45 ) {
            setDescriptionText(R.string.calc_burch_wartofsky_scale_interpretation_very_high_probability);
        } else if ( score >= 25 ) {
            setDescriptionText(R.string.calc_burch_wartofsky_scale_interpretation_high_probability);
        } else {
            setDescriptionText(R.string.calc_burch_wartofsky_scale_interpretation_low_probability);
        }
    }

	@Override
	protected void onResultShowing() {

	    // Example: temperature 38.5 scores 15 and heart rate 115 scores 10. With one checkbox
	    // ticked and every spinner at 0, the total is 35, which shows the high-probability text.
	    int score = getTemperaturePoints() + getHeartRatePoints();

		for( CalculatorSpinner spinner : symptomSpinners ) {
			score += spinner.getScore();
		}

		for( CheckBox checkBox : symptomCheckBoxes ) {
			// Each ticked checkbox adds a flat 10 points.
			score += ( checkBox.isChecked() ? 10 : 0 );
		}

        setResultQuantity(score, R.plurals.numberOfBalls);
        showInterpretation(score);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {

		final View footer = inflater.inflate(R.layout.calc_burch_wartofsky_scale, parent, false);

		temperatureInput = footer.findViewById(R.id.civ_temperature);

		heartRateInput = footer.findViewById(R.id.civ_heart_rate);

		// Arrays.asList gives a fixed-size list backed by the array, which is enough because the
		// lists are only iterated.
		symptomSpinners = Arrays.asList(new CalculatorSpinner[]{
				(CalculatorSpinner) footer.findViewById(R.id.cs_cns_symptoms), 
				(CalculatorSpinner) footer.findViewById(R.id.cs_gastrointestinal_symptoms),
				(CalculatorSpinner) footer.findViewById(R.id.cs_heart_failure),
		});

		symptomCheckBoxes = Arrays.asList(new CheckBox[]{
				(CheckBox) footer.findViewById(R.id.cb_fibrillation),
				(CheckBox) footer.findViewById(R.id.cb_precipitating_event),
			});

		return footer;
	}

}
