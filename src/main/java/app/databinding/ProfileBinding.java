/*
 * Holds the profile screen's two included-layout bindings, the app bar and the form, plus a
 * ShadowPreloader, and inflates fragment_profile through inflateInternal. Views inside the app bar
 * and the form are reached through those nested bindings rather than through fields of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public abstract class ProfileBinding extends ViewDataBinding {

  @NonNull
  public final ProfileAppBarBinding profileAppBar;

  @NonNull
  public final FormBinding profileForm;

  @NonNull
  public final ShadowPreloader shadowPreloader;

  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileAppBarBinding profileAppBar, FormBinding profileForm,
      ShadowPreloader shadowPreloader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAppBar = profileAppBar;
    this.profileForm = profileForm;
    this.shadowPreloader = shadowPreloader;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default DataBindingComponent; both paths
    // end in inflateInternal with fragment_profile.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }
}
