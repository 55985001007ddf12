/*
 * Holds typed references to every view of the feedback screen layout: name, phone, contact and
 * message inputs with their input layouts, an attachment icon and list, send and cancel buttons, a
 * progress frame, a ShadowPreloader and the scrolling container. The static inflate methods build
 * the fragment_feedback layout and return it through this abstract type. A concrete subclass
 * passes the views to the protected constructor, which stores each one in a final field. Unlike
 * bindings that keep their root private, this one exposes the root ConstraintLayout publicly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ButtonTextInputLayout;
import ru.torlenia.views.NameEditText;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class FeedbackFragmentBinding extends ViewDataBinding {
    public final Button btnSend;
    public final Button btnCancel;
    /**
     * The root view is exposed here, so callers can work on the whole screen container directly.
     */
    public final ConstraintLayout rootLayout;
    public final FrameLayout flProgress;
    public final EditText etMessage;
    public final EditText etContact;
    /**
     * The name input uses NameEditText inside a ButtonTextInputLayout. The other three inputs use
     * plain EditText inside TextInputLayoutExtended, so code that handles the inputs together must
     * allow for this different type.
     */
    public final NameEditText etName;
    public final EditText etPhone;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView ivAttachment;
    public final ImageView ivClear;
    public final RecyclerView rvAttachments;
    public final NestedScrollView svContent;
    public final ShadowPreloader shadowPreloader;
    public final TextInputLayoutExtended tilMessage;
    public final TextInputLayoutExtended tilContact;
    public final TextInputLayoutExtended tilPhone;
    public final ButtonTextInputLayout tilName;
    public final TextView tvTitle;
    public final TextView tvHint;

    /**
     * All 21 views must arrive in exactly this order. Many neighbours share a type, such as the
     * five EditText-like inputs and the four input layouts, so a shifted argument would still
     * compile and only show up at runtime.
     */
    protected FeedbackFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnSend
            , Button btnCancel
            , ConstraintLayout rootLayout
            , FrameLayout flProgress
            , EditText etMessage
            , EditText etContact
            , NameEditText etName
            , EditText etPhone
            , Guideline guidelineStart
            , Guideline guidelineEnd
            , ImageView ivAttachment
            , ImageView ivClear
            , RecyclerView rvAttachments
            , NestedScrollView svContent
            , ShadowPreloader shadowPreloader
            , TextInputLayoutExtended tilMessage
            , TextInputLayoutExtended tilContact
            , TextInputLayoutExtended tilPhone
            , ButtonTextInputLayout tilName
            , TextView tvTitle
            , TextView tvHint
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.btnSend = btnSend;
        this.btnCancel = btnCancel;
        this.rootLayout = rootLayout;
        this.flProgress = flProgress;
        this.etMessage = etMessage;
        this.etContact = etContact;
        this.etName = etName;
        this.etPhone = etPhone;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.ivAttachment = ivAttachment;
        this.ivClear = ivClear;
        this.rvAttachments = rvAttachments;
        this.svContent = svContent;
        this.shadowPreloader = shadowPreloader;
        this.tilMessage = tilMessage;
        this.tilContact = tilContact;
        this.tilPhone = tilPhone;
        this.tilName = tilName;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
    }
    public static FeedbackFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload, using DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedbackFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FeedbackFragmentBinding)ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, ru.torlenia.R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }
}
