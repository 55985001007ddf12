/*
 * Holds the ten text views of the genetic disease instruction item layout and provides static
 * factories that inflate that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.item_genetic_disease_instruction, and the result
 * is cast to this type. The short overload supplies the default binding component. A concrete
 * subclass calls the protected constructor with views it has already located, and each view is
 * stored once in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class FenneTraInstructionBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvFirstItem;
    @NonNull
    public final TextView tvFirstStep;
    @NonNull
    public final TextView tvFiveItem;
    @NonNull
    public final TextView tvFourthItem;
    @NonNull
    public final TextView tvSecondItem;
    @NonNull
    public final TextView tvSecondStep;
    @NonNull
    public final TextView tvSevenItem;
    @NonNull
    public final TextView tvSixItem;
    @NonNull
    public final TextView tvTitle;

    /**
     * Every parameter is a TextView and they are matched by position only. A subclass that passes
     * them in another order still compiles but wires, for example, the title view into
     * tvDescription.
     */
    protected FenneTraInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvDescription
            , TextView tvFirstItem
            , TextView tvFirstStep
            , TextView tvFiveItem
            , TextView tvFourthItem
            , TextView tvSecondItem
            , TextView tvSecondStep
            , TextView tvSevenItem
            , TextView tvSixItem
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
        this.tvFirstItem = tvFirstItem;
        this.tvFirstStep = tvFirstStep;
        this.tvFiveItem = tvFiveItem;
        this.tvFourthItem = tvFourthItem;
        this.tvSecondItem = tvSecondItem;
        this.tvSecondStep = tvSecondStep;
        this.tvSevenItem = tvSevenItem;
        this.tvSixItem = tvSixItem;
        this.tvTitle = tvTitle;
    }

    /**
     * Forwards DataBindingUtil.getDefaultComponent(), which may be null when no default is set;
     * the four-argument overload accepts a null component.
     */
    @NonNull
    public static FenneTraInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FenneTraInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with a null root nothing is
        // attached.
        return (FenneTraInstructionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_genetic_disease_instruction, root, attachToRoot, component);
    }
}
