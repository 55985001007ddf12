package ru.torlenia;

import associations.AssociationsEntryPoint;
import screens.ScreenEntryPoint;
import screens.ScreenFragmentEntryPoint;
import ui.base.EntryInjector;
import ui.UiEntryPoint;

import ru.torlenia.fragments.FragmentsEntryPoint;

public abstract class FragmentComponentBase implements
		fa.c_2,
		ja.a_2.b_2,
		ma.a_2,
		FragmentsEntryPoint,
		AssociationsEntryPoint,
		EntryInjector,
		UiEntryPoint,
		ScreenEntryPoint,
		ScreenFragmentEntryPoint {
}
