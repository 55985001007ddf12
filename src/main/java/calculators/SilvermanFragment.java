/*
 * Scores newborn respiratory distress by summing five radio dialogs, each loaded with three
 * hard-coded option texts, and maps the total to a condition grade. createFooterView inflates the
 * layout, binds the five dialogs by id and assigns their options. Only after that can
 * onResultShowing add up their selected keys.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class SilvermanFragment extends BaseCalculatorFragment {

	/**
	 * Each item has three entries; if keys follow position, each item adds 0 to 2 points and the
	 * total spans 0 to 10.
	 */
	private final String[] breathingPatternOptions = new String[] {
			"Грудь и живот равномерно участвуют в акте дыхания",
			"Аритмичное, неравномерное дыхание",
			"Парадоксальное дыхание"
	};
	private final String[] retractionOptions = new String[] {
			"Отсутствует", "Нерезко выражено", "Резко выражено"
	};
	private final String[] xiphoidOptions = new String[] {
			"Отсутствует",
			"Нерезко выражено",
			"Резко выражено, держится постоянно"
	};
	private final String[] mouthOptions = new String[] {
			"Рот закрыт, нижняя челюсть не западает",
			"Рот закрыт, нижняя челюсть западает",
			"Рот открыт, нижняя челюсть западает"
	};
	private final String[] soundOptions = new String[] {
			"Спокойное, ровное",
			"При аускультации слышен затрудненный вдох",
			"Стонущее дыхание, слышное на расстоянии"
	};

	private CalculatorRadioDialog breathingPatternDialog;
	private CalculatorRadioDialog retractionDialog;
	private CalculatorRadioDialog xiphoidDialog;
	private CalculatorRadioDialog mouthDialog;
	private CalculatorRadioDialog soundDialog;

	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		int result = breathingPatternDialog.getSelectedKey() +
				retractionDialog.getSelectedKey() +
				xiphoidDialog.getSelectedKey() +
				mouthDialog.getSelectedKey() +
				soundDialog.getSelectedKey();

		String description;
		// A total of 0–3 is satisfactory, 4–5 grade I, 6–7 grade II, and 8 or more grade III.
		// Example: keys 1,1,2,1,1 sum to 6, which is grade II.
		if (result <= 3) {
			description = "удовлетворительное состояние новорожденного";
		} else if (result <= 5) {
			description = "дыхательная недостаточность I степени";
		} else if (result <= 7) {
			description = "дыхательная недостаточность II степени";
		} else {
			description = "дыхательная недостаточность III степени";
		}

		// The total is shown with the points plural form, and the grade text is shown as the
		// description.
		setResultQuantity(result, R.plurals.numberOfBalls);
		setDescriptionHtml(description);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.calc_silverman, container, false);
		setResultHint("Результат");

		breathingPatternDialog = v.findViewById(R.id.option1);
		retractionDialog = v.findViewById(R.id.option2);
		xiphoidDialog = v.findViewById(R.id.option3);
		mouthDialog = v.findViewById(R.id.option4);
		soundDialog = v.findViewById(R.id.option5);

		// The pairing of each bound dialog with an array decides which option list each layout id
		// shows.
		breathingPatternDialog.setOptions(breathingPatternOptions);
		retractionDialog.setOptions(retractionOptions);
		xiphoidDialog.setOptions(xiphoidOptions);
		mouthDialog.setOptions(mouthOptions);
		soundDialog.setOptions(soundOptions);

		return v;
	}

}
