/*
 * Holds typed references to the views of a result details screen: text views, image views, custom
 * title-subtitle views, guidelines, a list, a preloader, a vertical progress line and two
 * LinearLayout containers. A subclass locates the views and passes them to the protected
 * constructor, which stores each in a final public field. Callers then read the fields directly;
 * this class itself binds no data and declares no methods beyond the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ImageTitleSubtitleView;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.VerticalProgressLineView;

public abstract class ResultDetailsBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, so a reference stays the same for
     * the life of the binding.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout containerButtons;
    @NonNull
    public final LinearLayout containerBottom;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageTitleSubtitleView bottomLeftView;
    @NonNull
    public final ImageTitleSubtitleView bottomMiddleView;
    @NonNull
    public final ImageTitleSubtitleView bottomRightView;
    @NonNull
    public final ImageTitleSubtitleView topLeftView;
    @NonNull
    public final ImageTitleSubtitleView topMiddleEndView;
    @NonNull
    public final ImageView ivBodySurface;
    @NonNull
    public final ImageView ivDiseaseIllustration;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final ShadowPreloader shadowPreloader;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvDetails;
    @NonNull
    public final TextView tvRef;
    @NonNull
    public final TextView tvResultDescription;
    @NonNull
    public final TextView tvResultSubtitle;
    @NonNull
    public final TextView tvResultTitle;
    @NonNull
    public final VerticalProgressLineView vertProgressResult;

    /**
     * Parameters are matched by position and several neighbours share a type. containerButtons is
     * followed by containerBottom among the LinearLayouts, and five ImageTitleSubtitleViews run in
     * a row. Swapping two of them still compiles but puts one view under the other's field name.
     * The parameter order also differs from the field order: containerButtons comes before
     * actionButton.
     */
    protected ResultDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout containerButtons
            , Button actionButton
            , LinearLayout containerBottom
            , ConstraintLayout layoutRoot
            , Guideline guidelineLeft
            , Guideline guidelineRight
            , View bottomDivider
            , ImageTitleSubtitleView bottomLeftView
            , ImageTitleSubtitleView bottomMiddleView
            , ImageTitleSubtitleView bottomRightView
            , ImageTitleSubtitleView topLeftView
            , ImageTitleSubtitleView topMiddleEndView
            , ImageView ivBodySurface
            , ImageView ivDiseaseIllustration
            , RecyclerView rvItems
            , ShadowPreloader shadowPreloader
            , TextView tvComment
            , TextView tvDetails
            , TextView tvRef
            , TextView tvResultDescription
            , TextView tvResultSubtitle
            , TextView tvResultTitle
            , VerticalProgressLineView vertProgressResult
    ) {
        // Assignments go by name, so the difference between field order and parameter order above
        // has no effect here.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.containerButtons = containerButtons;
        this.containerBottom = containerBottom;
        this.layoutRoot = layoutRoot;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.bottomDivider = bottomDivider;
        this.bottomLeftView = bottomLeftView;
        this.bottomMiddleView = bottomMiddleView;
        this.bottomRightView = bottomRightView;
        this.topLeftView = topLeftView;
        this.topMiddleEndView = topMiddleEndView;
        this.ivBodySurface = ivBodySurface;
        this.ivDiseaseIllustration = ivDiseaseIllustration;
        this.rvItems = rvItems;
        this.shadowPreloader = shadowPreloader;
        this.tvComment = tvComment;
        this.tvDetails = tvDetails;
        this.tvRef = tvRef;
        this.tvResultDescription = tvResultDescription;
        this.tvResultSubtitle = tvResultSubtitle;
        this.tvResultTitle = tvResultTitle;
        this.vertProgressResult = vertProgressResult;
    }
}
