/*
 * Base binding type for a layout with three Guidelines, a product ImageView, two TextViews and a
 * Button. ProductInfoBindingImpl2 passes the views to the protected constructor, which stores each
 * in a public final field once ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding2 extends ViewDataBinding {

    public final Button btnAboutProduct;
    public final Guideline guidelineBottom;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final ImageView ivProduct;
    public final TextView tvProductName;
    public final TextView tvProductPurpose;
    /**
     * Parameters run alphabetically by field name, so ProductInfoBindingImpl2 passes slot 7
     * (btn_about_product) first and the three guidelines as slots 3, 2, 1.
     */
    protected ProductInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button btnAboutProduct, Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight, ImageView ivProduct, TextView tvProductName, TextView tvProductPurpose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAboutProduct = btnAboutProduct;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivProduct = ivProduct;
        this.tvProductName = tvProductName;
        this.tvProductPurpose = tvProductPurpose;
    }
}
