/*
 * Declares the views of fragment_survey_details as public final fields and provides static inflate
 * methods that build the binding for that layout. inflate calls ViewDataBinding.inflateInternal
 * with that layout id and casts the result to this base type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

/**
 * Abstract base for fragment_survey_details. It exposes the included SurveyStartBinding as
 * emptyState, plus the ConstraintLayout, scroll view and preloader.
 */
public abstract class SurveyDetailsBindingBase extends ViewDataBinding {

    @NonNull
    public final SurveyStartBinding emptyState;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ShadowPreloader preloader;

    /**
     * Two roots arrive here: the View root goes to ViewDataBinding, while the public root field
     * holds root1, a ConstraintLayout. The parameter named root shadows that field inside this
     * constructor.
     */
    protected SurveyDetailsBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       SurveyStartBinding emptyState, ConstraintLayout root1, NestedScrollView scrollView,
                                       ShadowPreloader preloader) {
        super(bindingComponent, root, localFieldCount);
        this.emptyState = emptyState;
        this.root = root1;
        this.scrollView = scrollView;
        this.preloader = preloader;
    }

    public static SurveyDetailsBindingBase inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so no custom DataBindingComponent is involved.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SurveyDetailsBindingBase inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding built for fragment_survey_details is
        // not a SurveyDetailsBindingBase.
        return (SurveyDetailsBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_survey_details, root, attachToRoot,
                component);
    }

}
