/*
 * Works out the time between a chosen birth date and a calculation date and shows it as years,
 * months and days, with a second weeks-and-days line when the span is under a year. Two date
 * pickers write birthDate and todayDate. Each picker callback refreshes its label and calls
 * updateResult. When the pregnancy section is on, onResultShowing first shifts the calculation
 * date by a day offset built from the entered weeks and days. Both dates start as today and
 * clearInputs resets them together.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.core.AppUtils;
import app.core.DateFormatter;
import app.ui.dialogs.DatePickerFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.views.calculator.CalculatorInputView;

public class AgeCalculatorFragment extends BaseCalculatorFragment {

	private TextView birthdayText;
	private TextView todayText;

	private CheckBox pregnancyCheck;
	private View pregnancyLayout;

	private CalculatorInputView weeksInput;
	private CalculatorInputView daysInput;

	/**
	 * Earliest date the birth-date picker allows.
	 */
	private DateTime minDate = DateTime.forDateOnly(1900, 1, 1);
	/**
	 * Both dates start as the same day, in the device's default time zone, so the first result is
	 * a zero-length span.
	 */
	private DateTime birthDate = DateTime.today(TimeZone.getDefault());
	private DateTime todayDate = birthDate;

	/**
	 * Returns 0 when the pregnancy box is unticked. Otherwise it returns 280 (40 weeks) minus the
	 * weeks and days entered, for example 36 weeks 3 days gives 280 - 255 = 25. The cast applies
	 * to the float before multiplying, so 36.5 weeks counts as 36. With inputs held to 0–40 weeks
	 * and 0–6 days, the offset lies between -6 and 280.
	 */
	private int computePregnancyDaysOffset() {
		if (pregnancyCheck.isChecked()) {
			int optimalPregnancyDays = 40 * 7;
			int elapsedPregnancyDays = (int) weeksInput.getInputAsFloat() * 7;
			int elapsedTotalDays = (int) daysInput.getInputAsFloat();
			int totalMonitoredDays = elapsedPregnancyDays + elapsedTotalDays;
			return optimalPregnancyDays - totalMonitoredDays;
		}
		return 0;
	}

	/**
	 * Both date labels use this single pattern, so they always look the same.
	 */
	private String formatDate(DateTime calendarDate) {
		return DateFormatter.format(calendarDate, "D MMMM YYYY");
	}

	private void onBirthDateSet(int year, int month, int day) {
		// The picker reports a zero-based month, while DateTime takes months from 1.
		birthDate = DateTime.forDateOnly(year, month + 1, day);
		birthdayText.setText(formatDate(birthDate));

		//чтобы дата рождения не была позже даты расчета
		if (birthDate.gt(todayDate)) {
			// The assignment inside the call keeps the field and its label in step.
			todayText.setText(formatDate(todayDate = birthDate));
		}

		updateResult();
	}

	private void showBirthDatePicker(View $) {
		// The picker takes a zero-based month, so the stored month is shifted back by one. This
		// mirrors the +1 in the callbacks.
		DatePickerFragment dpd                = DatePickerFragment.newInstance(this::onBirthDateSet, birthDate.getYear(), birthDate.getMonth() - 1, birthDate.getDay());

		// A birth date can be chosen only from minDate up to today, never in the future.
		dpd.setDateRange(minDate, DateTime.today(TimeZone.getDefault()));

		dpd.show(getFragmentManager(), "dpd_birthday");
	}

	private void onTodayDateSet(int year, int month, int day) {
		todayText.setText(formatDate(todayDate = DateTime.forDateOnly(year, month + 1, day)));

		updateResult();
	}

	private void showTodayDatePicker(View $) {
		DatePickerFragment dpd                = DatePickerFragment.newInstance(this::onTodayDateSet, todayDate.getYear(), todayDate
				.getMonth() - 1, todayDate.getDay());

		// The calculation date cannot be set before the current birth date. onBirthDateSet handles
		// the opposite case, when the birth date moves past it.
		dpd.setDateRange(birthDate, DateTime.today(TimeZone.getDefault()));

		dpd.show(getFragmentManager(), "dpd_today");
	}

	/**
	 * Unticking hides the section and blanks both inputs. The result is not refreshed here, and
	 * the offset is 0 anyway while unticked.
	 */
	private void onPregnancyToggled(CompoundButton $, boolean isChecked) {
		if (isChecked) {
			pregnancyLayout.setVisibility(View.VISIBLE);
		} else {
			pregnancyLayout.setVisibility(View.GONE);

			weeksInput.setInputText("");
			daysInput.setInputText("");
		}
	}

	@Override
	protected void onResultShowing() {
		int pregnancyDaysOffset = computePregnancyDaysOffset();

		DateTime calculationDate = todayDate.plusDays(pregnancyDaysOffset);
		// This is the total day count from birth to the shifted date. It is used only for the
		// weeks line below.
		int daysCount        = birthDate.numDaysFrom(calculationDate);

		// Both dates become java.util.Date values at midnight in the default zone.
		// AppUtils.diffYearMonthDay takes Dates and returns years, months and days at indexes 0, 1
		// and 2.
		Date birthDateJava       = new Date(birthDate.getMilliseconds(TimeZone.getDefault()));
		Date calculationDateJava = new Date(calculationDate.getMilliseconds(TimeZone.getDefault()));

		int[] diff  = AppUtils.diffYearMonthDay(birthDateJava, calculationDateJava);
		int   years = diff[0];
		int   mon   = diff[1];
		int   days  = diff[2];

		String resultStr = "";

		if (years > 0) {
			resultStr += getResources().getQuantityString(ru.torlenia.R.plurals.numberOfYears, years, years) + " ";
		}

		if (mon > 0) {
			resultStr += getResources().getQuantityString(ru.torlenia.R.plurals.numberOfMonths, mon, mon) + " ";
		}

		// Days are shown when positive. Zero days are shown only when nothing else was added, so a
		// same-day span reads "0 days" instead of an empty result.
		if (days > 0 || (days == 0 && resultStr.isEmpty())) {
			resultStr += getResources().getQuantityString(ru.torlenia.R.plurals.numberOfDays, days, days);
		}

		// Under one year, a span of at least a week gets an alternative line. For example, 45 days
		// gives 6 weeks and 3 days, and 42 days gives only 6 weeks.
		if (years == 0 && daysCount >= 7) {
			resultStr += "\nили\n";

			int weeksCount = daysCount / 7;
			if (weeksCount > 0) {
				resultStr += getResources().getQuantityString(ru.torlenia.R.plurals.numberOfWeeks, weeksCount, weeksCount) + " ";
			}
			daysCount = daysCount % 7;
			if (daysCount > 0) {
				resultStr += getResources().getQuantityString(ru.torlenia.R.plurals.numberOfDays, daysCount, daysCount);
			}
		}

		setResultHtml(resultStr);
	}

	@Override
	protected List<CalcFieldState> getExtraFieldStates() {
		List<CalcFieldState> extraStates = new ArrayList<>();
		// Reports the displayed text of both date labels, in birth-then-calculation order, under
		// the two field-name strings.
		extraStates.add(new CalcFieldState(getString(ru.torlenia.R.string.calc_AgeCalculation_field_1), birthdayText.getText().toString()));
		extraStates.add(new CalcFieldState(getString(ru.torlenia.R.string.calc_AgeCalculation_field_2), todayText.getText().toString()));
		return extraStates;
	}

	@Override
	protected View createFooterView(LayoutInflater layoutInflater, ViewGroup parent) {
		View content = layoutInflater.inflate(ru.torlenia.R.layout.calc_age_calculation, parent, false);

		birthdayText = content.findViewById(ru.torlenia.R.id.birthday);
		todayText = content.findViewById(ru.torlenia.R.id.today);

		birthdayText.setOnClickListener(this::showBirthDatePicker);
		birthdayText.setText(formatDate(birthDate));

		todayText.setOnClickListener(this::showTodayDatePicker);
		todayText.setText(formatDate(todayDate));

		pregnancyCheck = content.findViewById(ru.torlenia.R.id.pregnancy_check);
		pregnancyLayout = content.findViewById(ru.torlenia.R.id.pregnancy);

		weeksInput = content.findViewById(ru.torlenia.R.id.weeks);
		daysInput = content.findViewById(ru.torlenia.R.id.days);

		pregnancyCheck.setOnCheckedChangeListener(this::onPregnancyToggled);
		// Weeks run from 0 to 40 and days from 0 to 6, both inclusive, so the days entry never
		// makes up a full week.
		weeksInput.setCalcReference(new CalcReference(0, CalcReference.RangeType.INCLUSIVE, 40, CalcReference.RangeType.INCLUSIVE, null, null, null));
		daysInput.setCalcReference(new CalcReference(0, CalcReference.RangeType.INCLUSIVE, 6, CalcReference.RangeType.INCLUSIVE, null, null, null));

		setResultHint(ru.torlenia.R.string.calc_AgeCalculation_result_hint);
		setDescriptionVisible(false);

		return content;
	}

	@Override
	protected void clearInputs() {
		super.clearInputs();

		// Both fields get the same value for today, and then both labels are rewritten to match.
		todayDate = birthDate = DateTime.today(TimeZone.getDefault());

		birthdayText.setText(formatDate(birthDate));
		todayText.setText(formatDate(todayDate));
	}
}
