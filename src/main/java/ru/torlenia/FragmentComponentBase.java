package ru.torlenia;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import associations.AssociationsEntryPoint;
import screens.ScreenEntryPoint;
import screens.ScreenFragmentEntryPoint;
import ui.base.EntryInjector;
import ui.UiEntryPoint;

import ru.torlenia.fragments.FragmentsEntryPoint;

public abstract class FragmentComponentBase implements
		FragmentComponent,
		DefaultViewModelFactories.FragmentEntryPoint,
		GeneratedComponent,
		FragmentsEntryPoint,
		AssociationsEntryPoint,
		EntryInjector,
		UiEntryPoint,
		ScreenEntryPoint,
		ScreenFragmentEntryPoint {
}
