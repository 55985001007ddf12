/*
 * Holds the views of fragment_survey_answer_image: an ImageView, a ConstraintLayout container and
 * a RecyclerView, each stored once by the protected constructor. inflate supplies the default
 * binding component and delegates to inflateInternal, which inflates
 * R.layout.fragment_survey_answer_image and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public abstract class SurveyAnswerImageBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is passed unchanged to the library, whose constructor must run before the
     * fields are set.
     */
    protected SurveyAnswerImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , ConstraintLayout container
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SurveyAnswerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; with a null root nothing
        // is attached.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SurveyAnswerImageBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // SurveyAnswerImageBinding.
        return (SurveyAnswerImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_survey_answer_image, root, attachToRoot, component);
    }
}
