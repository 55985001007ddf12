/*
 * Lists medical institutions for one disease and region. The view model's factory takes the
 * disease id, region and start source, which createIntent packs into the intent extras. setupViews
 * binds the layout and routes the adapter's phone and site callbacks to the view model. It also
 * collects two view-model flows while the screen is at least STARTED: one fills the adapter, and
 * the other toggles a label and the action text. Tapping that action asks the view model to share
 * the list.
 */
package ru.torlenia.activities.fennetra

import app.fennetra.ui.LpuAdapter
import app.core.AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ToolbarListBinding
import fennetra.FenneTraViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import recycler.setup
import ru.torlenia.R
import ru.torlenia.models.ToolbarSettings
import ru.torlenia.models.fennetra.FenneTraRegion
import ru.torlenia.views.RecyclerDividerDecoration

class GeneticDiseasesLpuActivity : LpuInjectingActivity<FenneTraViewModel>() {

    @Inject
    lateinit var viewModelFactory: FenneTraViewModel.FenneTraViewModelFactory

    /**
     * Built on the first read of viewModel, so the region extra must be in the intent by then or
     * an IllegalStateException is thrown. A missing disease id becomes -1, and a missing start
     * source becomes an empty string.
     */
    private val viewModelLazy = viewModels<FenneTraViewModel> {
        val diseaseId = intent.getIntExtra("param.disease_id", -1)
        val region = intent.getParcelableExtra<FenneTraRegion>("param.region")
            ?: throw IllegalStateException("Region is null")
        val startFrom = intent.getStringExtra("extra:start_from")

        FenneTraViewModel.provideFactory(viewModelFactory, diseaseId, region, startFrom.orEmpty())
    }

    override val viewModel: FenneTraViewModel
        get() = viewModelLazy.value

    private lateinit var fenneTraLpuAdapter: LpuAdapter

    override fun setupViews() {
        val binding = DataBindingUtil.setContentView<ToolbarListBinding>(this, R.layout.activity_genetic_disease_lpus)
        setupToolbar()
        binding.hintLabel.text = viewModel.region.address
        binding.subtitle.setOnClickListener(::onActionClick)
        // The first callback gets the item position and the index of the tapped phone within that
        // item. The second gets only the position.
        fenneTraLpuAdapter = LpuAdapter(
            { lpuPosition, phoneIndex -> viewModel.callPhone(lpuPosition, phoneIndex) },
            { lpuPosition -> viewModel.openSite(lpuPosition) }
        )
        binding.countriesList.setup(fenneTraLpuAdapter, LinearLayoutManager(this))
        binding.countriesList.addItemDecoration(
            RecyclerDividerDecoration(
                checkNotNull(
                    ContextCompat.getDrawable(this, R.drawable.bg_genetic_disease_lpu_divider)
                ) { "Divider drawable is null" }
            )
        )

        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the screen stops and restarts it on start,
            // so no updates reach a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.lpus.collect { lpus ->
                    if (lpus != null) {
                        fenneTraLpuAdapter.setItems(lpus)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { loading ->
                    binding.countryLabel.isVisible = loading
                    // While loading, the label is visible and the subtitle shows the
                    // federal-institutions text. Otherwise the label hides and the plain
                    // institutions text is shown.
                    binding.subtitle.setText(if (loading) R.string.gen_dis_lpu_federal_lpus else R.string.gen_dis_lpu_lpus)
                }
            }
        }
    }

    private fun onActionClick(v: View?) {
        viewModel.shareLpus()
    }

    private fun setupToolbar() {
        ToolbarSettings.newBuilder()
            .setNavigationIconId(R.drawable.ic_arrow_back_white)
            .setup(this)
    }

    companion object {
        fun createIntent(
            context: Context?,
            diseaseId: Int,
            region: FenneTraRegion,
            startFrom: String?
        ) = Intent(
            context,
            GeneticDiseasesLpuActivity::class.java
        ).putExtras(
            bundleOf(
                "param.disease_id" to diseaseId,
                "extra:start_from" to startFrom,
                "param.region" to region
            )
        )

        /**
         * Passes the enum constant's name as the start source string that the view model factory
         * receives.
         */
        fun start(context: Context, diseaseId: Int, region: FenneTraRegion, fromType: AnalyticsHelper.FromType) {
            context.startActivity(createIntent(context, diseaseId, region, fromType.name))
        }
    }
}
