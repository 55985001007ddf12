/*
 * Shows a screen for one disease: a header description, two HTML text blocks, a footer and a
 * scrolling list of portrait items, all taken from the view model. Callers open it through start,
 * which puts the disease id and the origin's name into the intent extras. The view model is built
 * lazily from those extras. setupViews binds the layout, wires the list and button, then collects
 * the view model's info and item flows while the screen is at least started.
 */
package ru.torlenia.activities.fennetra

import app.fennetra.ui.PortraitAdapter
import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AnalyticsHelper
import app.databinding.ActivityFenneTraPortraitsBinding
import fennetra.FenneTraPortraitsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import recycler.RecyclerSetup
import ru.torlenia.R
import ru.torlenia.models.ToolbarSettings

class GeneticDiseasesPortraitsActivity : PortraitsInjectingActivity<FenneTraPortraitsViewModel>() {

    companion object {
        /**
         * The extra keys here must stay identical to the ones read when building the view model,
         * or it gets the fallback values instead.
         */
        private fun createIntent(context: Context, diseaseId: Int, startFrom: String) =
            Intent(context, GeneticDiseasesPortraitsActivity::class.java)
                .putExtras(
                    bundleOf(
                        "param.disease_id" to diseaseId,
                        "extra:start_from" to startFrom
                    )
                )

        /**
         * The origin is passed on as its enum constant name, so the view model receives that
         * string rather than the enum.
         */
        fun start(context: Context, diseaseId: Int, fromType: AnalyticsHelper.FromType) {
            context.startActivity(createIntent(context, diseaseId, fromType.name))
        }
    }

    @Inject
    lateinit var viewModelFactory: FenneTraPortraitsViewModel.ViewModelFactory

    /**
     * Missing extras fall back to -1 for the disease id and an empty origin string; these values
     * go into the factory unchecked.
     */
    override val viewModel: FenneTraPortraitsViewModel by viewModels<FenneTraPortraitsViewModel> {
        FenneTraPortraitsViewModel.provideFactory(
            viewModelFactory,
            intent.getIntExtra("param.disease_id", -1),
            intent.getStringExtra("extra:start_from") ?: ""
        )
    }

    private lateinit var fenneTraPortraitAdapter: PortraitAdapter

    override fun setupViews() {
        val binding = DataBindingUtil.setContentView<ActivityFenneTraPortraitsBinding>(
            this,
            R.layout.activity_genetic_disease_portraits
        )
        ToolbarSettings.newBuilder()
            .setNavigationIconId(R.drawable.ic_arrow_back_white)
            .setup(this)

        // The adapter must exist before the list is set up and before the item collector below
        // calls setItems on it.
        fenneTraPortraitAdapter = PortraitAdapter()

        RecyclerSetup.setup(binding.recyclerView, fenneTraPortraitAdapter, LinearLayoutManager(this))

        binding.openLinkButton.setOnClickListener {
            viewModel.openPortraitLink()
        }

        val portraitsInfo = viewModel.portraitsInfo
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and starts again on return, so
            // every restart collects the flow afresh.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null info is skipped, leaving the previous texts in place.
                portraitsInfo.collect { info ->
                    info ?: return@collect

                    binding.descriptionView.text = getString(R.string.gen_dis_portraits_description, info.title)
                    binding.moreInfoView.text = Html.fromHtml(info.moreInfo)
                    binding.footerView.text = Html.fromHtml(info.footer)
                }
            }
        }

        val portraitItems = viewModel.portraitItems
        // A separate coroutine is needed because collecting the info flow above suspends and never
        // reaches this code.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                portraitItems.collect { items ->
                    fenneTraPortraitAdapter.setItems(items)
                }
            }
        }
    }
}
