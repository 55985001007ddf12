/*
 * Drives the main screen. At creation it may navigate to a menu item, sets up the app update
 * callback and check, registers the push token or raises a flag, picks at most one first-run
 * prompt, syncs favorites, requests the account and loads the storage. Results reach the UI
 * through StateFlows, with OneShot wrapping the one-time partnership events. The first-run prompts
 * form a chain: demo screen, then partnership onboarding, then surveys. Dismissing the surveys
 * info marks the demo as shown and loads surveys when the screen opened on the home item.
 */
package favorite.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.AccountRepository
import auth.TokenStore
import app.core.AccountPreferences
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import app.core.AppUpdateManager
import app.core.DeviceHelper
import app.core.FembBookStorage
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.repository.FavoritesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.NavigationDestination
import app.oneshot.OneShot
import app.prefs.AppFlags
import app.presentation.BaseViewModel
import ru.torlenia.R
import ru.torlenia.models.NavigationMenuItemType
import ru.torlenia.models.SnackbarConfig
import ru.torlenia.models.survey.SurveysInfoDialogSetting
import app.selection.IdSetChecker
import surveys.SurveysStatusRepository

class MainViewModel @AssistedInject constructor(
    private val deviceManager: DeviceHelper,
    private val accountManager: AccountPreferences,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted private val applicationUpdateManager: AppUpdateManager,
    private val accountRepository: AccountRepository,
    private val pushRepository: TokenStore,
    private val surveyRepository: SurveysStatusRepository,
    private val telvaTixRepository: IdSetChecker,
    private val favoritesRepository: FavoritesRepository,
    private val settingsPrefs: AppFlags,
    @Assisted navigationItemType: NavigationMenuItemType?,
    fembStorage: FembBookStorage,
) : BaseViewModel() {

    /**
     * Starts as false and becomes true in init while the demo main flag is unset.
     */
    private val _partnershipState = MutableStateFlow(OneShot(false))
    val partnershipState = _partnershipState.asStateFlow()

    /**
     * Stays null until the id check in checkTelvaTix returns true.
     */
    private val _partnershipDialogState = MutableStateFlow<OneShot<Boolean>?>(null)
    val partnershipDialogState = _partnershipDialogState.asStateFlow()

    /**
     * Set to true only by checkNotificationsEnabled, when Google Play services are unavailable.
     */
    private val _updateAvailableState = MutableStateFlow(false)
    val updateAvailableState = _updateAvailableState.asStateFlow()

    /**
     * Holds the unanswered count and the dialog setting; it stays null until a non-null status
     * arrives.
     */
    private val _surveysInfoFlow = MutableStateFlow<Pair<Int, SurveysInfoDialogSetting>?>(null)
    val surveysInfoFlow = _surveysInfoFlow.asStateFlow()

    private val _snackbarFlow = MutableStateFlow<SnackbarConfig?>(null)
    val snackbarFlow = _snackbarFlow.asStateFlow()

    // Surveys are loaded only when the screen is opened on the home item
    private var shouldLoadSurveys = false

    init {
        // A null item means no initial navigation, and surveys stay disabled.
        navigationItemType?.let {
            navigate(NavigationDestination.MenuDestination(it, FromType.MAIN_MENU))
            shouldLoadSurveys = it == NavigationMenuItemType.HOME
        }
        watchAppUpdate()
        checkNotificationsEnabled()
        // At most one of these three branches runs per creation, so the prompts never stack.
        if (!settingsPrefs.isDemoMainShown())
            _partnershipState.value = OneShot(true)
        else if (!settingsPrefs.isPartnershipProgramOnboardingShown() && accountManager.hasValidProfessionStatus())
            checkTelvaTix()
        else if (shouldLoadSurveys)
            loadSurveys()
        // Passes true while favorites are unsynced; the flag is stored only after a result
        // arrives.
        launch(favoritesRepository.syncOldAndGetFavorites(!settingsPrefs.isFavoritesSynced())) {
            settingsPrefs.setFavoritesSynced(true)
        }
        // The empty block means only the request itself is made here; the result is unused in this
        // class.
        launch(accountRepository.getAccount()) {}
        fembStorage.load()
    }

    private fun watchAppUpdate() {
        // The callback is set before checkForUpdate runs; it posts a snackbar whose restart action
        // calls onCompleteUpdateClicked.
        applicationUpdateManager.setCallback {
            _snackbarFlow.value = SnackbarConfig(
                R.string.main_screen_message_update_downloaded,
                R.string.main_screen_action_text_restart,
                ::onCompleteUpdateClicked
            )
        }
        applicationUpdateManager.checkForUpdate()
    }

    private fun checkTelvaTix() {
        val ids = accountManager.specializations.map { it.id }.toSet()
        launch(telvaTixRepository.check(ids)) {
            // The onboarding flag is stored only on a true result, so a false result repeats the
            // check on the next creation.
            if (it) {
                _partnershipDialogState.value = OneShot(true)
                settingsPrefs.setPartnershipProgramOnboardingShown(true)
            }
        }
    }

    private fun checkNotificationsEnabled() {
        if (deviceManager.isGooglePlayServicesAvailable())
            registerPushToken()
        else
            _updateAvailableState.value = true
    }

    private fun loadSurveys() {
        launch(surveyRepository.observeStatus()) {
            // Null statuses are skipped; the unanswered count is also stored in account
            // preferences.
            if (it != null) {
                accountManager.surveysCount = it.totalUnanswered
                _surveysInfoFlow.value = Pair(it.totalUnanswered, it.infoDialogSetting)
            }
        }
    }

    fun onAppUpdated() {
        Log.d(MainViewModel::class.java.simpleName, "App Updated")
        analyticsHelper.logInAppUpdateStarted()
        _snackbarFlow.value = SnackbarConfig(R.string.main_screen_message_app_update_starter)
    }

    fun onSurveysInfoDismissed() {
        // Setting this flag makes the next creation skip the demo branch in init.
        settingsPrefs.setDemoMainShown(true)
        if (shouldLoadSurveys) loadSurveys()
    }

    private fun onCompleteUpdateClicked() {
        applicationUpdateManager.unregisterListener()
    }

    private fun registerPushToken() {
        // Writes back the token read from the same store.
        pushRepository.setToken(pushRepository.getToken())
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            applicationUpdateManager: AppUpdateManager,
            navigationItemType: NavigationMenuItemType?
        ): MainViewModel
    }

    companion object {
        /**
         * The returned factory ignores modelClass and always builds this view model through the
         * assisted factory with the given manager and item.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            applicationUpdateManager: AppUpdateManager,
            navigationItemType: NavigationMenuItemType?
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return assistedFactory.create(applicationUpdateManager, navigationItemType) as T
                }
            }
        }
    }
}
