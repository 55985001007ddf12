/*
 * Hosts the main screen: it inflates the main layout into the base class's container, builds
 * MainViewModel from an injected assisted factory, and collects six view-model flows while the
 * activity is at least STARTED. Each flow drives one UI action: scheduling the demo, navigating,
 * opening onboarding, showing the dialogFactory dialog, updating and showing survey info, or
 * showing a snackbar or placeholder. The started flag, set in onStart and cleared in onStop,
 * decides whether the survey dialog is shown. The companion builds the launch intent and starts it
 * with a back stack.
 */
package ru.torlenia.ui.activity

import android.app.Activity
import android.app.Dialog
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.AnalyticsHelper
import app.core.AppUpdateManager
import app.core.CollectionUtils
import app.core.DeviceHelper
import kotlinx.coroutines.launch
import navigation.NavigationHandler
import ru.torlenia.R
import ru.torlenia.activities.DemoActivity
import ru.torlenia.models.NavigationMenuItemType
import ru.torlenia.models.survey.SurveysInfoDialogSetting
import ru.torlenia.ui.activity.telvatix.onboarding.TelvaTixOnboardingActivity
import ru.torlenia.views.ObjectCache
import survey2.SurveyIntroDialog
import favorite.viewmodel.MainViewModel
import javax.inject.Inject

class MainActivity : MainActivityBase() {

    @Inject
    lateinit var navigator: NavigationHandler

    /**
     * Is true only between onStart and onStop, so showSurveysInfo shows the dialog fragment only
     * while the activity is started.
     */
    private var started = false

    private var surveysDialog: SurveyIntroDialog? = null

    /**
     * Kept so onDestroy can dismiss the dialog that showDialog last showed.
     */
    private var activeDialog: Dialog? = null

    @Inject
    lateinit var mainViewModelFactory: MainViewModel.AssistedFactory

    /**
     * Set in onCreate, and showDialog dereferences it with !!, so showDialog must not run before
     * onCreate.
     */
    private var dialogFactory: DeviceHelper? = null

    /**
     * The factory is created lazily on first access to viewModel, and it reads
     * preselectedMenuItemType from the intent at that moment.
     */
    val viewModel: MainViewModel by viewModels {
        MainViewModel.provideFactory(
            mainViewModelFactory,
            AppUpdateManager(this, AnalyticsHelper.getInstance()),
            preselectedMenuItemType
        )
    }

    /**
     * The launcher is registered at construction, before the activity starts, as the result API
     * requires. The demo is launched through it, and only RESULT_OK reports dismissal to the view
     * model.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onSurveysInfoDismissed()
        }
    }

    /**
     * A missing or null extra falls back to HOME.
     */
    private val preselectedMenuItemType: NavigationMenuItemType
        get() = (intent.getSerializableExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE") as NavigationMenuItemType?)
            ?: NavigationMenuItemType.HOME

    /**
     * Only request code 8690 is acted on. Any other code is ignored.
     */
    private fun handleRequestResult(requestCode: Int) {
        when (requestCode) {
            8690 -> viewModel.onAppUpdated()
        }
    }

    private fun setupLayout() {
        val mainView = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false)
        container.addView(mainView, 0)

        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        setTitle(R.string.app_name)
    }

    /**
     * Runs 300 ms later on the main looper. It passes the three demo layouts as an int array under
     * KEY_CONTENT.
     */
    private fun scheduleDemoLaunch() {
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(this, DemoActivity::class.java).apply {
                val layouts = intArrayOf(R.layout.demo_main_1, R.layout.demo_main_2, R.layout.demo_main_3)
                putExtra(DemoActivity.KEY_CONTENT, layouts)
            }
            resultLauncher.launch(intent)
        }, 300)
    }

    private fun showDialog() {
        // checkGooglePlayServices may return null. Then nothing is shown and activeDialog becomes null.
        activeDialog = dialogFactory!!.checkGooglePlayServices(this).also { it?.show() }
    }

    /**
     * A new dialog is created on every call. If the activity is not started, it is stored in
     * surveysDialog but not shown here.
     */
    private fun showSurveysInfo(setting: SurveysInfoDialogSetting) {
        surveysDialog = SurveyIntroDialog.newInstance(setting)
        if(started) surveysDialog?.show(supportFragmentManager, SurveyIntroDialog.TAG)
    }

    /**
     * Only request 8690 with RESULT_OK reaches handleRequestResult, which calls
     * viewModel.onAppUpdated().
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8690 && resultCode == RESULT_OK) {
            handleRequestResult(requestCode)
        }
    }

    /**
     * dialogFactory is assigned before the collectors launch because updateAvailableState can call
     * showDialog. Each repeatOnLifecycle block restarts its collection on every start and cancels
     * it on stop.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogFactory = DeviceHelper(this)
        setupLayout()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.partnershipState.collect {
                    // A null from take() is skipped; only true schedules the demo.
                    val launch = it.take() ?: return@collect

                    if (launch) {
                        scheduleDemoLaunch()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    // A null event, or a null result from take(), skips navigation.
                    it?.take()?.let { type ->
                        navigator.navigate(type)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.partnershipDialogState.collect {
                    // Only a result of exactly true starts onboarding. A false or null result does
                    // nothing.
                    if (it?.take() == true) {
                        TelvaTixOnboardingActivity.start(this@MainActivity)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateAvailableState.collect {
                    if (it) {
                        showDialog()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.surveysInfoFlow.collect {
                    // Both parts are handled independently. For example, a pair of 3 and null
                    // updates the count to 3 without showing a dialog.
                    it?.first?.let { surveyCount -> setSurveysCount(surveyCount) }
                    it?.second?.let { setting -> showSurveysInfo(setting) }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackbarFlow.collect {
                    if (it != null) {
                        // With a retry, the action label falls back to 0 when actionRes is null,
                        // and a click invokes retry. Without a retry, only the message is shown as
                        // a placeholder.
                        if (it.retry != null) {
                            showSnackbarWithAction(it.messageRes, it.actionRes ?: 0, View.OnClickListener { _ -> it.retry?.invoke() })
                        } else {
                            showPlaceholder(it.messageRes)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears ObjectCache and dismisses any stored dialog before the base class is destroyed.
     */
    override fun onDestroy() {
        ObjectCache.clear()
        activeDialog?.dismiss()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    companion object {

        fun createIntent(context: Context?): Intent =
            Intent(context, MainActivity::class.java)
                .apply {
                    // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task has the
                    // activities above it removed and receives the intent instead of being
                    // recreated.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }

        /**
         * MainActivity with its parent stack always comes first. A null or empty list starts only
         * that stack, and null entries in the list are skipped.
         */
        @JvmStatic
        fun startWithStack(context: Context?, nextIntents: List<Intent?>?) {
            val builder: TaskStackBuilder = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(createIntent(context))
            if (CollectionUtils.isNotEmpty(nextIntents)) {
                for (nextIntent in nextIntents!!) {
                    if (nextIntent != null) {
                        builder.addNextIntent(nextIntent)
                    }
                }
            }
            builder.startActivities()
        }
    }
}
