/*
 * Collects sex, age, height, weight, an optional T-score and seven yes/no factors, and shows BMI
 * and two ten-year fracture values from FraxModel. createView binds every widget, so it must run
 * before isInputValid or calculate touch the lateinit fields. isInputValid decides whether enough
 * data is present, and calculate passes everything to the model and formats the result.
 * resetResult hides the unclear-result notice that calculate may have shown.
 */
package app.calc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.common.DecimalInputFilter
import ru.torlenia.R
import ru.torlenia.models.calc.model.FraxModel
import ru.torlenia.views.calculator.CalculatorInputView
import ru.torlenia.views.calculator.CalculatorSpinner

class FraxCalculatorFragment : BaseCalcFragment() {

    private val fraxModel = FraxModel()

    private lateinit var genderSpinner: CalculatorSpinner
    private lateinit var heightInput: CalculatorInputView
    private lateinit var weightInput: CalculatorInputView
    private lateinit var ageInput: CalculatorInputView
    private lateinit var tScoreInput: CalculatorInputView
    private lateinit var previousFractureBox: CheckBox
    private lateinit var parentsFractureBox: CheckBox
    private lateinit var currentSmokerBox: CheckBox
    private lateinit var glucocorticoidsBox: CheckBox
    private lateinit var arthritisBox: CheckBox
    private lateinit var osteoporosisBox: CheckBox
    private lateinit var alcoholBox: CheckBox
    private lateinit var unclearResultView: View

    /**
     * && binds tighter than ||, so age and sex are always required, plus either both height and
     * weight or an accepted T-score. For example, age, sex and a T-score with blank height passes,
     * while age, sex and height alone fails.
     */
    override fun isInputValid(): Boolean {
        return ageInput.isAccepted() &&
                genderSpinner.isSelected() &&
                (heightInput.isAccepted() &&
                        weightInput.isAccepted() ||
                        tScoreInput.isAccepted())
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.calc_frax_russia, container, false)

        genderSpinner = root.findViewById(R.id.csGender)
        heightInput = root.findViewById(R.id.civHeight)
        weightInput = root.findViewById(R.id.civWeight)
        ageInput = root.findViewById(R.id.civAge)
        tScoreInput = root.findViewById(R.id.civTScore)
        tScoreInput.setInputFilter(DecimalInputFilter(1, 1))
        previousFractureBox = root.findViewById(R.id.cbPreviousFracture)
        parentsFractureBox = root.findViewById(R.id.cbParentsFracture)
        currentSmokerBox = root.findViewById(R.id.cbCurrentSmoker)
        glucocorticoidsBox = root.findViewById(R.id.cbGlucocorticoids)
        arthritisBox = root.findViewById(R.id.cbArthritis)
        osteoporosisBox = root.findViewById(R.id.cbOsteoporosis)
        alcoholBox = root.findViewById(R.id.cbAlcohol)
        unclearResultView = root.findViewById(R.id.tvUnclearResult)

        setTitle(R.string.calc_frax_russia)
        setInfoVisible(false)

        return root
    }

    override fun calculate() {
        // A getScore() of 0 becomes true, and the model receives this boolean as its first
        // argument, not the raw score.
        val gender = genderSpinner.getScore() == 0
        // Height and weight are read even when only the T-score was entered, so the model gets
        // whatever getInputAsDouble yields for a blank field.
        val age = ageInput.getInputAsDouble()
        val height = heightInput.getInputAsDouble()
        val weight = weightInput.getInputAsDouble()
        val previousFracture = previousFractureBox.isChecked
        val parentsFracture = parentsFractureBox.isChecked
        val currentSmoker = currentSmokerBox.isChecked
        val glucocorticoids = glucocorticoidsBox.isChecked
        val arthritis = arthritisBox.isChecked
        val osteoporosis = osteoporosisBox.isChecked
        val alcohol = alcoholBox.isChecked
        // tScore is null unless the field is accepted, so a blank or rejected field reaches the
        // model as null rather than a number.
        val tScore = if (tScoreInput.isAccepted()) tScoreInput.getInputAsDouble() else null
        val result = fraxModel.calculate(
            gender, age, height, weight,
            previousFracture, parentsFracture,
            currentSmoker, glucocorticoids,
            arthritis, osteoporosis, alcohol, tScore
        )
        // The destructuring order is BMI, hip, fracture, unclear flag, while the format string
        // below takes fracture10years before hipFracture10years.
        val (bmiValue, hipFracture10years, fracture10years, resultIsUnclear) = result
        // With no BMI from the model the prefix is empty, and the text starts directly with the
        // risk line.
        val bmi =
            bmiValue?.let { getString(R.string.calc_frax_russia_bmi_result, it, getString(R.string.kg_per_meter_squared)) }
                ?: ""
        showResult(bmi + getString(R.string.calc_frax_russia_result, fracture10years, hipFracture10years))

        unclearResultView.visibility = if (resultIsUnclear) View.VISIBLE else View.GONE
    }

    override fun resetResult() {
        super.resetResult()
        // Hiding the notice keeps it from staying visible after the base result is reset.
        unclearResultView.visibility = View.GONE
    }
}
