/*
 * Holds final references to the views of a single-value edit form: a label and a hint, the
 * EditText inside a TextInputLayoutExtended, a save button, a ShadowPreloader and two guidelines.
 * The class has no inflate methods and is abstract, so instances come only from a subclass calling
 * the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class EditFormBinding extends ViewDataBinding {
    public final Button btnSave;
    public final EditText etValue;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ShadowPreloader shadowPreloader;
    public final TextInputLayoutExtended tilValue;
    public final TextView tvLabel;
    public final TextView tvHint;

    /**
     * localFieldCount is passed on to ViewDataBinding. Each view is assigned once to a final
     * field, so the references cannot change after construction.
     */
    protected EditFormBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnSave
            , EditText etValue
            , Guideline guidelineStart
            , Guideline guidelineEnd
            , ShadowPreloader shadowPreloader
            , TextInputLayoutExtended tilValue
            , TextView tvLabel
            , TextView tvHint
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.btnSave = btnSave;
        this.etValue = etValue;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.shadowPreloader = shadowPreloader;
        this.tilValue = tilValue;
        this.tvLabel = tvLabel;
        this.tvHint = tvHint;
    }
}
