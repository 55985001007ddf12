/*
 * Computes a creatinine index from age group, sex, height and creatinine, with creatinine
 * switchable between CREATININ_MG_DL and CREATININ_MKMOL_L. onViewCreated binds the spinners and
 * inputs, applies reference ranges and routes creatinine unit changes to onUnitChanged. That
 * handler swaps the reference, converts a typed value with getValueInAnotherUnit and triggers
 * recalculate(). calculate() turns the two spinner keys into flags and hands them, with height and
 * converted creatinine, to the model. It then shows the floored index and the model's description.
 */
package app.calc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.torlenia.R
import ru.torlenia.models.MeasureUnit
import ru.torlenia.models.calc.CalcReferences
import ru.torlenia.models.calc.model.CreatinineIndexSchwartzLyonModel
import ru.torlenia.views.calculator.CalculatorInputView
import ru.torlenia.views.calculator.CalculatorSpinner

class CreatinineSchwartzLyonFragment : BaseCalcFragment() {

    companion object

    private lateinit var ageSpinner: CalculatorSpinner
    private lateinit var genderSpinner: CalculatorSpinner
    private lateinit var heightInput: CalculatorInputView
    private lateinit var creatinineInput: CalculatorInputView

    private val schwartzLyonModel = CreatinineIndexSchwartzLyonModel()
    /**
     * Floors to two fixed decimals with a dot separator: 3.678 becomes "3.67" and 2 becomes
     * "2.00".
     */
    private val decimalFormat = DecimalFormat("#0.00").apply {
        roundingMode = RoundingMode.FLOOR
        decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.calc_creatinine_index_schwartz_lyon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showWarning(R.string.calc_creatinine_index_schwartz_lyon_warning)

        ageSpinner = view.findViewById(R.id.age)
        genderSpinner = view.findViewById(R.id.gender)

        heightInput = view.findViewById(R.id.height)
        heightInput.setCalcReference(CalcReferences.HEIGHT_CM_30_210)

        creatinineInput = view.findViewById(R.id.creatinine)
        val initialUnit = MeasureUnit.CREATININ_MKMOL_L
        creatinineInput.setUnitsAndSelect(
            listOf(MeasureUnit.CREATININ_MG_DL, MeasureUnit.CREATININ_MKMOL_L),
            initialUnit, initialUnit
        )
        // Only a fresh start applies CREATININE_CHILD_MKMOL_L here. On restore, the reference is
        // next set when the unit listener fires.
        if (savedInstanceState == null) {
            creatinineInput.setCalcReference(CalcReferences.CREATININE_CHILD_MKMOL_L)
        }
        creatinineInput.setListener { inputView, selectedUnit, _ ->
            onUnitChanged(
                inputView,
                selectedUnit
            )
        }
    }

    private fun onUnitChanged(inputView: CalculatorInputView, selectedUnit: MeasureUnit) {
        val currentUnit = inputView.getSelectedUnit()
        // The reference follows getSelectedUnit(), not selectedUnit.
        inputView.setCalcReference(if (currentUnit == MeasureUnit.CREATININ_MG_DL) CalcReferences.CREATININE_CHILD_MG_DL else CalcReferences.CREATININE_CHILD_MKMOL_L)
        // An empty field is left empty, so only the reference changes before recalculating.
        if (!inputView.isInputEmpty()) {
            val value = selectedUnit.getValueInAnotherUnit(inputView.getInputAsFloat(), currentUnit)
            inputView.setInputText(decimalFormat.format(value))
        }
        recalculate()
    }

    override fun calculate() {
        val height = heightInput.getInputAsDouble()
        val creatinine = creatinineInput.getConvertedDouble()
        // Key 0 gives isAdult = false and isMale = true; any other key, such as 1, flips each
        // flag.
        val isAdult = ageSpinner.getSelectedKey() != 0
        val isMale = genderSpinner.getSelectedKey() == 0

        val (index, adult) = schwartzLyonModel.calculate(height, creatinine, isAdult, isMale)

        // The child fragment's result string resource is reused for the formatted index.
        showResult(
            getString(
                R.string.calc_creatinine_index_child_bedside_result_ml_min_1_73,
                decimalFormat.format(index)
            )
        )
        showDescription(adult.description)
    }
}
