/*
 * Computes a DAS28 score from four seek bars: tender and swollen joints (0–28 each), ESR (0–100)
 * and VAS (0–100). Each bar movement copies its value into a paired label and requests a result
 * update. onResultShowing then parses the numbers back from those labels, not from the bars. The
 * score is shown with up to two decimals and placed in one of four activity bands.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * The Das28Calculator Fragment.
 */
public class Das28Fragment extends BaseCalculatorFragment implements SeekBar.OnSeekBarChangeListener {

	private TextView tenderJointsText;
	private TextView swollenJointsText;
	private TextView esrText;
	private TextView vasText;

	private SeekBar tenderJointsBar;
	private SeekBar swollenJointsBar;
	private SeekBar esrBar;
	private SeekBar vasBar;

	@Override
	protected void onResultShowing() {
		// These values come from the label text, which onProgressChanged keeps equal to the bar
		// positions.
		int tenderCount   = Integer.valueOf(tenderJointsText.getText().toString());
		int swollenCount  = Integer.valueOf(swollenJointsText.getText().toString());
		int esrValue      = Integer.valueOf(esrText.getText().toString());
		int vasScore      = Integer.valueOf(vasText.getText().toString());

		// Example: 4 tender, 4 swollen, ESR 20 and VAS 50 give 1.12 + 0.56 + 2.097 + 0.7 = 4.477.
		// That is shown as "4.48 баллов" and falls in the third band.
		double das28 = 0.56 * Math.sqrt(tenderCount) + 0.28 * Math.sqrt(swollenCount) + 0.7 * Math.log(esrValue) + 0.014 * vasScore;

		String interpretation;

		// The bands are below 2.6, from 2.6 up to 3.2 inclusive, up to 5.1 inclusive, and above
		// 5.1.
		if (das28 < 2.6) {
			interpretation = "0-я степень активности (ремиссия)";
		} else if (das28 <= 3.2) {
			interpretation = "1-я степень активности (низкая)";
		} else if (das28 <= 5.1) {
			interpretation = "2-я степень активности (средняя)";
		} else {
			interpretation = "3-я степень активности (высокая)";
		}

		// The pattern keeps at most two fractional digits and adds a literal suffix. The decimal
		// separator follows the default locale.
		setResultHtml(new DecimalFormat("#.## баллов").format(das28));
		setDescriptionHtml(interpretation);
	}

	@Override
	protected boolean areInputsValid() {
		// Only ESR is checked, because ln(0) is negative infinity, while sqrt(0) and a zero VAS
		// are harmless.
		return esrBar.getProgress() > 0;
	}

	@Override
	protected View createFooterView(LayoutInflater layoutInflater, ViewGroup parent) {
		View content = layoutInflater.inflate(ru.torlenia.R.layout.calc_das28, parent, false);

		tenderJointsBar = content.findViewById(ru.torlenia.R.id.seek1);
		swollenJointsBar = content.findViewById(ru.torlenia.R.id.seek2);
		esrBar = content.findViewById(ru.torlenia.R.id.seek3);
		vasBar = content.findViewById(ru.torlenia.R.id.seek4);

		tenderJointsBar.setMax(28);
		tenderJointsBar.setProgress(0);
		tenderJointsBar.setOnSeekBarChangeListener(this);

		swollenJointsBar.setMax(28);
		swollenJointsBar.setProgress(0);
		swollenJointsBar.setOnSeekBarChangeListener(this);

		esrBar.setMax(100);
		esrBar.setProgress(0);
		esrBar.setOnSeekBarChangeListener(this);

		vasBar.setMax(100);
		vasBar.setProgress(0);
		vasBar.setOnSeekBarChangeListener(this);

		tenderJointsText = content.findViewById(ru.torlenia.R.id.seek1_res);
		swollenJointsText = content.findViewById(ru.torlenia.R.id.seek2_res);
		esrText = content.findViewById(ru.torlenia.R.id.seek3_res);
		vasText = content.findViewById(ru.torlenia.R.id.seek4_res);

		setResultHint("Результат");

		return content;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Each bar is matched to its label by view ID. The result refreshes on every change,
		// including programmatic ones such as clearInputs, because fromUser is ignored.
		switch (seekBar.getId()) {
			case ru.torlenia.R.id.seek1:
				tenderJointsText.setText(String.valueOf(progress));
				break;
			case ru.torlenia.R.id.seek2:
				swollenJointsText.setText(String.valueOf(progress));
				break;
			case ru.torlenia.R.id.seek3:
				esrText.setText(String.valueOf(progress));
				break;
			case ru.torlenia.R.id.seek4:
				vasText.setText(String.valueOf(progress));
				break;
		}

		updateResult();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	protected void clearInputs() {
		super.clearInputs();

		// Resetting the bars updates the labels through onProgressChanged whenever a position
		// actually changes.
		tenderJointsBar.setProgress(0);
		swollenJointsBar.setProgress(0);
		esrBar.setProgress(0);
		vasBar.setProgress(0);
	}
}
