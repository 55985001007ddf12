/*
 * Holds final references to the fifteen views of a product information screen: header texts and
 * warnings, product name, type and dosage texts, product and background images, two buttons and
 * three guidelines. A subclass builds it through the protected constructor, which stores each view
 * in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding extends ViewDataBinding {
    /**
     * Typed as a TextView, so only TextView methods are available on it without a cast.
     */
    public final TextView btnAboutProduct;
    public final ImageButton btnLastQuestion;
    public final Guideline guidelineBottom;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final ImageView ivBlueBack;
    public final ImageView ivProduct;
    public final LinearLayout llHeader;
    public final TextView tvAdditionalWarning;
    public final TextView tvHeader;
    public final TextView tvProductDosage;
    public final TextView tvProductName;
    public final TextView tvProductType;
    public final TextView tvWarning;
    public final View vBackground;

    /**
     * The fifteen views must come in exactly this order. Six share the TextView type and three
     * share Guideline, so a misplaced argument compiles but binds the wrong view.
     */
    protected ProductInfoBinding(Object bindingComponent, View root, int localFieldCount
            , TextView btnAboutProduct
            , ImageButton btnLastQuestion
            , Guideline guidelineBottom
            , Guideline guidelineLeft
            , Guideline guidelineRight
            , ImageView ivBlueBack
            , ImageView ivProduct
            , LinearLayout llHeader
            , TextView tvAdditionalWarning
            , TextView tvHeader
            , TextView tvProductDosage
            , TextView tvProductName
            , TextView tvProductType
            , TextView tvWarning
            , View vBackground
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.btnAboutProduct = btnAboutProduct;
        this.btnLastQuestion = btnLastQuestion;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivBlueBack = ivBlueBack;
        this.ivProduct = ivProduct;
        this.llHeader = llHeader;
        this.tvAdditionalWarning = tvAdditionalWarning;
        this.tvHeader = tvHeader;
        this.tvProductDosage = tvProductDosage;
        this.tvProductName = tvProductName;
        this.tvProductType = tvProductType;
        this.tvWarning = tvWarning;
        this.vBackground = vBackground;
    }
}
