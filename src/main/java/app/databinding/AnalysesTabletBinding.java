/*
 * Holds typed references to the views of the fragment_analyses_tablet layout: three cards, three
 * lists, a container and a divider. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, and the binding it returns has these fields filled by the
 * protected constructor. Callers then reach the views through the public final fields instead of
 * looking them up one by one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public abstract class AnalysesTabletBinding extends ViewDataBinding {
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  /**
   * The parameter order is not the field order: container comes after thirdCard and before the
   * lists. A subclass must pass its views in exactly this sequence, or a view of the same type
   * lands in the wrong field.
   */
  protected AnalysesTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, CardView secondCard,
      CardView thirdCard, LinearLayout container, RecyclerView firstList, RecyclerView secondList,
      RecyclerView thirdList, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.container = container;
    this.divider = divider;
  }

  @NonNull
  public static AnalysesTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With a null root and attachToRoot false, the inflated
    // view tree is returned unattached.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysesTabletBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload lets a caller pass its own binding component as a plain Object.
    return ViewDataBinding.<AnalysesTabletBinding>inflateInternal(inflater, R.layout.fragment_analyses_tablet, root, attachToRoot, component);
  }
}
