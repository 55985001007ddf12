/*
 * Wires the app's object graph: Builder takes the application context module and creates
 * AppComponentImpl, whose eleven app-wide bindings are built on first get() and then cached for
 * the component's life. Service, retained, activity, fragment and view-model components are made
 * through builder classes. Each keeps references to its parent components and reaches app-level
 * providers and modules through static accessors. The activity component caches ten view-model
 * factory objects per activity and writes them, plus navigators, into activity fields; the
 * fragment component writes navigators and view models into fragments. Builders with a required
 * input throw from build() if it was never set.
 */
package ru.torlenia;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import account.AccountRepository;
import account.repository.AccountRepositoryImpl;
import repository.AssociationsRepository;
import association.AssociationsRepositoryImpl;
import app.associations.AssociationsFragment;
import associationsui.AssociationsFragmentInjector;
import ui.base.BaseFavoriteFragment;
import ui.base.BaseFavoriteFragmentInjector;
import ui.base.BaseListFavoriteFragment;
import ui.base.DialogNavigatorBinder;
import ui.base.FragmentNavigatorBinder;
import ui.base.BaseListFavoriteFragmentInjector;
import bookmarks.MainMenuBookmarksViewModel;
import bookmarks.GroupedBookmarksViewModel;
import app.bookmarks.BookmarksRepository;
import app.bookmarks.BookmarksRepositoryImpl;
import bookmarksinjection.AddMenuItemDialogInjector;
import bookmarksinjection.BookMarksFragmentInjector;
import app.core.AppUpdateManager;
import app.core.DeepLinkParser;
import app.core.DeviceHelper;
import app.core.FembBookStorage;
import app.database.FavoritesDao;
import app.database.FenneTraDatabase;
import app.di.ActivityBindingsModule;
import app.di.DataStoreModule;
import app.di.FragmentRouterModule;
import app.di.ServicesModule;
import app.di.StorageModule;
import app.downloads.DownloadController;
import app.repository.FavoritesRepository;
import app.favorites.FavoritesRepositoryImpl;
import fennetra.repository.FenneTraRepository;
import app.fennetra.impl.GeneticDiseasesRepositoryImpl;
import fennetra.FenneTraViewModel;
import fennetra.FenneTraRegionViewModel;
import fennetra.FenneTraDiagnosticsViewModel;
import fennetra.FenneTraPortraitsViewModel;
import fennetra.order.GeneticDiseasesOrderViewModel;
import navigation.NavigationHandler;
import navigation.FragmentNavigationHandler;
import app.selection.IdSetChecker;
import app.partnership.TelvaTixRepositoryImpl;
import app.prefs.AppFlags;
import app.prefs.AppFlagsStore;
import app.prefs.FirebaseIdPrefs;
import app.prefs.FirebaseIdProvider;
import app.prefs.PrefsDataStore;
import app.presentation.FavoriteLinkViewModel;
import auth.TokenStore;
import push.PushRepositoryImpl;
import surveys.SurveysStatusRepository;
import surveysimpl.SurveyRepositoryImpl;
import app.system.SystemRepository;
import app.system.SystemRepositoryImpl;
import favorites.viewmodel.AssociationsViewModel;
import favorites.viewmodel.FavoriteAddViewModel;
import favorites.viewmodel.FavoriteGroupDetailsViewModel;
import favorite.viewmodel.FavoriteGroupsViewModel;
import favorites.viewmodel.FavoritesSelectGroupViewModel;
import favorite.viewmodel.MainViewModel;
import viewmodel.WebViewModel;

import ru.torlenia.activities.FavoriteAddActivity;
import ru.torlenia.activities.FavoriteAddActivityInjector;
import ru.torlenia.activities.FavoriteGroupDetailsActivity;
import ru.torlenia.activities.FavoriteGroupDetailsInjector;
import ru.torlenia.activities.FavoriteSelectGroupActivity;
import ru.torlenia.activities.FavoriteSelectGroupInjector;
import ru.torlenia.activities.WebActivity;
import ru.torlenia.activities.WebInjector;
import ru.torlenia.activities.base.ActivityInjector;
import ru.torlenia.activities.base.BaseFavoriteActivity;
import ru.torlenia.activities.base.BaseFavoriteActivityMembersInjector;
import ru.torlenia.activities.fennetra.GeneticDiseasesDiagnosticsActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesDiagnosticsInjector;
import ru.torlenia.activities.fennetra.GeneticDiseasesFeedbackOrderActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesFeedbackOrderInjector;
import ru.torlenia.activities.fennetra.GeneticDiseasesLpuActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesLpuInjector;
import ru.torlenia.activities.fennetra.GeneticDiseasesPortraitsActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesRegionActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesRegionInjector;
import ru.torlenia.fcm.MessagingServiceMembersInjector;
import ru.torlenia.fcm.MyFirebaseMessagingService;
import ru.torlenia.fragments.FavoriteMainFragment;
import ru.torlenia.fragments.FragmentDataSetter;
import ru.torlenia.fragments.bookmarks.AddMenuItemDialogFragment;
import ru.torlenia.fragments.bookmarks.BookMarksFragment;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.favorite.FavoriteCategory;
import ru.torlenia.models.favorite.Mode;
import ru.torlenia.models.fennetra.FenneTraRegion;
import ru.torlenia.network.apiclient.AccountApiClient;
import ru.torlenia.network.apiclient.AssociationsApiClient;
import ru.torlenia.network.apiclient.FavoriteApiClient;
import ru.torlenia.network.apiclient.GeneticDiseasesApiClient;
import ru.torlenia.network.apiclient.PartnershipProgramApiClient;
import ru.torlenia.network.apiclient.PushApiClient;
import ru.torlenia.network.apiclient.SurveyApiClient;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.MainActivityAccessor;

/**
 * Entry point: the static builder() starts the chain builder().appModule(...).build(). Every
 * nested component class is private, so callers see only Builder and the AppComponentBase that
 * build() returns.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new Builder on each call; builders share no state, so two of them yield two
   * independent components, each with its own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * storageModule, dataStoreModule and servicesModule have no setter on this Builder, so they
     * stay null until build() creates them with their no-argument constructors.
     */
    private StorageModule storageModule;

    private DataStoreModule dataStoreModule;

    private ServicesModule servicesModule;

    /**
     * The one input callers must supply; it provides the application Context that every
     * context-taking binding below receives.
     */
    private ApplicationContextModule appModule;

    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so the field is either unset
     * or non-null; returns this so calls can chain.
     */
    public Builder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Calling build() twice on one Builder reuses the module objects made by the first call, since
     * those fields are no longer null, but returns a second AppComponentImpl with its own cached
     * providers.
     */
    public AppComponentBase build() {
      // Throws IllegalStateException when appModule() was never called; this check runs before any
      // module is created.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      return new AppComponentImpl(appModule, dataStoreModule, storageModule, servicesModule);
    }
  }

  /**
   * Root component: holds the four modules and eleven pairs of provider fields, and serves as the
   * parent that every other component reaches back to for app-wide objects.
   */
  private static final class AppComponentImpl extends AppComponentBase {
    private final ServicesModule servicesModule;

    private final ApplicationContextModule appModule;

    private final StorageModule storageModule;

    private final DataStoreModule dataStoreModule;

    /**
     * This field initializer runs before the constructor body, so initialize() already sees a
     * non-null reference when it hands it to every SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Fields come in pairs: the *ImplProvider field holds the raw SwitchingProvider, which builds
     * a new object on every get(), and its interface-typed partner holds the DoubleCheck wrapper
     * that keeps the first object. The static accessors hand out only the wrappers.
     */
    private Provider<FavoritesRepositoryImpl> repositoryImplProvider;

    private Provider<FavoritesRepository> repositoryProvider;

    private Provider<GeneticDiseasesRepositoryImpl> fenneTraRepositoryImplProvider;

    private Provider<FenneTraRepository> fenneTraRepositoryProvider;

    private Provider<SystemRepositoryImpl> systemRepositoryImplProvider;

    private Provider<SystemRepository> systemRepositoryProvider;

    private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private Provider<FirebaseIdPrefs> pushTokenStoreImplProvider;

    private Provider<FirebaseIdProvider> pushTokenStoreProvider;

    private Provider<PushRepositoryImpl> pushRepositoryImplProvider;

    /**
     * Typed as TokenStore although case 4 builds a PushRepositoryImpl; injectService and the
     * MainViewModel factory cast the result to TokenStore, so PushRepositoryImpl must stay
     * assignable to it.
     */
    private Provider<TokenStore> pushRepositoryProvider;

    private Provider<SurveyRepositoryImpl> surveyRepositoryImplProvider;

    private Provider<SurveysStatusRepository> surveyRepositoryProvider;

    private Provider<TelvaTixRepositoryImpl> partnershipRepositoryImplProvider;

    /**
     * Typed as IdSetChecker while case 7 builds a TelvaTixRepositoryImpl; only the MainViewModel
     * factory reads it, with a cast to IdSetChecker.
     */
    private Provider<IdSetChecker> partnershipRepositoryProvider;

    private Provider<AppFlagsStore> userRepositoryImplProvider;

    /**
     * Holds the one AppFlagsStore that case 8 builds over the account PrefsDataStore; every reader
     * casts it back to AppFlags.
     */
    private Provider<AppFlags> userRepositoryProvider;

    private Provider<AssociationsRepositoryImpl> associationsImplProvider;

    private Provider<AssociationsRepository> associationsProvider;

    private Provider<BookmarksRepositoryImpl> bookmarksRepositoryImplProvider;

    private Provider<BookmarksRepository> bookmarksRepositoryProvider;

    /**
     * Stores the modules, then wires providers. No get() runs during construction, so the modules
     * are first touched only when a provider or helper method is called after build() returns.
     */
    private AppComponentImpl(ApplicationContextModule appModuleParam, DataStoreModule dataStoreModuleParam,
        StorageModule storageModuleParam, ServicesModule servicesModuleParam) {
      this.servicesModule = servicesModuleParam;
      this.appModule = appModuleParam;
      this.storageModule = storageModuleParam;
      this.dataStoreModule = dataStoreModuleParam;
      initialize(appModuleParam, dataStoreModuleParam, storageModuleParam, servicesModuleParam);

    }

    // Each binding is backed by a SwitchingProvider wrapped in a double-checked singleton provider.
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule appModuleParam,
        final DataStoreModule dataStoreModuleParam, final StorageModule storageModuleParam,
        final ServicesModule servicesModuleParam) {
      // The raw (Provider) cast lets the Impl-typed provider feed DoubleCheck for the interface
      // type. Example: the first repositoryProvider.get() runs id 0, building
      // FavoritesRepositoryImpl from a new FavoriteApiClient and favoritesDao(); every later get()
      // returns that same object.
      this.repositoryProvider = DoubleCheck.provider((Provider) (this.repositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 0)));
      this.fenneTraRepositoryProvider = DoubleCheck.provider((Provider) (this.fenneTraRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 1)));
      this.systemRepositoryProvider = DoubleCheck.provider((Provider) (this.systemRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 2)));
      this.accountRepositoryProvider = DoubleCheck.provider((Provider) (this.accountRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 3)));
      // Id 5 is wired before id 4, and case 4 depends on it. Switching providers read sibling
      // fields through the accessors only when get() runs, so any order works as long as all
      // fields are set before the first get(). That holds because initialize() runs inside the
      // constructor.
      this.pushTokenStoreProvider = DoubleCheck.provider((Provider) (this.pushTokenStoreImplProvider = new SwitchingProvider<>(appComponentImpl, 5)));
      this.pushRepositoryProvider = DoubleCheck.provider((Provider) (this.pushRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 4)));
      this.surveyRepositoryProvider = DoubleCheck.provider((Provider) (this.surveyRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 6)));
      this.partnershipRepositoryProvider = DoubleCheck.provider((Provider) (this.partnershipRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 7)));
      this.userRepositoryProvider = DoubleCheck.provider((Provider) (this.userRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 8)));
      this.associationsProvider = DoubleCheck.provider((Provider) (this.associationsImplProvider = new SwitchingProvider<>(appComponentImpl, 9)));
      this.bookmarksRepositoryProvider = DoubleCheck.provider((Provider) (this.bookmarksRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 10)));
    }

    /**
     * Each call returns a new builder; every service component built from it shares this
     * component's cached providers.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(appComponentImpl);
    }

    @Override
    public void inject(DoctorsHandbookApplication doctorsHandbookApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder, and each build() from it makes a retained component with
     * its own lifecycle object.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    /**
     * Nothing is cached here: each call asks ServicesModule again with the application context
     * from appModule, so whether callers share one DeviceHelper depends on the module. The
     * MainViewModel factory calls this on every create().
     */
    private DeviceHelper provideDeviceHelper() {
      return servicesModule.provideDeviceHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Read by the FenneTraDiagnosticsViewModel factory on each create(), with the same per-call
     * lookup as provideDeviceHelper().
     */
    private DownloadController provideDownloadController() {
      return servicesModule.provideDownloadController(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Only case 0 calls this, so under its DoubleCheck wrapper it runs once per component.
     */
    private FavoritesDao favoritesDao() {
      return servicesModule.provideFavoritesDao(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private FembBookStorage provideFembBookStorage() {
      return servicesModule.provideFembBookStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Only case 1 calls this, which runs once per component behind its DoubleCheck wrapper.
     */
    private FenneTraDatabase fenneTraDatabase() {
      return servicesModule.provideFenneTraDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Feeds settingsPrefsStore() only; DataStoreModule decides whether repeated calls return one
     * store.
     */
    private DataStore<Preferences> settingsDataStore() {
      return dataStoreModule.provideSettingsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * settingsPrefsStore and accountPrefsStore both return PrefsDataStore but sit on different data
     * stores: this one on the settings store from settingsDataStore(), the other on the account store.
     * FirebaseIdPrefs (case 5) takes this one and AppFlagsStore (case 8) takes the other. Swapping
     * them would make each read and write the other's data.
     */
    private PrefsDataStore settingsPrefsStore() {
      return storageModule.provideSettingsStorage(settingsDataStore());
    }

    /**
     * Counterpart of settingsDataStore() for the account store; it feeds accountPrefsStore() only.
     */
    private DataStore<Preferences> accountDataStore() {
      return dataStoreModule.provideAccountDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Reached only from case 8, so the AppFlagsStore wraps the account store and is built once per
     * component.
     */
    private PrefsDataStore accountPrefsStore() {
      return storageModule.provideAccountStorage(accountDataStore());
    }

    /**
     * The static accessors give the switching providers and the other component classes a path to
     * this component's private state. Provider accessors return the DoubleCheck wrappers as raw
     * Provider, so each caller casts the result of get(), and a wrong cast fails there with
     * ClassCastException.
     */
    static ApplicationContextModule getAppModule(AppComponentImpl appComponentImpl) {
      return appComponentImpl.appModule;
    }

    static Provider getPushTokenStoreProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.pushTokenStoreProvider;
    }

    static Provider getAccountRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.accountRepositoryProvider;
    }

    static Provider getAssociationsProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.associationsProvider;
    }

    static Provider getBookmarksRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.bookmarksRepositoryProvider;
    }

    static Provider getRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.repositoryProvider;
    }

    static Provider getFenneTraRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.fenneTraRepositoryProvider;
    }

    static Provider getPartnershipRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.partnershipRepositoryProvider;
    }

    static Provider getPushRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.pushRepositoryProvider;
    }

    static Provider getUserRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.userRepositoryProvider;
    }

    static Provider getSurveyRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.surveyRepositoryProvider;
    }

    static Provider getSystemRepositoryProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.systemRepositoryProvider;
    }

    /**
     * Returns the module itself; callers invoke provideAnalyticsHelper, provideAccountPreferences
     * or provideTokenRepository on it at each use, so this class caches none of those results.
     */
    static ServicesModule getServicesModule(AppComponentImpl appComponentImpl) {
      return appComponentImpl.servicesModule;
    }

    /**
     * Unlike the provider accessors, this accessor and the ones below call the building methods
     * each time, so every call goes back to the modules.
     */
    static PrefsDataStore getSettingsPrefsStore(AppComponentImpl appComponentImpl) {
      return appComponentImpl.settingsPrefsStore();
    }

    static DeviceHelper getProvideDeviceHelper(AppComponentImpl appComponentImpl) {
      return appComponentImpl.provideDeviceHelper();
    }

    static DownloadController getProvideDownloadController(AppComponentImpl appComponentImpl) {
      return appComponentImpl.provideDownloadController();
    }

    static FavoritesDao getFavoritesDao(AppComponentImpl appComponentImpl) {
      return appComponentImpl.favoritesDao();
    }

    static FembBookStorage getProvideFembBookStorage(AppComponentImpl appComponentImpl) {
      return appComponentImpl.provideFembBookStorage();
    }

    static FenneTraDatabase getFenneTraDatabase(AppComponentImpl appComponentImpl) {
      return appComponentImpl.fenneTraDatabase();
    }

    static PrefsDataStore getAccountPrefsStore(AppComponentImpl appComponentImpl) {
      return appComponentImpl.accountPrefsStore();
    }

    /**
     * One provider class serves all eleven bindings, choosing the constructor by id. get() builds
     * a new object on every call; only the DoubleCheck wrapper around it makes the result a
     * per-component singleton.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      /**
       * Fixed at construction; initialize() uses ids 0 to 10, and each needs a case below.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The cast to T is unchecked and erased, so nothing is verified here; a mismatch appears
        // later as ClassCastException at the caller's cast.
        switch (id) {
          case 0:
          // Built from a new FavoriteApiClient and the DAO from favoritesDao(); this one
          // repository is shared by every caller of getRepositoryProvider.
          return (T) new FavoritesRepositoryImpl(new FavoriteApiClient(), AppComponentImpl.getFavoritesDao(appComponentImpl));

          case 1:
          // Takes the database from fenneTraDatabase() first and a new GeneticDiseasesApiClient
          // second, the reverse of case 0's client-first order.
          return (T) new GeneticDiseasesRepositoryImpl(AppComponentImpl.getFenneTraDatabase(appComponentImpl), new GeneticDiseasesApiClient());

          case 2:
          // Needs only the application context, resolved through appModule when this case runs.
          return (T) new SystemRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

          case 3:
          // Account preferences come from ServicesModule at the moment this repository is built,
          // which happens once per component.
          return (T) new AccountRepositoryImpl(new AccountApiClient(), AppComponentImpl.getServicesModule(appComponentImpl).provideAccountPreferences());

          case 4:
          // Calling get() on pushTokenStoreProvider here runs case 5 first if it has not run yet,
          // so the FirebaseIdPrefs is ready before PushRepositoryImpl is constructed.
          return (T) new PushRepositoryImpl((FirebaseIdProvider) AppComponentImpl.getPushTokenStoreProvider(appComponentImpl).get(), new PushApiClient());

          case 5:
          return (T) new FirebaseIdPrefs(AppComponentImpl.getSettingsPrefsStore(appComponentImpl));

          case 6:
          // Cases 6 and 7 each take only a new API client, so building them touches no module.
          return (T) new SurveyRepositoryImpl(new SurveyApiClient());

          case 7:
          return (T) new TelvaTixRepositoryImpl(new PartnershipProgramApiClient());

          case 8:
          // Builds over accountPrefsStore(). It is reached from case 10 as well as from view-model
          // factories and is cached after the first of them.
          return (T) new AppFlagsStore(AppComponentImpl.getAccountPrefsStore(appComponentImpl));

          case 9:
          return (T) new AssociationsRepositoryImpl(new AssociationsApiClient());

          // Example: if the first call is bookmarksRepositoryProvider.get(), this case runs, and
          // its userRepositoryProvider.get() runs case 8 first; a later MainViewModel create()
          // then receives that same AppFlagsStore.
          case 10:
          // AppFlags is taken through userRepositoryProvider, the same provider MainViewModel and
          // FavoriteGroupsViewModel use. The account manager, by contrast, is requested from
          // ServicesModule on each construction.
          return (T) new BookmarksRepositoryImpl(AppComponentImpl.getServicesModule(appComponentImpl).provideAccountPreferences(), (AppFlags) AppComponentImpl.getUserRepositoryProvider(appComponentImpl).get());

          // Any id outside 0 to 10, such as 11, throws AssertionError(11); a new binding needs
          // both a case here and a field set in initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Built per service through ServiceComponentBuilderImpl; it holds only the app component and
   * injects MyFirebaseMessagingService.
   */
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * The push repository comes from the app-level pushRepositoryProvider, the same provider that
     * feeds MainViewModel in ActivityComponentImpl. The auth manager is requested from ServicesModule on
     * every injection.
     */
    private MyFirebaseMessagingService injectService(
        MyFirebaseMessagingService myFirebaseMessagingService) {
      MessagingServiceMembersInjector.injectTokenRepository(myFirebaseMessagingService, (TokenStore) AppComponentImpl.getPushRepositoryProvider(appComponentImpl).get());
      MessagingServiceMembersInjector.injectAuthManager(myFirebaseMessagingService, AppComponentImpl.getServicesModule(appComponentImpl).provideTokenRepository());
      return myFirebaseMessagingService;
    }

    /**
     * Writes both fields into the given service in place; the helper returns the same instance,
     * which this method discards.
     */
    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
      injectService(myFirebaseMessagingService);
    }
  }

  /**
   * Built once per retainedComponentBuilder().build(); it owns one cached lifecycle object and
   * creates activity builders that point back to it.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * DoubleCheck makes getActivityRetainedLifecycle() return one object for the life of this
     * component, built on the first call.
     */
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Each call returns a new builder tied to this retained component and the app component;
     * activity components built from it share both.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * appComponentImpl is assigned before initialize(), which passes it into the
     * SwitchingProvider; reversing the two would capture null.
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();

    }

    /**
     * Same switch pattern as the app level, here with a single id 0 for the lifecycle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * getHiltViewModelMap() returns an empty map, so a lookup of any ViewModel key through this component finds
   * nothing.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>of();
    }

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

    }
  }

  /**
   * Built per activity; it holds the activity and its ActivityBindingsModule, caches ten
   * view-model factories and writes navigators and factories into activity fields.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * At the start the suffixes don't match the switch ids: assistedFactoryProvider holds id 0,
     * assistedFactoryProvider2 id 1, assistedFactoryProvider3 id 2 and webViewModelFactoryProvider
     * id 3. From assistedFactoryProvider4 on, suffix and id agree.
     */
    private Provider<FavoriteAddViewModel.AssistedFactory> assistedFactoryProvider;

    private Provider<FavoriteGroupDetailsViewModel.AssistedFactory> assistedFactoryProvider2;

    private Provider<FavoritesSelectGroupViewModel.AssistedFactory> assistedFactoryProvider3;

    private Provider<WebViewModel.Factory> webViewModelFactoryProvider;

    private Provider<FenneTraDiagnosticsViewModel.ViewModelFactory> assistedFactoryProvider4;

    private Provider<GeneticDiseasesOrderViewModel.OrderViewModelFactory> assistedFactoryProvider5;

    private Provider<FenneTraViewModel.FenneTraViewModelFactory> assistedFactoryProvider6;

    private Provider<FenneTraRegionViewModel.ViewModelFactory> assistedFactoryProvider7;

    private Provider<MainViewModel.AssistedFactory> assistedFactoryProvider8;

    private Provider<FenneTraPortraitsViewModel.ViewModelFactory> assistedFactoryProvider9;

    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityBindingsModule activityBindingsModule;

    /**
     * The activity this component was built for; both navigationHandler() and, through
     * getActivity(), the fragment router are built on it.
     */
    private final Activity activity;

    /**
     * Gets the MainViewModel factory (id 8), cached per activity component, and a navigator made
     * for this call.
     */
    private MainActivity injectMainActivity(MainActivity mainActivity) {
      MainActivityAccessor.setMainViewModelFactory(mainActivity, assistedFactoryProvider8.get());
      MainActivityAccessor.setNavigator(mainActivity, navigationHandler());
      return mainActivity;
    }

    private WebActivity injectWebActivity(WebActivity webActivity) {
      ActivityInjector.injectNavigator(webActivity, navigationHandler());
      WebInjector.injectViewModelFactory(webActivity, webViewModelFactoryProvider.get());
      return webActivity;
    }

    /**
     * Lets FragmentComponentImpl build its router on the host activity rather than on the
     * fragment.
     */
    static Activity getActivity(ActivityComponentImpl activityComponentImpl) {
      return activityComponentImpl.activity;
    }

    /**
     * Each call builds a new FavoriteLinkViewModel, so each fragment injected through it gets its
     * own instance over the shared favorites repository.
     */
    static FavoriteLinkViewModel getFavoriteLinkViewModel(ActivityComponentImpl activityComponentImpl) {
      return activityComponentImpl.favoriteLinkViewModel();
    }

    /**
     * Asks the module anew on each injection; nothing here caches the handler, so whether two
     * injections share one depends on ActivityBindingsModule.
     */
    private NavigationHandler navigationHandler() {
      return activityBindingsModule.provideNavigationHandler(activity);
    }

    /**
     * Wraps the app-wide FavoritesRepository; the view model itself is not cached.
     */
    private FavoriteLinkViewModel favoriteLinkViewModel() {
      return new FavoriteLinkViewModel((FavoritesRepository) AppComponentImpl.getRepositoryProvider(appComponentImpl).get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityBindingsModule activityBindingsModuleParam,
        final Activity activityParam) {
      // SingleCheck caches the first factory per activity component without locking. Concurrent
      // first calls could build more than one factory, and each of them reads only the app
      // component.
      this.assistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<FavoriteAddViewModel.AssistedFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
      this.assistedFactoryProvider2 = SingleCheck.provider(new SwitchingProvider<FavoriteGroupDetailsViewModel.AssistedFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 1));
      this.assistedFactoryProvider3 = SingleCheck.provider(new SwitchingProvider<FavoritesSelectGroupViewModel.AssistedFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 2));
      this.webViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<WebViewModel.Factory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 3));
      this.assistedFactoryProvider4 = SingleCheck.provider(new SwitchingProvider<FenneTraDiagnosticsViewModel.ViewModelFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 4));
      this.assistedFactoryProvider5 = SingleCheck.provider(new SwitchingProvider<GeneticDiseasesOrderViewModel.OrderViewModelFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 5));
      this.assistedFactoryProvider6 = SingleCheck.provider(new SwitchingProvider<FenneTraViewModel.FenneTraViewModelFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 6));
      this.assistedFactoryProvider7 = SingleCheck.provider(new SwitchingProvider<FenneTraRegionViewModel.ViewModelFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 7));
      this.assistedFactoryProvider8 = SingleCheck.provider(new SwitchingProvider<MainViewModel.AssistedFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 8));
      this.assistedFactoryProvider9 = SingleCheck.provider(new SwitchingProvider<FenneTraPortraitsViewModel.ViewModelFactory>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 9));
    }

    /**
     * Injects only the view model; unlike the helpers below, it sets no navigator.
     */
    private BaseFavoriteActivity injectBaseFavoriteActivity(BaseFavoriteActivity baseFavoriteActivity) {
      BaseFavoriteActivityMembersInjector.injectViewModel(baseFavoriteActivity, favoriteLinkViewModel());
      return baseFavoriteActivity;
    }

    /**
     * Navigator first, then the id 0 factory; the factory is the same object for every injection
     * within this activity component.
     */
    private FavoriteAddActivity injectFavoriteAddActivity(FavoriteAddActivity favoriteAddActivity) {
      ActivityInjector.injectNavigator(favoriteAddActivity, navigationHandler());
      FavoriteAddActivityInjector.injectViewModelFactory(favoriteAddActivity, assistedFactoryProvider.get());
      return favoriteAddActivity;
    }

    private FavoriteGroupDetailsActivity injectFavoriteGroupDetailsActivity(
        FavoriteGroupDetailsActivity favoriteGroupDetailsActivity) {
      ActivityInjector.injectNavigator(favoriteGroupDetailsActivity, navigationHandler());
      FavoriteGroupDetailsInjector.injectViewModelFactory(favoriteGroupDetailsActivity, assistedFactoryProvider2.get());
      return favoriteGroupDetailsActivity;
    }

    private FavoriteSelectGroupActivity injectFavoriteSelectGroupActivity(
        FavoriteSelectGroupActivity favoriteSelectGroupActivity) {
      ActivityInjector.injectNavigator(favoriteSelectGroupActivity, navigationHandler());
      FavoriteSelectGroupInjector.injectViewModelFactory(favoriteSelectGroupActivity, assistedFactoryProvider3.get());
      return favoriteSelectGroupActivity;
    }

    private GeneticDiseasesDiagnosticsActivity injectGeneticDiseasesDiagnosticsActivity(
        GeneticDiseasesDiagnosticsActivity geneticDiseasesDiagnosticsActivity) {
      ActivityInjector.injectNavigator(geneticDiseasesDiagnosticsActivity, navigationHandler());
      // Written directly rather than through an injector class; since the activity sits in another
      // package, viewModelFactory must stay public for this line to compile.
      geneticDiseasesDiagnosticsActivity.viewModelFactory = assistedFactoryProvider4.get();
      return geneticDiseasesDiagnosticsActivity;
    }

    private GeneticDiseasesFeedbackOrderActivity injectGeneticDiseasesFeedbackOrderActivity(
        GeneticDiseasesFeedbackOrderActivity geneticDiseasesFeedbackOrderActivity) {
      ActivityInjector.injectNavigator(geneticDiseasesFeedbackOrderActivity, navigationHandler());
      geneticDiseasesFeedbackOrderActivity.viewModelFactory = assistedFactoryProvider5.get();
      return geneticDiseasesFeedbackOrderActivity;
    }

    private GeneticDiseasesLpuActivity injectGeneticDiseasesLpuActivity(
        GeneticDiseasesLpuActivity geneticDiseasesLpuActivity) {
      ActivityInjector.injectNavigator(geneticDiseasesLpuActivity, navigationHandler());
      geneticDiseasesLpuActivity.viewModelFactory = assistedFactoryProvider6.get();
      return geneticDiseasesLpuActivity;
    }

    private GeneticDiseasesRegionActivity injectGeneticDiseasesRegionActivity(
        GeneticDiseasesRegionActivity geneticDiseasesRegionActivity) {
      ActivityInjector.injectNavigator(geneticDiseasesRegionActivity, navigationHandler());
      geneticDiseasesRegionActivity.viewModelFactory = assistedFactoryProvider7.get();
      return geneticDiseasesRegionActivity;
    }

    /**
     * Each call builds a new InternalFactoryFactory with an empty key set and a new view-model
     * component builder tied to this activity's retained component; FragmentComponentImpl
     * delegates here.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.of(), new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Each override below forwards to one private helper, and the names don't always line up:
     * onMainActivity calls injectMainActivity and injectLpu calls
     * injectGeneticDiseasesLpuActivity.
     */
    @Override
    public void injectBaseFavorite(BaseFavoriteActivity baseFavoriteActivity) {
      injectBaseFavoriteActivity(baseFavoriteActivity);
    }

    @Override
    public void injectSelectGroup(FavoriteSelectGroupActivity favoriteSelectGroupActivity) {
      injectFavoriteSelectGroupActivity(favoriteSelectGroupActivity);
    }

    @Override
    public void injectLpu(GeneticDiseasesLpuActivity geneticDiseasesLpuActivity) {
      injectGeneticDiseasesLpuActivity(geneticDiseasesLpuActivity);
    }

    @Override
    public void injectRegion(GeneticDiseasesRegionActivity geneticDiseasesRegionActivity) {
      injectGeneticDiseasesRegionActivity(geneticDiseasesRegionActivity);
    }

    @Override
    public void onMainActivity(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void injectBaseActivity(ru.torlenia.activities.base.BaseActivity baseInjectableActivity) {
    }

    @Override
    public void injectFeedbackOrder(GeneticDiseasesFeedbackOrderActivity geneticDiseasesFeedbackOrderActivity) {
      injectGeneticDiseasesFeedbackOrderActivity(geneticDiseasesFeedbackOrderActivity);
    }

    @Override
    public void injectWeb(WebActivity webActivity) {
      injectWebActivity(webActivity);
    }

    @Override
    public void injectFavoriteAdd(FavoriteAddActivity favoriteAddActivity) {
      injectFavoriteAddActivity(favoriteAddActivity);
    }

    /**
     * Unlike the other overrides it does the work inline: navigator first, then the id 9 factory
     * into the public viewModelFactory field.
     */
    @Override
    public void injectPortraits(GeneticDiseasesPortraitsActivity geneticDiseasesPortraitsActivity) {
      ActivityInjector.injectNavigator(geneticDiseasesPortraitsActivity, navigationHandler());
      geneticDiseasesPortraitsActivity.viewModelFactory = assistedFactoryProvider9.get();
    }

    @Override
    public void injectDiagnostics(GeneticDiseasesDiagnosticsActivity geneticDiseasesDiagnosticsActivity) {
      injectGeneticDiseasesDiagnosticsActivity(geneticDiseasesDiagnosticsActivity);
    }

    /**
     * Each call returns a new builder; fragments built from it route through this activity and
     * take FavoriteLinkViewModel instances from it.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void injectGroupDetails(FavoriteGroupDetailsActivity favoriteGroupDetailsActivity) {
      injectFavoriteGroupDetailsActivity(favoriteGroupDetailsActivity);
    }

    /**
     * Assigns the parent components and module before initialize(), since every SwitchingProvider
     * created there captures these fields; in the other order they would capture null.
     */
    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityBindingsModule activityBindingsModuleParam, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityBindingsModule = activityBindingsModuleParam;
      this.activity = activityParam;

      initialize(activityBindingsModuleParam, activityParam);

    }

    /**
     * get() returns a new anonymous factory on each call, and the SingleCheck wrapper in
     * initialize() keeps the first one. Each factory's create() builds a new view model per call.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Same rule as the app-level switch: ids 0 to 9 each need a case whose factory type
        // matches the field set in initialize, and any other id throws AssertionError on get().
        switch (id) {
          // Example: assistedFactoryProvider.get() reaches this case once per activity component;
          // every create(appLink, mode, str) after that yields a new FavoriteAddViewModel over the
          // one FavoritesRepository from the app switch's id 0.
          case 0:
          return (T) new FavoriteAddViewModel.AssistedFactory() {
            @Override
            public FavoriteAddViewModel create(AppLink appLink, Mode mode, String str) {
              // Graph dependencies come first and the caller's appLink, mode and str follow, in
              // the order the constructor takes them. The analytics helper is requested from
              // ServicesModule on every create.
              return new FavoriteAddViewModel((FavoritesRepository) AppComponentImpl.getRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), appLink, mode, str);
            }
          };

          // Same shape with a single caller argument: create(str) passes the string last, after
          // the repository and analytics helper.
          case 1:
          return (T) new FavoriteGroupDetailsViewModel.AssistedFactory() {
            @Override
            public FavoriteGroupDetailsViewModel create(String str) {
              return new FavoriteGroupDetailsViewModel((FavoritesRepository) AppComponentImpl.getRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), str);
            }
          };

          // The caller's category list is handed to the view model as given; this code makes no
          // copy of it.
          case 2:
          return (T) new FavoritesSelectGroupViewModel.AssistedFactory() {
            @Override
            public FavoritesSelectGroupViewModel create(List<FavoriteCategory> list) {
              return new FavoritesSelectGroupViewModel((FavoritesRepository) AppComponentImpl.getRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), list);
            }
          };

          // All four caller arguments are Strings passed in the order url, title, initialState,
          // from. A swap at the call site still compiles, so keep this order in step with
          // WebViewModel's constructor. A new DeepLinkParser is made per create.
          case 3:
          return (T) new WebViewModel.Factory() {
            @Override
            public WebViewModel create(String url, String title, String initialState,
                String from) {
              return new WebViewModel(new DeepLinkParser(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), url, title, initialState, from);
            }
          };

          // Passes the shared FenneTra and system repositories, a download controller looked up on
          // each create, the analytics helper, then the caller's int, list and string.
          case 4:
          return (T) new FenneTraDiagnosticsViewModel.ViewModelFactory() {
            @Override
            public FenneTraDiagnosticsViewModel create(int i, List<String> list,
                String str) {
              return new FenneTraDiagnosticsViewModel((FenneTraRepository) AppComponentImpl.getFenneTraRepositoryProvider(appComponentImpl).get(), (SystemRepository) AppComponentImpl.getSystemRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getProvideDownloadController(appComponentImpl), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), i, list, str);
            }
          };

          // Account preferences come first here, before the FenneTra repository, unlike the other
          // FenneTra factories, which lead with the repository.
          case 5:
          return (T) new GeneticDiseasesOrderViewModel.OrderViewModelFactory() {
            @Override
            public GeneticDiseasesOrderViewModel create(int i, List<String> list,
                String str) {
              return new GeneticDiseasesOrderViewModel(AppComponentImpl.getServicesModule(appComponentImpl).provideAccountPreferences(), (FenneTraRepository) AppComponentImpl.getFenneTraRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), i, list, str);
            }
          };

          // Takes a FenneTraRegion in place of the list that cases 4, 5 and 7 take.
          case 6:
          return (T) new FenneTraViewModel.FenneTraViewModelFactory() {
            @Override
            public FenneTraViewModel create(int i, FenneTraRegion region,
                String str) {
              return new FenneTraViewModel((FenneTraRepository) AppComponentImpl.getFenneTraRepositoryProvider(appComponentImpl).get(), (SystemRepository) AppComponentImpl.getSystemRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), i, region, str);
            }
          };

          // Like case 4 but without the system repository and download controller.
          case 7:
          return (T) new FenneTraRegionViewModel.ViewModelFactory() {
            @Override
            public FenneTraRegionViewModel create(int i, List<String> list,
                String str) {
              return new FenneTraRegionViewModel((FenneTraRepository) AppComponentImpl.getFenneTraRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), i, list, str);
            }
          };

          // MainViewModel takes twelve arguments, and the caller's two sit inside the list rather
          // than at the end. appUpdateManager is fourth, after device helper, account preferences
          // and analytics, and navigationMenuItemType is eleventh, just before FembBookStorage.
          // Six app-wide singletons fill positions five to ten.
          case 8:
          return (T) new MainViewModel.AssistedFactory() {
            @Override
            public MainViewModel create(AppUpdateManager appUpdateManager, NavigationMenuItemType navigationMenuItemType) {
              return new MainViewModel(AppComponentImpl.getProvideDeviceHelper(appComponentImpl), AppComponentImpl.getServicesModule(appComponentImpl).provideAccountPreferences(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), appUpdateManager, (AccountRepository) AppComponentImpl.getAccountRepositoryProvider(appComponentImpl).get(), (TokenStore) AppComponentImpl.getPushRepositoryProvider(appComponentImpl).get(), (SurveysStatusRepository) AppComponentImpl.getSurveyRepositoryProvider(appComponentImpl).get(), (IdSetChecker) AppComponentImpl.getPartnershipRepositoryProvider(appComponentImpl).get(), (FavoritesRepository) AppComponentImpl.getRepositoryProvider(appComponentImpl).get(), (AppFlags) AppComponentImpl.getUserRepositoryProvider(appComponentImpl).get(), navigationMenuItemType, AppComponentImpl.getProvideFembBookStorage(appComponentImpl));
            }
          };

          // Only an int and a string come from the caller here.
          case 9:
          return (T) new FenneTraPortraitsViewModel.ViewModelFactory() {
            @Override
            public FenneTraPortraitsViewModel create(int i, String str) {
              return new FenneTraPortraitsViewModel((FenneTraRepository) AppComponentImpl.getFenneTraRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), i, str);
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Built per fragment; holds its parents and a router module, and writes navigators and view
   * models into fragment fields. Every view model it hands out is built fresh per injection over
   * app-wide repositories.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * FragmentComponentBuilderImpl passes a new FragmentRouterModule on each build, so fragment
     * components never share a router module.
     */
    private final FragmentRouterModule fragmentRouterModule;

    /**
     * Wraps the one AssociationsRepositoryImpl from the app switch's id 9.
     */
    private AssociationsViewModel associationsViewModel() {
      return new AssociationsViewModel((AssociationsRepository) AppComponentImpl.getAssociationsProvider(appComponentImpl).get());
    }

    /**
     * MainMenuBookmarksViewModel and GroupedBookmarksViewModel both wrap the repository from the app-level
     * bookmarks provider. Each call builds a new wrapper around it.
     */
    private MainMenuBookmarksViewModel mainMenuBookmarksViewModel() {
      return new MainMenuBookmarksViewModel((BookmarksRepository) AppComponentImpl.getBookmarksRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Takes the shared favorites repository, a fresh analytics lookup and the shared AppFlags, in
     * that order.
     */
    private FavoriteGroupsViewModel favoriteGroupsViewModel() {
      return new FavoriteGroupsViewModel((FavoritesRepository) AppComponentImpl.getRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getServicesModule(appComponentImpl).provideAnalyticsHelper(), (AppFlags) AppComponentImpl.getUserRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Built on the host activity from the activity component, so every fragment of one activity
     * routes through that activity, though each call asks the module anew.
     */
    private FragmentNavigationHandler fragmentNavigationHandler() {
      return fragmentRouterModule.provideFragmentRouter(ActivityComponentImpl.getActivity(activityComponentImpl));
    }

    /**
     * This dialog receives the navigator through DialogNavigatorBinder, while the other fragments below
     * use FragmentNavigatorBinder. Both calls must run before the fragment uses either value.
     */
    private AddMenuItemDialogFragment injectAddMenuItemDialogFragment(
        AddMenuItemDialogFragment addMenuItemDialogFragment) {
      DialogNavigatorBinder.bind(addMenuItemDialogFragment, fragmentNavigationHandler());
      AddMenuItemDialogInjector.injectViewModel(addMenuItemDialogFragment, groupedBookmarksViewModel());
      return addMenuItemDialogFragment;
    }

    /**
     * Navigator first, then view model, the same order used for the bookmarks and favorites
     * fragments.
     */
    private AssociationsFragment injectFragment(AssociationsFragment associationsFragment) {
      FragmentNavigatorBinder.bind(associationsFragment, fragmentNavigationHandler());
      AssociationsFragmentInjector.injectViewModel(associationsFragment, associationsViewModel());
      return associationsFragment;
    }

    /**
     * Each injection takes a new FavoriteLinkViewModel from the activity component, so two such
     * fragments in one activity hold separate view models over one repository.
     */
    private BaseFavoriteFragment injectBaseFavoriteFragment(BaseFavoriteFragment baseFavoriteFragment) {
      BaseFavoriteFragmentInjector.injectViewModel(baseFavoriteFragment, ActivityComponentImpl.getFavoriteLinkViewModel(activityComponentImpl));
      return baseFavoriteFragment;
    }

    /**
     * Same source as the base favorite fragment, through a different injector class.
     */
    private BaseListFavoriteFragment injectBaseListFavoriteFragment(BaseListFavoriteFragment baseListFavoriteFragment) {
      BaseListFavoriteFragmentInjector.injectViewModel(baseListFavoriteFragment, ActivityComponentImpl.getFavoriteLinkViewModel(activityComponentImpl));
      return baseListFavoriteFragment;
    }

    private BookMarksFragment injectBookMarksFragment(BookMarksFragment bookMarksFragment) {
      FragmentNavigatorBinder.bind(bookMarksFragment, fragmentNavigationHandler());
      BookMarksFragmentInjector.injectViewModel(bookMarksFragment, mainMenuBookmarksViewModel());
      return bookMarksFragment;
    }

    /**
     * The favorites main fragment gets a FavoriteGroupsViewModel through FragmentDataSetter rather
     * than through an injector class.
     */
    private FavoriteMainFragment injectFavoriteMainFragment(FavoriteMainFragment favoriteMainFragment) {
      FragmentNavigatorBinder.bind(favoriteMainFragment, fragmentNavigationHandler());
      FragmentDataSetter.setDataSource(favoriteMainFragment, favoriteGroupsViewModel());
      return favoriteMainFragment;
    }

    /**
     * Called only when injecting AddMenuItemDialogFragment.
     */
    private GroupedBookmarksViewModel groupedBookmarksViewModel() {
      return new GroupedBookmarksViewModel((BookmarksRepository) AppComponentImpl.getBookmarksRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Delegates, so a fragment and its host activity each get a new InternalFactoryFactory per
     * call, built the same way.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Injects a FavoriteMainFragment; the name does not follow the inject* pattern of its
     * siblings.
     */
    @Override
    public void onResult(FavoriteMainFragment favoriteMainFragment) {
      injectFavoriteMainFragment(favoriteMainFragment);
    }

    public void injectBookMarks(BookMarksFragment bookMarksFragment) {
      injectBookMarksFragment(bookMarksFragment);
    }

    @Override
    public void injectListFavorite(BaseListFavoriteFragment baseListFavoriteFragment) {
      injectBaseListFavoriteFragment(baseListFavoriteFragment);
    }

    @Override
    public void injectBaseFavorite(BaseFavoriteFragment baseFavoriteFragment) {
      injectBaseFavoriteFragment(baseFavoriteFragment);
    }

    @Override
    public void injectAssociationsFragment(AssociationsFragment associationsFragment) {
      injectFragment(associationsFragment);
    }

    public void injectAddMenuItem(AddMenuItemDialogFragment addMenuItemDialogFragment) {
      injectAddMenuItemDialogFragment(addMenuItemDialogFragment);
    }

    /**
     * Stores the parents and router module; no providers are created, so construction does no
     * lookups.
     */
    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentRouterModule fragmentRouterModuleParam,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentRouterModule = fragmentRouterModuleParam;

    }
  }

  /**
   * The builder keeps the service passed to service() until build. Each build makes a new
   * ServiceComponentImpl over the same app component.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    /**
     * Null until service() is called; build() checks it.
     */
    private Service service;

    private final AppComponentImpl appComponentImpl;

    @Override
    public ServiceComponentBase build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // checkNotNull rejects null with NullPointerException; a second call replaces the earlier
      // service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Both savedStateHandle and viewModelLifecycle must be set before build(); each build returns a
   * new ViewModelComponentImpl.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public ViewModelComponentBase build() {
      // Each missing input throws IllegalStateException. The checks run in this order, so a
      // builder with neither input set reports the SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // Null is rejected with NullPointerException; the setters return this for chaining.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Needs a fragment before build(); each build pairs the parents this builder was created with
   * and a new FragmentRouterModule.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public FragmentComponentBase build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, new FragmentRouterModule(), fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // NullPointerException on null; a later call replaces the stored fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * The activity set through activity() is kept until build. Every build creates a new activity
   * component, and with it a new set of factory providers.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity component gets a new ActivityBindingsModule, paired with the activity set
      // through activity().
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, new ActivityBindingsModule(), activity);
    }

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Takes no input, so build() has no precondition to check; each build makes a new retained
   * component with its own cached lifecycle.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
