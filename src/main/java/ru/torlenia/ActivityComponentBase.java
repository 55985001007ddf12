/*
 * Declares, as one abstract Dagger Hilt activity component, every activity-level entry point and
 * injector interface this app uses. A component that extends this type must supply every method
 * those interfaces declare. Activities and fragments can then get injected through whichever
 * interface names them.
 */
package ru.torlenia;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import ru.torlenia.activities.WebComponent;

/**
 * An injector interface reaches the activity component only if it is listed here.
 */
public abstract class ActivityComponentBase implements
	ActivityComponent,
	DefaultViewModelFactories.ActivityEntryPoint,
	FragmentComponentManager.FragmentComponentBuilderEntryPoint,
	GeneratedComponent,
	ru.torlenia.activities.FavoriteAddComponent,
	ru.torlenia.activities.FavoriteGroupDetailsComponent,
	ru.torlenia.activities.FavoriteSelectGroupComponent,
	WebComponent,
	ru.torlenia.activities.base.BaseActivityInjector,
	ru.torlenia.activities.base.BaseFavoriteInjector,
	ru.torlenia.activities.fennetra.DiagnosticsInjector,
	ru.torlenia.activities.fennetra.FeedbackOrderInjector,
	ru.torlenia.activities.fennetra.LpuInjector,
	ru.torlenia.activities.fennetra.PortraitsInjector,
	ru.torlenia.activities.fennetra.RegionInjector,
	ru.torlenia.ui.activity.MainActivityCallback {
}
