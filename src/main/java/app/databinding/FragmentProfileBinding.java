/*
 * Declares the profile screen's binding type, holding two nested bindings of included layouts and
 * a shadow preloader view as final fields. inflate without a component uses the default one and
 * delegates to the deprecated overload. That overload inflates R.layout.fragment_profile and casts
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public abstract class FragmentProfileBinding extends ViewDataBinding {

    public final CollapsingToolbarBinding2 appBarProfile;

    public final ActionPanelBinding partialProfileContent;

    public final ShadowPreloader shadowPreloader;

    /**
     * appBarProfile and partialProfileContent hold bindings of included layouts rather than views,
     * so callers reach the included views through them.
     */
    protected FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount,
            CollapsingToolbarBinding2 appBarProfile, ActionPanelBinding partialProfileContent,
            ShadowPreloader shadowPreloader) {
        super(bindingComponent, root, localFieldCount);
        this.appBarProfile = appBarProfile;
        this.partialProfileContent = partialProfileContent;
        this.shadowPreloader = shadowPreloader;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }
}
