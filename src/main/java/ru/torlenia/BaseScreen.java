package ru.torlenia;

public abstract class BaseScreen implements
	fa.b_2,
	dagger.hilt.android.internal.managers.a_2.a_3,
	dagger.hilt.android.internal.managers.b_2.d_2,
	ma.a_2 {
}
