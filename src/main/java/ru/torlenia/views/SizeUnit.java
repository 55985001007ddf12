package ru.torlenia.views;

/**
 * Unit for MarginBuilder setters; DP values are converted to pixels when set.
 */
public enum SizeUnit {
	PX /* pixels - экранные пиксели */,
	DP /* density-independent pixels - независимые от плотности точки */
}
