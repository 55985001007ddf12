/*
 * Abstract holder for the views of the fragment_els_main layout, each kept in a public final
 * field. These are section containers, three buttons, a search field, image and text views, two
 * lists, price views, an error view and a preloader. A subclass passes every view to the protected
 * constructor, which stores them and does nothing else. The static inflate pair is the way in: the
 * short form supplies the library's default binding component, and the long form inflates the
 * layout through ViewDataBinding.inflateInternal, which returns the binding the library builds for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.PriceTextView;
import ru.torlenia.views.RequestErrorView;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class ElsMainBinding extends ViewDataBinding {
    /**
     * Section containers; each field is assigned once in the constructor and, being final, can be
     * cached by callers for the binding's lifetime.
     */
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout teaserContainer;
    public final FrameLayout errorContainer;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final FrameLayout loadingContainer;
    public final ConstraintLayout specializationContainer;
    public final ConstraintLayout priceContainer;
    public final EditText searchInput;
    /**
     * ConstraintLayout Group helpers; changing a Group's visibility applies to every view it
     * references in the layout.
     */
    public final Group groupFirst;
    public final Group groupSecond;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final ImageView imageSixth;
    public final RequestErrorView requestErrorView;
    /**
     * Nothing in this class sets adapters or layout managers on the two lists, so callers must
     * attach them before any items appear.
     */
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;
    public final ScrollView scrollView;
    public final View dividerFirst;
    public final View dividerSecond;
    public final View dividerThird;
    public final View dividerFourth;
    /**
     * Loading placeholder next to loadingContainer; the binding itself never changes the
     * visibility of either one.
     */
    public final ShadowPreloader preloaderView;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    public final TextView labelSixth;
    public final TextView labelSeventh;
    public final TextView labelEighth;
    public final TextView hintLabel;
    public final TextView subtitleLabel;
    public final TextInputLayoutExtended inputLayout;
    public final TextView amountLabel;
    public final PriceTextView amountPrice;
    public final TextView detailFirst;
    public final TextView detailSecond;
    public final TextView detailThird;
    public final TextView detailFourth;
    public final TextView detailFifth;
    public final TextView detailSixth;
    public final TextView detailSeventh;
    public final PriceTextView totalPrice;

    /**
     * Parameters are positional, and many share a type, such as the eight label TextViews. A
     * caller that swaps two same-typed views still compiles but puts each view in the wrong field.
     */
    protected ElsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout contentContainer, ConstraintLayout teaserContainer,
                             FrameLayout errorContainer, Button primaryButton, Button secondaryButton,
                             Button tertiaryButton, FrameLayout loadingContainer,
                             ConstraintLayout specializationContainer, ConstraintLayout priceContainer,
                             EditText searchInput, Group groupFirst, Group groupSecond,
                             ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
                             ImageView imageFourth, ImageView imageFifth, ImageView imageSixth,
                             RequestErrorView requestErrorView, RecyclerView listFirst,
                             RecyclerView listSecond, ScrollView scrollView, View dividerFirst,
                             View dividerSecond, View dividerThird, View dividerFourth,
                             ShadowPreloader preloaderView, TextView labelFirst, TextView labelSecond,
                             TextView labelThird, TextView labelFourth, TextView labelFifth,
                             TextView labelSixth, TextView labelSeventh, TextView labelEighth,
                             TextView hintLabel, TextView subtitleLabel, TextInputLayoutExtended inputLayout,
                             TextView amountLabel, PriceTextView amountPrice, TextView detailFirst,
                             TextView detailSecond, TextView detailThird, TextView detailFourth,
                             TextView detailFifth, TextView detailSixth, TextView detailSeventh,
                             PriceTextView totalPrice) {
        // _localFieldCount tells the base how many observable fields it must track; the subclass
        // supplies the number.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.teaserContainer = teaserContainer;
        this.errorContainer = errorContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.loadingContainer = loadingContainer;
        this.specializationContainer = specializationContainer;
        this.priceContainer = priceContainer;
        this.searchInput = searchInput;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.requestErrorView = requestErrorView;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.scrollView = scrollView;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.dividerFourth = dividerFourth;
        this.preloaderView = preloaderView;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.labelEighth = labelEighth;
        this.hintLabel = hintLabel;
        this.subtitleLabel = subtitleLabel;
        this.inputLayout = inputLayout;
        this.amountLabel = amountLabel;
        this.amountPrice = amountPrice;
        this.detailFirst = detailFirst;
        this.detailSecond = detailSecond;
        this.detailThird = detailThird;
        this.detailFourth = detailFourth;
        this.detailFifth = detailFifth;
        this.detailSixth = detailSixth;
        this.detailSeventh = detailSeventh;
        this.totalPrice = totalPrice;
    }

    /**
     * The short form uses DataBindingUtil's default component, which is null unless the app has
     * installed one with setDefaultComponent. root may be null; then nothing is attached, and the
     * layout's root layout params are not applied.
     */
    public static ElsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ElsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ru.torlenia.R.layout.fragment_els_main, root, attachToRoot, component);
    }
}
