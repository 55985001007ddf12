/*
 * Runs the main screen's startup logic and exposes its one-off events (survey intro, auth prompt,
 * survey info, snackbar, loading) as StateFlows. The init block may navigate to a requested menu
 * item, starts the in-app update check and push token setup, and then picks at most one
 * survey-related action. It also starts favorites migration and account collection, and clears the
 * injected storage. The update manager's listener leads to a restart snackbar whose action
 * releases the update. The settings flags record which one-time steps have finished, which decides
 * the path on later launches.
 */
package favorites.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountRepository
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import app.core.FembBookStorage
import app.core.DeviceHelper
import app.common.InAppUpdater
import app.core.AccountPreferences
import app.favorite.FavoriteRepository
import app.prefs.SettingsPrefs
import app.push.PushTokenSender
import app.survey.SurveyRepository
import app.viewmodel.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.NavigationDestination.MenuDestination
import partnership2.TelvaTixRepository
import ru.torlenia.R
import ru.torlenia.models.NavigationMenuItemType
import ru.torlenia.models.SnackbarConfig
import ru.torlenia.models.Specialization
import ru.torlenia.models.survey.SurveysInfoDialogSetting
import util.ConsumableValue

class MainViewModel @AssistedInject constructor(
    private val deviceManager: DeviceHelper,
    private val accountManager: AccountPreferences,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted private val applicationUpdateManager: InAppUpdater,
    private val accountRepository: AccountRepository,
    private val pushRepository: PushTokenSender,
    private val surveyRepository: SurveyRepository,
    private val telvaTixRepository: TelvaTixRepository,
    private val favoritesRepository: FavoriteRepository,
    private val settingsPrefs: SettingsPrefs,
    @Assisted type: NavigationMenuItemType?,
    fembStorage: FembBookStorage,
) : BaseViewModel() {

    private val _surveyEvent = MutableStateFlow(ConsumableValue(false))
    val surveyEvent: StateFlow<ConsumableValue<Boolean>> = _surveyEvent.asStateFlow()
    private val _authEvent = MutableStateFlow<ConsumableValue<Boolean>?>(null)
    val authEvent: StateFlow<ConsumableValue<Boolean>?> = _authEvent.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    private val _surveyInfo = MutableStateFlow<Pair<Int, SurveysInfoDialogSetting>?>(null)
    val surveyInfo: StateFlow<Pair<Int, SurveysInfoDialogSetting>?> = _surveyInfo.asStateFlow()
    private val _snackbar = MutableStateFlow<SnackbarConfig?>(null)
    val snackbar: StateFlow<SnackbarConfig?> = _snackbar.asStateFlow()
    private var openedFromHome = false

    /**
     * openedFromHome must be set before the when below, because its last branch reads it.
     */
    init {
        type?.let {
            navigate(MenuDestination(type, FromType.MAIN_MENU))
            openedFromHome = type == NavigationMenuItemType.HOME
        }
        checkForUpdates()
        initPushToken()
        // Only the first true branch runs: with the intro not yet shown, neither the partnership
        // check nor the survey status load happens on this start.
        when {
            !settingsPrefs.isSurveyIntroShown() -> {
                _surveyEvent.value = ConsumableValue(true)
            }

            !settingsPrefs.isPartnershipChecked() && accountManager.isLoggedIn -> {
                checkSurveyEligibility()
            }

            openedFromHome -> {
                loadSurveysStatus()
            }
        }
        // The argument is true until migration has been recorded; after the first result the flag
        // is set, so later starts pass false.
        collectFlow(favoritesRepository.getFavoritesState(settingsPrefs.isFavoritesMigrated().not())) {
            settingsPrefs.setFavoritesMigrated(true)
        }
        // "== true" treats a null updateNeeded as false; when an update is needed the token is
        // sent with null as its value.
        collectFlow(accountRepository.getAccount()) { (_, data) ->
            data?.let {
                if (data.updateNeeded == true) pushRepository.sendToken(null)
            }
        }
        fembStorage.clear()
    }

    private fun checkForUpdates() {
        // The listener is set before checkForUpdate so that a finished download can post the
        // restart snackbar, whose action calls onCompleteUpdateClicked.
        applicationUpdateManager.listener = {
            _snackbar.value = SnackbarConfig(
                R.string.main_screen_message_update_downloaded,
                R.string.main_screen_action_text_restart,
                ::onCompleteUpdateClicked
            )
        }
        applicationUpdateManager.checkForUpdate()
    }

    private fun checkSurveyEligibility() {
        // Only the specialization ids are sent, as a set, so duplicates collapse.
        val specialisation = accountManager.specializations.map(Specialization::id).toSet()
        collectFlow(telvaTixRepository.hasTelvaTixForUser(specialisation)) {
            // A false result leaves the partnership flag unset, so the check runs again on the
            // next start while the user is logged in.
            if (it) {
                _authEvent.value = ConsumableValue(true)
                settingsPrefs.setPartnershipChecked(true)
            }
        }
    }

    private fun initPushToken() {
        // Without Google Play services no token is sent, and loading is raised instead.
        if (deviceManager.isGooglePlayServicesAvailable()) {
            sendPushToken()
        } else {
            _loading.value = true
        }
    }

    private fun loadSurveysStatus() = collectFlow(surveyRepository.getSurveysStatus()) {
        // A null response changes nothing; otherwise the unanswered count is stored in the account
        // preferences and published with the dialog setting.
        it?.also { response ->
            accountManager.setUnansweredSurveys(response.totalUnanswered)
            _surveyInfo.value = response.totalUnanswered to response.infoDialogSetting
        }
    }

    private fun onCompleteUpdateClicked() = applicationUpdateManager.release()

    private fun sendPushToken() {
        pushRepository.sendToken(pushRepository.getToken())
    }

    fun onAppUpdated(){
        Log.d(MainViewModel::class.java.simpleName, "App Updated")
        analyticsHelper.logInAppUpdateStarted()
        _snackbar.value =
            SnackbarConfig(R.string.main_screen_message_app_update_starter)
    }

    /**
     * When opened from home this loads survey status, which may add to the load already started by
     * init's last branch.
     */
    fun onStartupDialogShown() {
        settingsPrefs.setStartupDialogShown(true)
        if (openedFromHome) {
            loadSurveysStatus()
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {

        fun create(
            applicationUpdateManager: InAppUpdater,
            type: NavigationMenuItemType?,
        ): MainViewModel
    }

    companion object {

        /**
         * The update manager and menu type are captured here and passed to the assisted factory;
         * modelClass is ignored and the result is cast to T.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            applicationUpdateManager: InAppUpdater,
            type: NavigationMenuItemType?,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory
                .create(applicationUpdateManager, type) as T
        }
    }
}
