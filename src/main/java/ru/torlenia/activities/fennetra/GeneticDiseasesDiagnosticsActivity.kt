/*
 * Shows a diagnostics instruction screen for one disease, with a horizontal country list and a
 * vertical instruction list fed by view model flows. The view model is built lazily from intent
 * extras that createIntent writes, so the extra keys in both places must stay identical. Each flow
 * is collected only while the screen is started. A feedback tap either opens an order form for a
 * result or tries a phone link, falling back to a region screen. An OK result from the order form
 * shows a placeholder with its returned message.
 */
package ru.torlenia.activities.fennetra

import app.fennetra.ui.CountryAdapter
import app.fennetra.ui.InstructionsAdapter
import app.core.AnalyticsHelper.FromType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CountriesBaseBinding
import fennetra.FenneTraDiagnosticsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import recycler.setup
import ru.torlenia.R
import ru.torlenia.models.ToolbarSettings
import ru.torlenia.models.fennetra.Country
import ru.torlenia.models.fennetra.GenDisSymptom
import ru.torlenia.models.fennetra.FenneTraInstructions

class GeneticDiseasesDiagnosticsActivity : DiagnosticsInjectingActivity<FenneTraDiagnosticsViewModel>() {

    @Inject
    lateinit var viewModelFactory: FenneTraDiagnosticsViewModel.ViewModelFactory
    /**
     * The factory lambda runs on first access to viewModel, so injection must have filled
     * viewModelFactory before setupViews or anything else touches it.
     */
    override val viewModel: FenneTraDiagnosticsViewModel by viewModels {
        // Missing extras get defaults: the disease id becomes -1, the symptoms an empty list and
        // the start point an empty string.
        val diseaseId = intent.getIntExtra("param.disease_id", -1)
        val selectedSymptoms = intent.getStringArrayListExtra("param.symptom_names")
            ?.toList()
            ?: listOf()
        val startFrom = intent.getStringExtra("extra:start_from") ?: ""
        FenneTraDiagnosticsViewModel.provideFactory(viewModelFactory,
                                                          diseaseId,
                                                          selectedSymptoms,
                                                          startFrom)
    }

    private lateinit var fenneTraCountriesAdapter: CountryAdapter
    private lateinit var fenneTraInstructionsAdapter: InstructionsAdapter

    /**
     * The launcher is registered in a property initializer because AndroidX requires registration
     * before the activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(it)
    }

    private fun onActivityResult(result: ActivityResult) {
        // A cancelled or other non-OK result is ignored, while an OK result without data or
        // message passes null to showPlaceholder.
        if (result.resultCode != Activity.RESULT_OK) return
        showPlaceholder(result.data?.getStringExtra("result.message"))
    }

    // Without a phone the order form is opened; otherwise the link is tried first and the region screen is the fallback.
    private fun openNextScreen(phone: String?) {
        // Tracking happens before the branch, so every feedback tap is counted whichever screen
        // follows.
        viewModel.trackOrderOpen()
        when (phone) {
            // Only the order form is launched through resultLauncher, so it is the only route back
            // into onActivityResult; the region screen is started without a result.
            null -> resultLauncher.launch(
                GeneticDiseasesFeedbackOrderActivity.createIntent(this, viewModel.diseaseId, viewModel.symptomNames, FromType.DIRECT))
            else -> if (!viewModel.openLink(phone)) {
                GeneticDiseasesRegionActivity.start(this, viewModel.diseaseId, viewModel.symptomNames, FromType.DIRECT)
            }
        }
    }

    override fun setupViews() {
        val binding = DataBindingUtil.setContentView<CountriesBaseBinding>(this, R.layout.activity_genetic_diagnostics_instruction)
        ToolbarSettings.newBuilder()
            .setNavigationIconId(R.drawable.ic_arrow_back_white)
            .setup(this)

        fenneTraCountriesAdapter = CountryAdapter { viewModel.selectCountry(it) }
        setup(binding.rvCountries, fenneTraCountriesAdapter, LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))

        fenneTraInstructionsAdapter = InstructionsAdapter(
            onCallClick = { viewModel.onPhoneClick(it) },
            onFeedbackClick = { openNextScreen(it) })
        setup(binding.rvInstructions, fenneTraInstructionsAdapter, LinearLayoutManager(this))

        // repeatOnLifecycle cancels the collector when the screen stops and restarts it on
        // STARTED, so views are not updated while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.countries.collect { countries: List<Country>? ->
                    if (countries != null) {
                        fenneTraCountriesAdapter.setItems(countries)
                        // With one country there is nothing to choose, so the row is hidden. For
                        // example, one country gives GONE, two give VISIBLE, and an empty list
                        // also gives GONE.
                        binding.rvCountries.visibility = if (countries.size > 1) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.instructions.collect { instructions: List<FenneTraInstructions>? ->
                    if (instructions != null) {
                        // The header takes the first instruction's title, so an empty list sets it
                        // to null.
                        binding.tvInstructionTitle.text = instructions.firstOrNull()?.title
                        fenneTraInstructionsAdapter.setItems(instructions)
                    }
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context?, diseaseId: Int, selectedSymptoms: List<GenDisSymptom>, startFrom: String?): Intent =
            Intent(context, GeneticDiseasesDiagnosticsActivity::class.java)
                .putExtras(
                    bundleOf(
                        "param.disease_id" to diseaseId,
                        "extra:start_from" to startFrom
                    )
                        .apply {
                            // Only symptom titles are passed on, so the receiving screen gets
                            // names rather than symptom objects.
                            val symptomNames = selectedSymptoms.map { it.title }
                            putStringArrayList("param.symptom_names", ArrayList(symptomNames))
                        }
                )

        fun start(context: Context, diseaseId: Int, selectedSymptoms: List<GenDisSymptom>, fromType: FromType) {
            // The FromType enum name becomes the start-from string that the view model later reads
            // from the intent.
            context.startActivity(createIntent(context, diseaseId, selectedSymptoms, fromType.name))
        }
    }
}
