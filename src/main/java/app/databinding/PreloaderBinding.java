/*
 * Abstract binding base holding an action Button, a ConstraintLayout container, a ShadowPreloader,
 * an overlay View, a DefaultATagHandlerHtmlTextView and a divider View. The constructor
 * initialises ViewDataBinding first, then stores each view in a public final field. Subclasses
 * supply the views from their own mapping.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.DefaultATagHandlerHtmlTextView;
import ru.torlenia.views.ShadowPreloader;

public abstract class PreloaderBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ConstraintLayout containerLayout;

  public final ShadowPreloader shadowPreloader;

  public final View overlayView;

  public final DefaultATagHandlerHtmlTextView contentText;

  public final View dividerView;

  protected PreloaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout containerLayout, ShadowPreloader shadowPreloader,
      View overlayView, DefaultATagHandlerHtmlTextView contentText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.shadowPreloader = shadowPreloader;
    this.overlayView = overlayView;
    this.contentText = contentText;
    this.dividerView = dividerView;
  }
}
