/*
 * Holds final references to a two-field numeric input form: weight and height
 * InputMaskFixedNumericEditText fields, each inside a TextInputLayoutExtended, and a units
 * TextView. It has no inflate methods, so a subclass builds it through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.InputMaskFixedNumericEditText;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class InputMaskFormBinding extends ViewDataBinding {
    public final InputMaskFixedNumericEditText etWeight;
    public final InputMaskFixedNumericEditText etHeight;
    public final TextInputLayoutExtended tilWeight;
    public final TextInputLayoutExtended tilHeight;
    public final TextView tvUnits;

    /**
     * Both pairs share a type, so swapping the weight and height arguments would compile but bind
     * the wrong fields.
     */
    protected InputMaskFormBinding(Object bindingComponent, View root, int localFieldCount
            , InputMaskFixedNumericEditText etWeight
            , InputMaskFixedNumericEditText etHeight
            , TextInputLayoutExtended tilWeight
            , TextInputLayoutExtended tilHeight
            , TextView tvUnits
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.etWeight = etWeight;
        this.etHeight = etHeight;
        this.tilWeight = tilWeight;
        this.tilHeight = tilHeight;
        this.tvUnits = tvUnits;
    }
}
