/*
 * Empty marker interface; NumericPagerIndicator stores one but it declares no callbacks.
 */
package ru.torlenia.views;

public interface IndicatorListener {
}
