package ru.torlenia;

import javax.inject.Singleton;

@Singleton
public abstract class AppComponentBase implements
		ga.a_2.a_3,
		dagger.hilt.android.internal.managers.b_2.b_3,
		dagger.hilt.android.internal.managers.g_2.a_2,
		ma.a_2,
		ApplicationInjector {
}
