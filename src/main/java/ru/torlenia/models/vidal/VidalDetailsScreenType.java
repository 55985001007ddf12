/*
 * Integer constants for two detail screen layouts, in a class that cannot be instantiated
 * directly.
 */
package ru.torlenia.models.vidal;

public abstract class VidalDetailsScreenType {
    public static final int LIST = 0;
    public static final int TABS = 1;
}
