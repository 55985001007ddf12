/*
 * Abstract binding base holding a LinearLayout and a TextView as public final fields, assigned
 * once by the constructor after ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final TextView openSavedView;

  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView openSavedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.openSavedView = openSavedView;
  }
}
