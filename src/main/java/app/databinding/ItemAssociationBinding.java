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
    protected ItemAssociationBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.logoImage = imageView;
        this.descriptionText = textView;
        this.nameText = textView2;
    }

    @Deprecated
    public static ItemAssociationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemAssociationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_association, viewGroup, z, obj);
    }

    public static ItemAssociationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
