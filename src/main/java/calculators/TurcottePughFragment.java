/*
 * Sums Child–Turcotte–Pugh points across every dialog in radioDialogs and shows the total with a
 * class and one- and two-year survival figures.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class TurcottePughFragment extends BaseCalculatorFragment {

	@Override
	protected void onResultShowing() {

		int result = 0;
		for (CalculatorRadioDialog dialog : radioDialogs) {
			// Keys are zero-based, so 1 is added to give 1 to 3 points per item; a dialog left at
			// key 0 still adds 1.
			result += dialog.getSelectedKey() + 1;
		}

		String description;
		// Totals up to 6 are class A, 7–9 class B, and 10 or more class C.
		if (result <= 6) {
			description = String.format("Класс: %s\nВыживаемость\n1 год: %s\n2 года: %s", "A", "100%", "85%");
		} else if (result <= 9) {
			description = String.format("Класс: %s\nВыживаемость\n1 год: %s\n2 года: %s", "B", "81%", "57%");
		} else {
			description = String.format("Класс: %s\nВыживаемость\n1 год: %s\n2 года: %s", "C", "45%", "35%");
		}

		setResultHtml(String.valueOf(result));
		setDescriptionHtml(description);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.calc_child_turcotte_pugh, container, false);
		setDescriptionHint("Класс\nВыживаемость\n1 год\n2 года");
		return v;
	}
}
