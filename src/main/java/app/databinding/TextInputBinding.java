/*
 * Holds an EditText and a TextInputLayoutExtended for a concrete subclass to set once through the
 * protected constructor; no inflate factory is declared here, so instances come from that
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.TextInputLayoutExtended;

public abstract class TextInputBinding extends ViewDataBinding {

  @NonNull
  public final EditText input;

  @NonNull
  public final TextInputLayoutExtended inputLayout;

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, TextInputLayoutExtended inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.inputLayout = inputLayout;
  }
}
