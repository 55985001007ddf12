/*
 * Declares the typed view fields of a patient form. The form has name, patronymic, phone and
 * comment inputs, each with a TextInputLayoutExtended wrapper, plus a comment warning block, two
 * buttons, title texts, a toolbar, a scroll view and a preloader. It holds no binding state and no
 * inflate method. The protected constructor receives all twenty-three views from a subclass and
 * stores each in a public final field that screen code reads directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.NameEditText;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class PatientVerificationBinding extends ViewDataBinding {
    public final Button addPatientButton;
    public final Button downloadBlankButton;
    public final ConstraintLayout commentWarningContainer;
    public final EditText commentEditText;
    /**
     * The three name fields are NameEditText, while the comment and phone fields are plain
     * EditText, so NameEditText behaviour applies only to these three.
     */
    public final NameEditText firstNameEditText;
    public final NameEditText lastNameEditText;
    public final NameEditText patronymicEditText;
    public final EditText phoneEditText;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final ImageView warningImageView;
    public final ScrollView scrollView;
    public final ShadowPreloader shadowPreloader;
    public final TextInputLayoutExtended commentLayout;
    public final TextInputLayoutExtended firstNameLayout;
    public final TextInputLayoutExtended lastNameLayout;
    public final TextInputLayoutExtended patronymicLayout;
    public final TextInputLayoutExtended phoneLayout;
    /**
     * The toolbar is typed as a plain View, so callers must cast it or look up its children to
     * reach anything inside it.
     */
    public final View toolbar;
    public final TextView commentWarningText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView personalDataTitle;
    /**
     * Parameters are grouped by view type rather than by screen position, so the three
     * NameEditText and five TextInputLayoutExtended arguments sit side by side. Same-typed
     * arguments can be swapped without any cast error. A subclass must therefore keep the exact
     * order, for example first name before last name before patronymic.
     */
    protected PatientVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addPatientButton
        , Button downloadBlankButton
        , ConstraintLayout commentWarningContainer
        , EditText commentEditText
        , NameEditText firstNameEditText
        , NameEditText lastNameEditText
        , NameEditText patronymicEditText
        , EditText phoneEditText
        , Guideline guidelineLeft
        , Guideline guidelineRight
        , ImageView warningImageView
        , ScrollView scrollView
        , ShadowPreloader shadowPreloader
        , TextInputLayoutExtended commentLayout
        , TextInputLayoutExtended firstNameLayout
        , TextInputLayoutExtended lastNameLayout
        , TextInputLayoutExtended patronymicLayout
        , TextInputLayoutExtended phoneLayout
        , View toolbar
        , TextView commentWarningText
        , TextView subtitleText
        , TextView titleText
        , TextView personalDataTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPatientButton = addPatientButton;
        this.downloadBlankButton = downloadBlankButton;
        this.commentWarningContainer = commentWarningContainer;
        this.commentEditText = commentEditText;
        this.firstNameEditText = firstNameEditText;
        this.lastNameEditText = lastNameEditText;
        this.patronymicEditText = patronymicEditText;
        this.phoneEditText = phoneEditText;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.warningImageView = warningImageView;
        this.scrollView = scrollView;
        this.shadowPreloader = shadowPreloader;
        this.commentLayout = commentLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.patronymicLayout = patronymicLayout;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
        this.commentWarningText = commentWarningText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.personalDataTitle = personalDataTitle;
    }

}
