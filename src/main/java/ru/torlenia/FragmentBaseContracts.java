/*
 * Abstract class with no members that joins the fragment host injector, the download callback and
 * seven other injector interfaces into one type, so a single concrete subclass implementing their
 * methods can fill each role.
 */
package ru.torlenia;

import calculator.CalculatorInjector;
import common.CalculatorConstructorInjector;
import delegates.ConfirmDialogFragmentDelegateInjector;
import delegates.SimpleTocTreeFragmentDelegateInjector;
import dialogs.BaseDialogFragmentInjector;
import dialogs.FemoralRiskIndexInjector;
import injection.FragmentHostInjector;
import toc.BaseTocDelegateInjector;

public abstract class FragmentBaseContracts implements FragmentHostInjector,
    CalculatorInjector.FragmentInjector, CalculatorConstructorInjector, ru.torlenia.fragments.DownloadCallback,
    BaseTocDelegateInjector, SimpleTocTreeFragmentDelegateInjector, ConfirmDialogFragmentDelegateInjector,
    BaseDialogFragmentInjector, FemoralRiskIndexInjector {
}
