/*
 * Abstract holder for a large form-style screen: it exposes 31 views, including two buttons, a
 * checkbox, two groups, two lists, five input layouts, several titles and four price views, plus a
 * scroll view and a preloader. A subclass finds these views in the inflated tree and passes them
 * to the constructor in one fixed order. The constructor sets up ViewDataBinding first and then
 * stores each view in a public final field, so callers work with the views directly through this
 * object.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.PriceTextView;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class ContentBinding extends ViewDataBinding {
    /**
     * Every field is final and set once in the constructor; each one points into the view tree
     * passed as root, so it stays valid only as long as that tree does.
     */
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so hiding
     * groupFirst or groupSecond also hides those views.
     */
    @NonNull
    public final Group groupFirst;
    @NonNull
    public final Group groupSecond;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final RecyclerView recyclerFirst;
    @NonNull
    public final RecyclerView recyclerSecond;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View viewFirst;
    @NonNull
    public final View viewSecond;
    @NonNull
    public final ShadowPreloader preloader;
    /**
     * fieldFirst through fieldFifth share one type and differ only by where they sit in the
     * constructor's parameter list.
     */
    @NonNull
    public final TextInputLayoutExtended fieldFirst;
    @NonNull
    public final TextInputLayoutExtended fieldSecond;
    @NonNull
    public final TextInputLayoutExtended fieldThird;
    @NonNull
    public final TextInputLayoutExtended fieldFourth;
    @NonNull
    public final TextInputLayoutExtended fieldFifth;
    @NonNull
    public final View viewThird;
    @NonNull
    public final PriceTextView priceFirst;
    @NonNull
    public final TextView titleFirst;
    @NonNull
    public final PriceTextView priceSecond;
    @NonNull
    public final TextView titleSecond;
    @NonNull
    public final PriceTextView priceThird;
    @NonNull
    public final TextView titleThird;
    @NonNull
    public final TextView titleFourth;
    @NonNull
    public final TextView titleFifth;
    @NonNull
    public final TextView titleSixth;
    @NonNull
    public final PriceTextView priceFourth;
    @NonNull
    public final View dividerView;

    /**
     * The subclass must pass all 31 views in exactly this order. Many neighbours share a type,
     * such as five TextInputLayoutExtended, four PriceTextView, six TextView titles and four plain
     * View fields. Swapping two of them still compiles but binds the wrong view to the field.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , CheckBox checkBox
        , ConstraintLayout rootLayout
        , Group groupFirst
        , Group groupSecond
        , ImageView imageFirst
        , ImageView imageSecond
        , RecyclerView recyclerFirst
        , RecyclerView recyclerSecond
        , ScrollView scrollView
        , View viewFirst
        , View viewSecond
        , ShadowPreloader preloader
        , TextInputLayoutExtended fieldFirst
        , TextInputLayoutExtended fieldSecond
        , TextInputLayoutExtended fieldThird
        , TextInputLayoutExtended fieldFourth
        , TextInputLayoutExtended fieldFifth
        , View viewThird
        , PriceTextView priceFirst
        , TextView titleFirst
        , PriceTextView priceSecond
        , TextView titleSecond
        , PriceTextView priceThird
        , TextView titleThird
        , TextView titleFourth
        , TextView titleFifth
        , TextView titleSixth
        , PriceTextView priceFourth
        , View dividerView
    ) {
        // Java requires the base class to be set up first; localFieldCount sizes the base class's
        // table of observed local fields, so passing 0 means nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.scrollView = scrollView;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.preloader = preloader;
        this.fieldFirst = fieldFirst;
        this.fieldSecond = fieldSecond;
        this.fieldThird = fieldThird;
        this.fieldFourth = fieldFourth;
        this.fieldFifth = fieldFifth;
        this.viewThird = viewThird;
        this.priceFirst = priceFirst;
        this.titleFirst = titleFirst;
        this.priceSecond = priceSecond;
        this.titleSecond = titleSecond;
        this.priceThird = priceThird;
        this.titleThird = titleThird;
        this.titleFourth = titleFourth;
        this.titleFifth = titleFifth;
        this.titleSixth = titleSixth;
        this.priceFourth = priceFourth;
        this.dividerView = dividerView;
    }
}
