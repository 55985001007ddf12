/*
 * Gives four R.styleable attribute arrays constant names. Each field holds the same array object
 * as R.styleable, not a copy. The private constructor keeps the class from being instantiated.
 */
package ru.torlenia;

/**
 * Styleable attribute sets of the app's custom views.
 */
public final class ResourceStyleables {

    public static final int[] SHADOW_PRELOADER = R.styleable.ShadowPreloader;

    public static final int[] VALUED_CHECK_BOX_GROUP = R.styleable.ValuedCheckBoxGroup;

    public static final int[] SEARCH_NOT_FOUND_VIEW = R.styleable.SearchNotFoundView;

    public static final int[] SEARCH_EMPTY_VIEW = R.styleable.SearchEmptyView;

    private ResourceStyleables() {
    }
}
