/*
 * Holds the views of a progress-line screen as public final fields: header and steps containers,
 * an action button, two guidelines, a divider, five stage views, two icons, a RecyclerView, a
 * ShadowPreloader, six text views and a VerticalProgressLineView. The protected constructor takes
 * all 23 views in a fixed order, passes the root view and field count to ViewDataBinding, and
 * assigns each view to its field once. No method other than the constructor is declared, so the
 * fields never change after construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ProgressLineBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout headerContainer;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.LinearLayout stepsContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final android.view.View dividerView;
    /**
     * The five stages are separate fields rather than an array, so code that picks a stage by
     * number must choose the matching field itself.
     */
    @NonNull
    public final ru.torlenia.views.ImageTitleSubtitleView stageViewOne;
    @NonNull
    public final ru.torlenia.views.ImageTitleSubtitleView stageViewTwo;
    @NonNull
    public final ru.torlenia.views.ImageTitleSubtitleView stageViewThree;
    @NonNull
    public final ru.torlenia.views.ImageTitleSubtitleView stageViewFour;
    @NonNull
    public final ru.torlenia.views.ImageTitleSubtitleView stageViewFive;
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsRecycler;
    @NonNull
    public final ru.torlenia.views.ShadowPreloader shadowPreloader;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.TextView percentView;
    @NonNull
    public final android.widget.TextView progressSizeView;
    @NonNull
    public final android.widget.TextView progressLabelView;
    @NonNull
    public final ru.torlenia.views.VerticalProgressLineView progressLineView;

    /**
     * Each parameter is assigned to the field of the same name. Because many parameters share a
     * type, such as the six TextViews, passing two of them in the wrong order still compiles but
     * binds the wrong views.
     */
    protected ProgressLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerContainer
        , android.widget.Button actionButton
        , android.widget.LinearLayout stepsContainer
        , androidx.constraintlayout.widget.ConstraintLayout contentContainer
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , android.view.View dividerView
        , ru.torlenia.views.ImageTitleSubtitleView stageViewOne
        , ru.torlenia.views.ImageTitleSubtitleView stageViewTwo
        , ru.torlenia.views.ImageTitleSubtitleView stageViewThree
        , ru.torlenia.views.ImageTitleSubtitleView stageViewFour
        , ru.torlenia.views.ImageTitleSubtitleView stageViewFive
        , android.widget.ImageView firstIcon
        , android.widget.ImageView secondIcon
        , androidx.recyclerview.widget.RecyclerView itemsRecycler
        , ru.torlenia.views.ShadowPreloader shadowPreloader
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView descriptionView
        , android.widget.TextView percentView
        , android.widget.TextView progressSizeView
        , android.widget.TextView progressLabelView
        , ru.torlenia.views.VerticalProgressLineView progressLineView
    ) {
        // ViewDataBinding must be initialized first; the final fields are assigned only after this
        // call.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.actionButton = actionButton;
        this.stepsContainer = stepsContainer;
        this.contentContainer = contentContainer;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.dividerView = dividerView;
        this.stageViewOne = stageViewOne;
        this.stageViewTwo = stageViewTwo;
        this.stageViewThree = stageViewThree;
        this.stageViewFour = stageViewFour;
        this.stageViewFive = stageViewFive;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.itemsRecycler = itemsRecycler;
        this.shadowPreloader = shadowPreloader;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.percentView = percentView;
        this.progressSizeView = progressSizeView;
        this.progressLabelView = progressLabelView;
        this.progressLineView = progressLineView;
    }
}
