/*
 * Collects height, weight, age and the labels of checked diseases, passes them to a therapy model,
 * and renders the index, its category and an optional pharmacotherapy recommendation into one
 * formatted HTML string. createFooterView inflates the inputs, shows a partner banner and an extra
 * footer layout, binds the four lateinit views and restyles the result view. onResultShowing
 * depends on those bindings. When the model returns no pharmacotherapy, both the therapy heading
 * and its description are passed as empty strings, so the format string still gets all of its
 * arguments.
 */
package calculators

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.torlenia.R
import ru.torlenia.models.calc.CalcReferences
import ru.torlenia.models.calc.model.BodyMassIndexTherapyModel
import ru.torlenia.views.ValuedCheckBoxGroup
import ru.torlenia.views.calculator.CalculatorInputView

class BodyMassIndexTherapyFragment : BaseCalculatorFragment() {
    private lateinit var height: CalculatorInputView
    private lateinit var weight: CalculatorInputView
    private lateinit var age: CalculatorInputView
    private lateinit var diseases: ValuedCheckBoxGroup
    private val therapyModel = BodyMassIndexTherapyModel()

    override fun onResultShowing() {
        // The model returns a triple; the third element is nullable and decides whether a
        // recommendation is shown at all.
        val (bmi, bmiType, pharmacotherapy) = therapyModel.calculate(
                height.getInputAsDouble(),
                weight.getInputAsDouble(),
                age.getInputAsDouble(),
                diseases.checkedLabels)
        setResultValue(bmi)
        // The therapy heading is only included when there is a recommendation; otherwise an empty
        // string fills its placeholder.
        val therapy: String = if (pharmacotherapy == null) "" else getString(R.string.calc_body_index_therapy_result_therapy)
                ?: ""
        // Argument order must match the placeholders of this format resource: index, category
        // text, heading, then recommendation text.
        setResultHtml(getString(R.string.calc_body_index_therapy_result,
                bmi,
                getString(bmiType.description),
                therapy,
                if (pharmacotherapy == null) "" else getString(pharmacotherapy.description) ?: ""
        ))
    }

    override fun createFooterView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.calc_body_mass_index_therapy, container, false)
        showPartner(
                R.string.calc_partner_develop_with,
                R.drawable.ic_logo_body_mass_index_therapy_promomed,
                R.color.calc_body_index_therapy_partnership_background_color,
                getString(R.string.calc_body_index_therapy_partner),
                null
        )
        // The partner banner and this extra footer are set up before the inputs are bound, but
        // neither touches the input views.
        addFooterLayout(R.layout.calc_body_mass_index_therapy_promomed_footer)
        height = view.findViewById(R.id.height)
        height.setCalcReference(CalcReferences.HEIGHT_CM)
        weight = view.findViewById(R.id.weight)
        weight.setCalcReference(CalcReferences.WEIGHT_KG)
        age = view.findViewById(R.id.age)
        age.setCalcReference(CalcReferences.AGE_YEARS)
        diseases = view.findViewById(R.id.cbg_additional_diseases)
        setResultHint(R.string.calc_bmi_body_mass_index)
        // getDimension returns a pixel value, which is why the unit is COMPLEX_UNIT_PX rather than
        // SP.
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_16))
        resultView.typeface = Typeface.SANS_SERIF

        return view
    }
}
