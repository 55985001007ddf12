/*
 * Abstract holder for the item_association layout, exposing a logo image and the name and
 * description text views as final fields. The constructor stores views supplied by a concrete
 * subclass, and the inflate methods create an instance through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class ItemAssociationBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final ImageView logoImage;
    public final TextView nameText;
    /**
     * The two TextView parameters are positional: textView becomes descriptionText and textView2
     * becomes nameText, so swapping them would compile but show the wrong view in each field.
     */
    protected ItemAssociationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = imageView;
        this.descriptionText = textView;
        this.nameText = textView2;
    }

    @Deprecated
    public static ItemAssociationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast relies on item_association resolving to this binding type.
        return (ItemAssociationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_association, viewGroup, attachToRoot, component);
    }

    public static ItemAssociationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
