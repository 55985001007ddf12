/*
 * Abstract class with no members of its own that joins sixteen injector and consumer interfaces
 * into one type, from ActivityHostInjector through MainActivityInjector. It adds no state or
 * behavior, so a concrete subclass has to supply every method these interfaces leave abstract, and
 * one such instance can then stand wherever any of these interfaces is expected.
 */
package ru.torlenia;

import calculator.CalculatorInjector;
import common.CalculatorConstructorInjector;
import components.SimpleTocTreeInjector;
import injection.ActivityHostInjector;
import ru.torlenia.activities.FavoriteAddActivityInjector;
import ru.torlenia.activities.FavoriteGroupDetailsInjector;
import ru.torlenia.activities.FavoriteSelectGroupInjector;
import ru.torlenia.activities.WebActivityInjector;
import ru.torlenia.activities.base.ActivityConsumer;
import ru.torlenia.activities.base.ToolbarScreenConsumer;
import ru.torlenia.activities.fennetra.DiagnosticsInjector;
import ru.torlenia.activities.fennetra.FeedbackOrderInjector;
import ru.torlenia.activities.fennetra.LpuInjector;
import ru.torlenia.activities.fennetra.PortraitsInjector;
import ru.torlenia.activities.fennetra.RegionInjector;
import ru.torlenia.ui.activity.MainActivityInjector;

public abstract class ActivityContracts implements ActivityHostInjector,
    CalculatorInjector.Injector, SimpleTocTreeInjector.Injector, CalculatorConstructorInjector,
    FavoriteAddActivityInjector, FavoriteGroupDetailsInjector, FavoriteSelectGroupInjector, WebActivityInjector,
    ActivityConsumer, ToolbarScreenConsumer, DiagnosticsInjector,
    FeedbackOrderInjector, LpuInjector, PortraitsInjector, RegionInjector,
    MainActivityInjector {
}
