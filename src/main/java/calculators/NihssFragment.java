/*
 * Builds a form of fifteen single-choice dialogs, each given its own list of Russian answer texts,
 * and turns the chosen answers into one summed score with a severity label. createFooterView
 * inflates the layout, binds each dialog to a field and hands it its options. onResultShowing then
 * reads every dialog's selected key, adds the keys up and passes the total and label to the base
 * class, so it depends on createFooterView having bound the fields first. The sum assumes a key is
 * the position of the chosen text in its array, so the order of each array sets the points.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class NihssFragment extends BaseCalculatorFragment {
	/**
	 * All fifteen dialog fields stay null until createFooterView assigns them from the inflated
	 * layout.
	 */
	private CalculatorRadioDialog consciousness;
	private CalculatorRadioDialog questions;
	private CalculatorRadioDialog commands;
	private CalculatorRadioDialog gaze;
	private CalculatorRadioDialog visualFields;
	private CalculatorRadioDialog facialPalsy;
	private CalculatorRadioDialog leftArm;
	private CalculatorRadioDialog rightArm;
	private CalculatorRadioDialog leftLeg;
	private CalculatorRadioDialog rightLeg;
	private CalculatorRadioDialog ataxia;
	private CalculatorRadioDialog sensory;
	private CalculatorRadioDialog language;
	private CalculatorRadioDialog dysarthria;
	private CalculatorRadioDialog extinction;

	/**
	 * The position of each entry is its score, so the first answer adds 0 and the last adds 3.
	 */
	private final String[] consciousnessOptions = new String[] {
		"В сознании, активно реагирует",
		"Сомноленция, разбудим при минимальном раздражении",
		"Сопор, требуется повторная стимуляция",
		"Кома, реакции на уровне рефлексов или нет вообще" };

	private final String[] questionOptions = new String[] { "На оба вопроса правильный ответ",
		"На один вопрос правильный ответ",
		"Ни на один вопрос не дан правильный ответ" };

	private final String[] commandOptions = new String[] { "Обе команды выполнены правильно",
		"Одна команда выполнена правильно",
		"Ни одна команда не выполнена правильно" };

	private final String[] gazeOptions = new String[] { "Норма",
		"Частичный паралич взора",
		"Тоническое отведение глаз или полный паралич взора" };

	private final String[] visualFieldOptions = new String[] { "Норма",
		"Частичная гемианопсия",
		"Полная гемианопсия" };

	private final String[] facialPalsyOptions = new String[] { "Норма",
		"Минимальный паралич (асимметрия)",
		"Частичный паралич (нижняя группа мышц)",
		"Полный паралич (верхняя и нижняя группа мышц)" };

	/**
	 * Entries 0 to 4 score their own position; entry 5, the amputation answer, is the one
	 * onResultShowing counts as 0.
	 */
	private final String[] leftArmOptions = new String[] { "Нет опускания поднятой руки в течение 10 с",
		"Опускает руку после короткого держания (< 10 с)",
		"Некоторое сопротивление силе тяжести без подъема руки",
		"Рука падает без сопротивления силе тяжести",
		"Нет активных движений",
		"Ампутация или искусственный сустав" };

	/**
	 * Points at the same array object as leftArmOptions rather than a copy, so a change to one
	 * list shows up in both arm dialogs.
	 */
	private final String[] rightArmOptions = leftArmOptions;

	private final String[] leftLegOptions = new String[] { "Нет опускания поднятой ноги в течение 5 с",
		"Опускает ногу после короткого держания (< 5 с)",
		"Некоторое сопротивление силе тяжести без подъема ноги",
		"Нога падает без сопротивления силе тяжести",
		"Нет активных движений",
		"Ампутация или искусственный сустав" };

	private final String[] rightLegOptions = leftLegOptions;

	private final String[] ataxiaOptions = new String[] { "Нет",
		"В одной конечности",
		"В двух конечностях" };

	private final String[] sensoryOptions = new String[] { "Норма",
		"Мягкие или средние нарушения",
		"Значительное или полное нарушение чувствительности" };

	private final String[] languageOptions = new String[] { "Нет афазии",
		"Мягкая афазия",
		"Сильная афазия",
		"Полная афазия" };

	/**
	 * Entry 3 is excluded from the sum in onResultShowing, so this item adds at most 2.
	 */
	private final String[] dysarthriaOptions = new String[] { "Нормальная артикуляция",
		"Мягкая или средняя, не выговаривает некоторые слова",
		"Сильная дизартрия",
		"Интубация или другой физический барьер" };

	private final String[] extinctionOptions = new String[] { "Нет агнозии",
		"Игнорирование одной сенсорной модальности по гемитипу",
		"Выраженная гемиагнозия или > чем в одной модальности" };

	@Override
	protected void onResultShowing() {
		// Runs the base class step before the score is computed and set.
		super.onResultShowing();

		// Amputation (limbs) and intubation (dysarthria) are not scored
		int score = consciousness.getSelectedKey() +
		            questions.getSelectedKey() +
		            commands.getSelectedKey() +
				    gaze.getSelectedKey() +
		            visualFields.getSelectedKey() +
			        facialPalsy.getSelectedKey() +
			        (leftArm.getSelectedKey() == 5 ? 0 : leftArm.getSelectedKey()) +
			        (rightArm.getSelectedKey() == 5 ? 0 : rightArm.getSelectedKey()) +
			        (leftLeg.getSelectedKey() == 5 ? 0 : leftLeg.getSelectedKey()) +
			        (rightLeg.getSelectedKey() == 5 ? 0 : rightLeg.getSelectedKey()) +
			        ataxia.getSelectedKey() +
			        sensory.getSelectedKey() +
			        language.getSelectedKey() +
			        (dysarthria.getSelectedKey() != 3 ? dysarthria.getSelectedKey() : 0) +
			        extinction.getSelectedKey();

		// With every item at its top scoring answer the total is 41 (each limb 4, dysarthria 2),
		// so totals run from 0 to 41.
		String description;
		// Bands are tested from low to high, so each branch only sees totals above the previous
		// limit: 4 gives the second label, 5 the third, 16 the fourth and 21 or more the last.
		if (score == 0) {
			description = "Нет симптомов инсульта";
		} else if (score <= 4) {
			description = "Малый инсульт";
		} else if (score <= 15) {
			description = "Умеренный инсульт";
		} else if (score <= 20) {
			description = "Умеренно-тяжелый инсульт";
		} else {
			description = "Тяжелый инсульт";
		}

		// Passes the total with a plural resource so the unit word agrees with the number, such as
		// 1 against 5.
		setResultQuantity(score, R.plurals.numberOfBalls);
		setDescriptionHtml(description);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		// The inflated view is not attached to container here; it is returned for the caller to
		// place.
		View view = inflater.inflate(R.layout.calc_nihss, container, false);

		setResultHint("Результат");

		// Ids option1 to option15 decide which on-screen dialog gets which field and therefore
		// which answer list below.
		consciousness = view.findViewById(R.id.option1);
		questions = view.findViewById(R.id.option2);
		commands = view.findViewById(R.id.option3);
		gaze = view.findViewById(R.id.option4);
		visualFields = view.findViewById(R.id.option5);
		facialPalsy = view.findViewById(R.id.option6);
		leftArm = view.findViewById(R.id.option7);
		rightArm = view.findViewById(R.id.option8);
		leftLeg = view.findViewById(R.id.option9);
		rightLeg = view.findViewById(R.id.option10);
		ataxia = view.findViewById(R.id.option11);
		sensory = view.findViewById(R.id.option12);
		language = view.findViewById(R.id.option13);
		dysarthria = view.findViewById(R.id.option14);
		extinction = view.findViewById(R.id.option15);

		// Each dialog must get exactly these arrays, because the sum reads keys as positions in
		// them, including limb position 5 and dysarthria position 3.
		consciousness.setOptions(consciousnessOptions);
		questions.setOptions(questionOptions);
		commands.setOptions(commandOptions);
		gaze.setOptions(gazeOptions);
		visualFields.setOptions(visualFieldOptions);
		facialPalsy.setOptions(facialPalsyOptions);
		leftArm.setOptions(leftArmOptions);
		rightArm.setOptions(rightArmOptions);
		leftLeg.setOptions(leftLegOptions);
		rightLeg.setOptions(rightLegOptions);
		ataxia.setOptions(ataxiaOptions);
		sensory.setOptions(sensoryOptions);
		language.setOptions(languageOptions);
		dysarthria.setOptions(dysarthriaOptions);
		extinction.setOptions(extinctionOptions);

		return view;
	}

}
