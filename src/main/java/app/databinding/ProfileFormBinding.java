/*
 * Holds a form layout of 23 views: two buttons, a ConstraintLayout root, two EditTexts, three
 * NameEditTexts, two guidelines, an image, a scroll view, a preloader, five
 * TextInputLayoutExtended wrappers, a divider and four TextViews, one of them an error view. The
 * protected constructor stores each reference once in a final public field and passes
 * localFieldCount to the library. No inflate helpers or variables are declared, so a concrete
 * subclass supplies the views and callers read them straight from the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.NameEditText;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class ProfileFormBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final NameEditText firstNameField;
    @NonNull
    public final NameEditText secondNameField;
    @NonNull
    public final NameEditText thirdNameField;
    @NonNull
    public final EditText commentEdit;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ShadowPreloader preloader;
    /**
     * The five input layouts share one type and are told apart only by their position in the
     * constructor call.
     */
    @NonNull
    public final TextInputLayoutExtended firstInputLayout;
    @NonNull
    public final TextInputLayoutExtended secondInputLayout;
    @NonNull
    public final TextInputLayoutExtended thirdInputLayout;
    @NonNull
    public final TextInputLayoutExtended fourthInputLayout;
    @NonNull
    public final TextInputLayoutExtended fifthInputLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstTitleView;
    @NonNull
    public final TextView secondTitleView;
    @NonNull
    public final TextView thirdTitleView;
    @NonNull
    public final TextView errorView;

    /**
     * Parameter order is the only link between a view and its field. Several parameters share a
     * type (three NameEditText, five TextInputLayoutExtended, four TextView), so a subclass that
     * swaps two of them still compiles but wires the wrong views. Keep any reordering here in step
     * with every subclass.
     */
    protected ProfileFormBinding(Object bindingComponent, View root, int localFieldCount
        , Button firstButton
        , Button secondButton
        , ConstraintLayout rootLayout
        , EditText firstEdit
        , NameEditText firstNameField
        , NameEditText secondNameField
        , NameEditText thirdNameField
        , EditText commentEdit
        , Guideline startGuideline
        , Guideline endGuideline
        , ImageView imageView
        , ScrollView scrollView
        , ShadowPreloader preloader
        , TextInputLayoutExtended firstInputLayout
        , TextInputLayoutExtended secondInputLayout
        , TextInputLayoutExtended thirdInputLayout
        , TextInputLayoutExtended fourthInputLayout
        , TextInputLayoutExtended fifthInputLayout
        , View divider
        , TextView firstTitleView
        , TextView secondTitleView
        , TextView thirdTitleView
        , TextView errorView
        ) {
        // The library constructor must run before any of the 23 final fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.rootLayout = rootLayout;
        this.firstEdit = firstEdit;
        this.firstNameField = firstNameField;
        this.secondNameField = secondNameField;
        this.thirdNameField = thirdNameField;
        this.commentEdit = commentEdit;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.preloader = preloader;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthInputLayout = fifthInputLayout;
        this.divider = divider;
        this.firstTitleView = firstTitleView;
        this.secondTitleView = secondTitleView;
        this.thirdTitleView = thirdTitleView;
        this.errorView = errorView;
    }
}
