package ru.torlenia;

import ru.torlenia.activities.WebComponent;

public abstract class BaseActivity implements
	fa.a_2,
	ja.a_2.a_3,
	dagger.hilt.android.internal.managers.f_2.a_2,
	ma.a_2,
	ru.torlenia.activities.FavoriteAddComponent,
	ru.torlenia.activities.FavoriteGroupDetailsComponent,
	ru.torlenia.activities.FavoriteSelectGroupComponent,
	WebComponent,
	ru.torlenia.activities.base.ToolbarListener,
	ru.torlenia.activities.base.OffsetChangeListener,
	ru.torlenia.activities.fennetra.FenneTraEntryPoint,
	ru.torlenia.activities.fennetra.FenneTraListEntryPoint,
	ru.torlenia.activities.fennetra.FenneTraSearchEntryPoint,
	ru.torlenia.activities.fennetra.FenneTraDetailsEntryPoint,
	ru.torlenia.ui.activity.MainActivityCallback {
}
