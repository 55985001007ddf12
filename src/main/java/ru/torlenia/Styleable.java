/*
 * Builds by hand the attribute-id arrays the calculator views pass to obtainStyledAttributes, and
 * aliases six more arrays from R.styleable. A TypedArray obtained with one of these arrays is
 * indexed by position in that array. So the same attribute sits at different indices in different
 * arrays.
 */
package ru.torlenia;

/**
 * The attribute sets that the calculator views read with obtainStyledAttributes. A view's
 * switch uses positions in these arrays, so each array keeps that order (ids ascending, as
 * declared in res/values/attrs_calc.xml).
 */
public final class Styleable {

    /**
     * calcTitle is index 6 here, index 3 in CalculatorSpinner and index 1 in the radio arrays, so
     * a view's index constants must match its own array.
     */
    public static final int[] CalculatorInputView = {
            R.attr.calcTitleMarginTop, R.attr.calcMaxLength, R.attr.calcInputType, R.attr.calcImeOptions,
            R.attr.calcDialogMessage, R.attr.calcDialogTitle, R.attr.calcTitle, R.attr.calcUnit,
            R.attr.calcForceAccepted };

    public static final int[] CalculatorSpinner = {
            R.attr.calcTitleMarginTop, R.attr.calcDialogMessage, R.attr.calcDialogTitle, R.attr.calcTitle,
            R.attr.calcOptions, R.attr.calcIndexByScore, R.attr.calcScores, R.attr.calcOptional };

    public static final int[] CalculatorRadioDialog = {
            R.attr.calcTitleMarginTop, R.attr.calcTitle, R.attr.calcOptions };

    /**
     * Identical contents to CalculatorRadioDialog, so both read index 0 as title margin, 1 as
     * title, 2 as options.
     */
    public static final int[] CalculatorRadioGroup = {
            R.attr.calcTitleMarginTop, R.attr.calcTitle, R.attr.calcOptions };

    public static final int[] CalculatorSeekBar = {
            R.attr.calcDefault, R.attr.calcMax, R.attr.calcMin, R.attr.calcLabel };

    /**
     * A single entry, so calcOptions is always read at index 0.
     */
    public static final int[] CheckBoxGroup = { R.attr.calcOptions };

    /**
     * These six alias R.styleable arrays, so their positions follow the generated R class, not a
     * list kept here.
     */
    public static final int[] FilterView = R.styleable.FilterView;

    public static final int[] ImageTitleSubtitleView = R.styleable.ImageTitleSubtitleView;

    public static final int[] PriceTextView = R.styleable.PriceTextView;

    public static final int[] PagerProgressView = R.styleable.PagerProgressView;

    public static final int[] PinEntryEditText = R.styleable.PinEntryEditText;

    public static final int[] ProgressView = R.styleable.ProgressView;

    private Styleable() {
    }
}
