/*
 * Screen that reads height and weight from two inputs, passes them to the body mass index model
 * and shows the score, a value with its unit and the category description. Both inputs are
 * lateinit, so they must be bound in onCreateContentView before calculate reads them. The footer
 * is bound separately, and its download icon opens a store page.
 */
package app.calc

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.torlenia.R
import ru.torlenia.models.calc.CalcReferences
import ru.torlenia.models.calc.model.BodyMassIndexModel
import ru.torlenia.views.calculator.CalculatorInputView

class BodyMassIndexFragment: BaseCalcFragment() {

    private lateinit var heightInput: CalculatorInputView
    private lateinit var weightInput: CalculatorInputView

    private val model = BodyMassIndexModel()

    /**
     * Opens a fixed store URL through an ACTION_VIEW intent. The view argument is not used.
     */
    private fun openPlayStore(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        val url = "https://play.google.com/store/apps/details?id=com.example.partnerapp"
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun calculate() {
        val height = heightInput.value
        val weight = weightInput.value

        // The model result is destructured into the score and a category, whose description
        // becomes the result description.
        val (bmi, bodyMassType) = model.calculate(height, weight)

        setScore(bmi)
        // The result line is the score, a space, then the localized unit string, so a score of
        // 22.5 yields "22.5 " followed by that unit.
        setResultText("$bmi ${getString(R.string.kg_per_meter_squared)}")
        setResultDescription(bodyMassType.description)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.calc_body_mass_index, container, false)

        heightInput = view.findViewById(R.id.height)
        // Each input is bound to its reference constant right after lookup, before any calculation
        // can read its value.
        heightInput.setReference(CalcReferences.HEIGHT_CM)
        weightInput = view.findViewById(R.id.weight)
        weightInput.setReference(CalcReferences.WEIGHT_KG)

        setTitleRes(R.string.calc_bmi_body_mass_index)

        return view
    }

    override fun bindFooter(footer: View) {
        super.bindFooter(footer)
        // super.bindFooter runs first so the base binding is kept. Then the download icon is wired
        // to the store link.
        footer.findViewById<View>(R.id.iv_application_download).setOnClickListener { openPlayStore(it) }
    }

    companion object
}
