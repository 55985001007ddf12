/*
 * Abstract Hilt fragment component type that gathers the default view-model factory entry point
 * and several injector and callback interfaces into one type.
 */
package ru.torlenia;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.associations.FragComponent;
import bookmarksinjection.BookmarksEntryPoint;
import ui.base.EntryInjector;
import ui.base.FragmentInjector;

import ru.torlenia.fragments.ResultCallback;

public abstract class FragmentComponentBase implements
		FragmentComponent,
		DefaultViewModelFactories.FragmentEntryPoint,
		GeneratedComponent,
		ResultCallback,
		FragComponent,
		EntryInjector,
		FragmentInjector,
		BookmarksEntryPoint {
}
