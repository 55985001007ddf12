/*
 * Abstract binding for the fragment_phone_sms_confirmation layout. It holds a submit button, a PIN
 * entry view, three guidelines, a progress bar, a scroll view, a preloader and five text views.
 * The constructor sets up ViewDataBinding and then stores each view in a public final field. The
 * static inflate methods inflate that layout through inflateInternal and return the binding cast
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.PinEntryEditText;
import ru.torlenia.views.ShadowPreloader;

public abstract class PhoneSmsConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PinEntryEditText pinEntry;
    /**
     * The three Guideline fields are invisible ConstraintLayout anchors; moving one shifts every
     * view constrained to it.
     */
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ShadowPreloader preloader;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView timerView;
    @NonNull
    public final TextView resendView;
    @NonNull
    public final TextView hintView;

    /**
     * A subclass must pass all fourteen views in this order. The three guidelines share one type
     * and the five text views share another, so swapping two within either run still compiles and
     * binds the wrong view.
     */
    protected PhoneSmsConfirmationBinding(Object bindingComponent, View root, int localFieldCount
        , Button submitButton
        , ConstraintLayout rootLayout
        , PinEntryEditText pinEntry
        , Guideline guidelineTop
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , ProgressBar progressBar
        , ScrollView scrollView
        , ShadowPreloader preloader
        , TextView titleView
        , TextView messageView
        , TextView timerView
        , TextView resendView
        , TextView hintView
    ) {
        // Java requires ViewDataBinding to be set up before any field is assigned; localFieldCount
        // sizes its table of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.pinEntry = pinEntry;
        this.guidelineTop = guidelineTop;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.preloader = preloader;
        this.titleView = titleView;
        this.messageView = messageView;
        this.timerView = timerView;
        this.resendView = resendView;
        this.hintView = hintView;
    }
    @NonNull
    public static PhoneSmsConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PhoneSmsConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding produced for fragment_phone_sms_confirmation is
        // not of this type.
        return (PhoneSmsConfirmationBinding)ViewDataBinding.<PhoneSmsConfirmationBinding>inflateInternal(inflater, R.layout.fragment_phone_sms_confirmation, root, attachToRoot, bindingComponent);
    }
}
