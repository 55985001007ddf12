/*
 * Abstract binding for a download-progress fragment layout. It holds a button, two guidelines, a
 * progress view, a preloader and two text views, set once by the constructor. The static inflate
 * methods inflate that layout through ViewDataBinding.inflateInternal and return the binding cast
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ProgressView;
import ru.torlenia.views.ShadowPreloader;

public abstract class VidalDownloadProgressBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    /**
     * guidelineStart and guidelineEnd are invisible ConstraintLayout anchors; moving either one
     * shifts every view constrained to it.
     */
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final ShadowPreloader preloader;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    /**
     * The two guidelines share a type, as do titleView and messageView, so a subclass that swaps
     * either pair still compiles but fills the wrong fields.
     */
    protected VidalDownloadProgressBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , ProgressView progressView
        , ShadowPreloader preloader
        , TextView titleView
        , TextView messageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.progressView = progressView;
        this.preloader = preloader;
        this.titleView = titleView;
        this.messageView = messageView;
    }
    @NonNull
    public static VidalDownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VidalDownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding produced for this layout resource is not of
        // this type.
        return (VidalDownloadProgressBinding)ViewDataBinding.<VidalDownloadProgressBinding>inflateInternal(inflater, R.layout.fragment_vidal_download_progress, root, attachToRoot, bindingComponent);
    }
}
