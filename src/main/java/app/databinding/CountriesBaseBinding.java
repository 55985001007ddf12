/*
 * Holds the typed views of a data-bound screen with two lists, a preloader, a title text and a
 * toolbar. A subclass supplies each view through the protected constructor, which stores it once
 * in a final public field for callers to use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ShadowPreloader;

/**
 * Binding for activity_genetic_diagnostics_instruction: the country and instruction lists under a
 * toolbar title.
 */
public abstract class CountriesBaseBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final RecyclerView rvInstructions;

  @NonNull
  public final ShadowPreloader shadowPreloader;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * View arguments follow the field order; _bindingComponent, _root and _localFieldCount go
   * unchanged to ViewDataBinding, which Java builds before any field is assigned.
   */
  protected CountriesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, RecyclerView rvCountries, RecyclerView rvInstructions,
      ShadowPreloader shadowPreloader, TextView tvInstructionTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.rvCountries = rvCountries;
    this.rvInstructions = rvInstructions;
    this.shadowPreloader = shadowPreloader;
    this.tvInstructionTitle = tvInstructionTitle;
    this.toolbar = toolbar;
  }
}
