/*
 * Member-less abstract class merging four injector interfaces, so one concrete subclass
 * implementing them can serve as all four.
 */
package ru.torlenia;

import common.CalculatorConstructorInjector;
import components.CalcImageSolutionVListAdapter;
import components.CalculatorConstructorVListAdapter;
import injection.BaseHostInjector;

public abstract class BaseContracts implements BaseHostInjector,
    CalcImageSolutionVListAdapter.Injector, CalculatorConstructorVListAdapter.Injector, CalculatorConstructorInjector {
}
