/*
 * Holds typed references to a contact-confirmation screen: a confirm button, two
 * ImageTitleSubtitleView rows, a ShadowPreloader, a toolbar view and a title.
 * ContactConfirmBinding extends this class, finds these views in the inflated hierarchy and passes
 * them to the protected constructor, which stores each one in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ImageTitleSubtitleView;
import ru.torlenia.views.ShadowPreloader;

public abstract class BaseContactConfirmBinding extends ViewDataBinding {

    protected BaseContactConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnConfirm, ImageTitleSubtitleView itsEmail, ImageTitleSubtitleView itsPhone,
            ShadowPreloader shadowPreloader, View toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.itsEmail = itsEmail;
        this.itsPhone = itsPhone;
        this.shadowPreloader = shadowPreloader;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public final Button btnConfirm;
    public final ImageTitleSubtitleView itsEmail;
    public final ImageTitleSubtitleView itsPhone;
    public final ShadowPreloader shadowPreloader;
    /**
     * This field is typed only as View, so a caller that needs toolbar methods has to cast it.
     */
    public final View toolbar;
    public final TextView titleText;

}
