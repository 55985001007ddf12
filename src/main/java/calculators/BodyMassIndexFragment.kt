/*
 * Computes a body mass index from a height in centimetres and a weight in kilograms typed into two
 * input views. It shows the value, a line with the unit label and a category description.
 * createFooterView inflates the input layout and binds the two lateinit inputs, so it must run
 * before onResultShowing reads them. onFooterViewAdded then makes a download image open a store
 * page in an external app.
 */
package calculators

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.torlenia.R
import ru.torlenia.models.calc.CalcReferences
import ru.torlenia.models.calc.model.BodyMassIndexModel
import ru.torlenia.views.calculator.CalculatorInputView

class BodyMassIndexFragment : BaseCalculatorFragment() {

    private lateinit var height: CalculatorInputView
    private lateinit var weight: CalculatorInputView
    private val bmiModel = BodyMassIndexModel()

    override fun onResultShowing() {
        // The model returns a pair, destructured here into the numeric index and a category whose
        // description text goes below the result.
        val (bmi, bmiType) = bmiModel.calculate(height.getInputAsDouble(), weight.getInputAsDouble())

        setResultValue(bmi)
        setResultHtml("$bmi ${getString(R.string.kg_per_meter_squared)}")
        setDescriptionText(bmiType.description)
    }

    override fun createFooterView(inflater: LayoutInflater, container: ViewGroup): View {
        val footerView = inflater.inflate(R.layout.calc_body_mass_index, container, false)
        height = footerView.findViewById(R.id.height)!!
        height.setCalcReference(CalcReferences.HEIGHT_CM)
        weight = footerView.findViewById(R.id.weight)!!
        weight.setCalcReference(CalcReferences.WEIGHT_KG)
        setResultHint(R.string.calc_bmi_body_mass_index)
        return footerView
    }

    override fun onFooterViewAdded(footerView: View) {
        super.onFooterViewAdded(footerView)
        // The ?. call skips layouts that lack this image, so they simply get no click listener.
        footerView.findViewById<View>(R.id.iv_application_download)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.partnerapp"))
            startActivity(intent)
        }
    }

    companion object {
    }
}
