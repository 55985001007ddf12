/*
 * Units for MarginHelper margins: PX is stored as given, DP is converted with dpToPx.
 */
package ru.torlenia.views;

public enum DimensionUnit {
    PX, DP
}
