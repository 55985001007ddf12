/*
 * Holds a RecyclerView and a shadow preloader for the fragment_els_thesaurus layout; the
 * constructor stores the views a subclass passes. The static inflate methods create the binding
 * from that layout, and the three-argument form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public abstract class ThesaurusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowPreloader preloader;

  protected ThesaurusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ShadowPreloader preloader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.preloader = preloader;
  }

  @NonNull
  public static ThesaurusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThesaurusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form is deprecated yet does the work; the shorter form reaches the library
    // only through it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_els_thesaurus, root, attachToRoot, component);
  }
}
