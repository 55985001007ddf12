/*
 * Shows a searchable list of regions for one genetic disease and opens the clinic screen for the
 * chosen region. Callers build the launch intent through the companion functions, and the view
 * model is then created from those same extras, so the keys written and read must stay identical.
 * Typing in the search field sends the text to the view model's region filter, and the results
 * come back through regionsState into the adapter. A region tap goes from the adapter to the view
 * model and returns through the regionClicks flow, and only that flow starts the next activity,
 * tagged with a DIRECT origin.
 */
package ru.torlenia.activities.fennetra

import app.fennetra.ui.RegionAdapter
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchFieldBinding
import fennetra.FenneTraRegionViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import recycler.RecyclerSetup
import ru.torlenia.R
import ru.torlenia.models.ToolbarSettings
import ru.torlenia.models.fennetra.GenDisSymptom
import ru.torlenia.models.fennetra.FenneTraRegion
import app.core.AnalyticsHelper.FromType
import app.core.DeviceHelper

class GeneticDiseasesRegionActivity: RegionInjectingActivity<FenneTraRegionViewModel>() {

    @Inject
    lateinit var viewModelFactory: FenneTraRegionViewModel.ViewModelFactory

    /**
     * The factory reads the extras on first access. A missing disease id becomes -1, and missing
     * symptom names or start origin become empty.
     */
    override val viewModel: FenneTraRegionViewModel by viewModels {
        FenneTraRegionViewModel.provideFactory(
            viewModelFactory,
            intent.getIntExtra("param.disease_id", -1),
            intent.getStringArrayListExtra("param.symptom_names")?.toList().orEmpty(),
            intent.getStringExtra("extra:start_from").orEmpty()
        )
    }

    private lateinit var fenneTraRegionAdapter: RegionAdapter

    override fun setupViews() {
        val binding = DataBindingUtil.setContentView<SearchFieldBinding>(
            this,
            R.layout.activity_genetic_disease_regions
        ).apply {
            ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(this@GeneticDiseasesRegionActivity)
            // Clearing sets empty text, which fires the watcher below, so the filter runs again
            // with an empty query.
            tilSearch.setEndIconOnClickListener { onClearClick(this, it) }
            etSearch.apply {
                addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    // Every edit, including programmatic ones, passes the whole current text to
                    // the filter, not just the changed range.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.filterRegions(s.toString())
                    }
                })
                setOnEditorActionListener(::onEditorAction)
            }
        }
        fenneTraRegionAdapter = RegionAdapter { viewModel.onRegionClick(it) }
        RecyclerSetup.setup(binding.rvSearchResult, fenneTraRegionAdapter, LinearLayoutManager(this))
        val regionsFlow = viewModel.regionsState
        lifecycleScope.launch {
            // Collection runs only while the screen is at least STARTED and restarts when it
            // returns, so list updates and navigation never happen while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                regionsFlow.collect {
                    // A null state is skipped, which leaves the adapter's current items in place.
                    if (it == null) return@collect
                    fenneTraRegionAdapter.setItems(it)
                }
            }
        }
        val regionClicks = viewModel.regionClicks
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Navigation is driven by this flow rather than by the adapter callback, so a tap
                // always passes through the view model before any screen opens.
                regionClicks.collect { region: FenneTraRegion ->
                    GeneticDiseasesLpuActivity.start(
                        this@GeneticDiseasesRegionActivity,
                        viewModel.diseaseId,
                        region,
                        FromType.DIRECT
                    )
                }
            }
        }
    }

    private fun onClearClick(binding: SearchFieldBinding, v: View) {
        binding.etSearch.setText("")
    }

    /**
     * Returning true marks the keyboard action as handled, so once the keyboard is hidden nothing
     * else runs for it.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        DeviceHelper.hideKeyboardFromView(v.context, v)
        return true
    }

    companion object {

        fun createIntent(
            context: Context?,
            diseaseId: Int,
            symptoms: List<String>,
            startFrom: String?
        ): Intent = Intent(context, GeneticDiseasesRegionActivity::class.java).putExtras(
            bundleOf(
                "param.disease_id" to diseaseId,
                "extra:start_from" to startFrom
            ).apply {
                // The list is copied into an ArrayList because the bundle method requires that
                // type.
                putStringArrayList("param.symptom_names", ArrayList(symptoms))
            }
        )

        fun startWithSymptoms(
            context: Context,
            diseaseId: Int,
            symptoms: List<GenDisSymptom>,
            fromType: FromType
        ) {
            // Symptoms with a null title are dropped, so three symptoms with one untitled pass two
            // names.
            start(context, diseaseId, symptoms.mapNotNull { it.title }, fromType)
        }

        fun start(
            context: Context,
            diseaseId: Int,
            symptoms: List<String>,
            fromType: FromType
        ) {
            // The origin travels as the enum's name string, which the view model receives under
            // "extra:start_from".
            context.startActivity(
                createIntent(
                    context = context,
                    diseaseId = diseaseId,
                    symptoms = symptoms,
                    startFrom = fromType.name
                )
            )
        }
    }
}
