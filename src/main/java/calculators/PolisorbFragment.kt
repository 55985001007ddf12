/*
 * Picks a dosage plan from a weight category and an indication chosen in two selectors. The
 * model's integer results are turned into strings from resource arrays and fill one HTML template.
 * Selector keys are used as indexes into the enum values arrays, so key order must match enum
 * declaration order. When the model throws NotApplicableException, the how-to section is hidden
 * and a fixed message is shown; clearInputs also hides that section.
 */
package calculators

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CalcPolisorbBinding
import ru.torlenia.R
import ru.torlenia.models.calc.model.NotApplicableException
import ru.torlenia.models.calc.model.PolisorbIndication
import ru.torlenia.models.calc.model.PolisorbModel
import ru.torlenia.models.calc.model.PolisorbWeight

class PolisorbFragment : BaseCalculatorFragment() {
    private lateinit var binding: CalcPolisorbBinding
    private val polisorbModel = PolisorbModel()

    override fun onResultShowing() {
        try {
            val result = polisorbModel.calculate(
                    PolisorbWeight.values()[binding.csWeight.selectedKey],
                    PolisorbIndication.values()[binding.csIndication.selectedKey])
            setResultHtml(getString(R.string.calc_polisorb_result,
                    getStringArray(R.array.calc_polisorb_doze)[result.dosage],
                    String.format(
                            getStringArray(R.array.calc_polisorb_application_addition)[result.applicationAdditionIndex],
                            getStringArray(R.array.calc_polisorb_application)[result.application]
                    ),
                    getStringArray(R.array.calc_polisorb_count)[result.count],
                    result.featureAdditionIndex?.let {
                        String.format(
                                getStringArray(R.array.calc_polisorb_feature_addition)[it],
                                getStringArray(R.array.calc_polisorb_feature)[result.feature]
                        )
                    } ?: getStringArray(R.array.calc_polisorb_feature)[result.feature],
                    getStringArray(R.array.calc_polisorb_duration)[result.duration],
                    getStringArray(R.array.calc_polisorb_can_count)[result.canCount]
            ))
            binding.gHowToSection.visibility = View.VISIBLE
        } catch (e: NotApplicableException) {
            binding.gHowToSection.visibility = View.GONE
            setResultHtml(getString(R.string.calc_polisorb_result_not_applicable))
        }
    }

    override fun createFooterView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // The binding is assigned only here, and the other methods use it through lateinit, so
        // this must run first; a null inflater throws.
        binding = CalcPolisorbBinding.inflate(inflater!!, container, false)

        showPartner(R.string.calc_partner_develop_with,
                R.drawable.ic_logo_polisorb,
                R.color.background_calc, null, null)

        setResultHint(R.string.calc_polisorb_result_hint)
        return binding.root
    }

    override fun clearInputs() {
        super.clearInputs()
        // Runs after the superclass clears the inputs, so instructions from an earlier result do
        // not stay visible.
        binding.gHowToSection.visibility = View.GONE
    }
}
