/*
 * Extended body mass index screen that reads height, weight and age, plus the marks of the ticked
 * boxes in an additional-diseases group. It passes them to the therapy model and formats the
 * score, category and optional therapy into one localized string. onCreateContentView sets partner
 * branding and a custom footer before binding the inputs, then restyles the partner label once the
 * title is set. The inputs and the group are lateinit, so calculate depends on onCreateContentView
 * having run.
 */
package app.calc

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

class BodyMassIndexTherapyFragment: BaseCalcFragment() {

    private lateinit var heightInput: CalculatorInputView
    private lateinit var weightInput: CalculatorInputView
    private lateinit var ageInput: CalculatorInputView

    private lateinit var diseasesGroup: ValuedCheckBoxGroup

    private val model = BodyMassIndexTherapyModel()

    override fun calculate() {
        val height = heightInput.value
        val weight = weightInput.value
        val age = ageInput.value

        // checkedMarks gives the values of the ticked boxes, which the model receives alongside
        // the three numbers.
        val diseases = diseasesGroup.checkedMarks

        // The result has three parts, and therapy may be null; the formatting below handles that
        // case.
        val (bmi, bodyMassType, therapy) = model.calculate(height, weight, age, diseases)
        setScore(bmi)

        val resultDescription = getString(bodyMassType.description)
        // When therapy is null, both the label and the therapy text become empty strings. The
        // format still gets four arguments, and the result shows only the score and the category.
        // If therapy is present but its description is null, the label appears with empty therapy
        // text.
        val resultTherapyLabel = therapy?.let { getString(R.string.calc_body_index_therapy_result_therapy) } ?: ""
        val resultTherapy = therapy?.description?.let { getString(it) } ?: ""
        // The format resource takes, in order: the score, the category text, the therapy label and
        // the therapy text.
        setResultText(getString(R.string.calc_body_index_therapy_result, bmi, resultDescription, resultTherapyLabel, resultTherapy))
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.calc_body_mass_index_therapy, container, false)

        // Partner branding takes, in order: a label string, a logo, a background colour, the
        // partner name and a trailing null.
        setPartnerInfo(
            R.string.calc_partner_develop_with,
            R.drawable.ic_logo_body_mass_index_therapy_promomed,
            R.color.calc_body_index_therapy_partnership_background_color,
            getString(R.string.calc_body_index_therapy_partner),
            null)
        // Replaces the default footer with this screen's own layout.
        setFooterLayout(R.layout.calc_body_mass_index_therapy_promomed_footer)

        heightInput = view.findViewById(R.id.height)
        heightInput.setReference(CalcReferences.HEIGHT_CM)
        weightInput = view.findViewById(R.id.weight)
        weightInput.setReference(CalcReferences.WEIGHT_KG)
        ageInput = view.findViewById(R.id.age)
        ageInput.setReference(CalcReferences.AGE_YEARS)

        diseasesGroup = view.findViewById(R.id.cbg_additional_diseases)

        setTitleRes(R.string.calc_bmi_body_mass_index)
        // partnerLabel comes from the base class. getDimension already returns pixels, so the size
        // is applied with COMPLEX_UNIT_PX to avoid scaling it twice.
        partnerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_16))
        partnerLabel.typeface = Typeface.SANS_SERIF

        return view
    }

}
