/*
 * Abstract binding for the fragment_carousel_news layout: a pager, its page indicator, a preloader
 * and the ConstraintLayout root, set once by the constructor. The static inflate methods inflate
 * that layout through ViewDataBinding.inflateInternal and return the binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.CustomViewPager;
import ru.torlenia.views.NewsCarouselPageIndicator;
import ru.torlenia.views.ShadowPreloader;

public abstract class NewsCarouselBinding extends ViewDataBinding {
    @NonNull
    public final NewsCarouselPageIndicator newsCarouselIndicator;
    @NonNull
    public final CustomViewPager carouselPager;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShadowPreloader shadowPreloader;

    /**
     * The four views have distinct types, so a subclass that passes them in the wrong order fails
     * at its casts instead of binding silently.
     */
    protected NewsCarouselBinding(Object bindingComponent, View root, int localFieldCount
        , NewsCarouselPageIndicator newsCarouselIndicator
        , CustomViewPager carouselPager
        , ConstraintLayout rootLayout
        , ShadowPreloader shadowPreloader
    ) {
        super(bindingComponent, root, localFieldCount);
        this.newsCarouselIndicator = newsCarouselIndicator;
        this.carouselPager = carouselPager;
        this.rootLayout = rootLayout;
        this.shadowPreloader = shadowPreloader;
    }
    @NonNull
    public static NewsCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewsCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The result is cast, so this throws ClassCastException if the binding for
        // fragment_carousel_news is of another type.
        return (NewsCarouselBinding)ViewDataBinding.<NewsCarouselBinding>inflateInternal(inflater, R.layout.fragment_carousel_news, root, attachToRoot, bindingComponent);
    }
}
