/*
 * Base binding type for a layout with status texts, a collapsible ConstraintLayout section with a
 * progress line, an attachments list with its Group, and an action button with helper text and a
 * ShadowPreloader. Each view gets one public final reference. DocumentSignBindingImpl locates the
 * views with mapBindings and passes them to the protected constructor. That constructor stores
 * them once ViewDataBinding is initialised, and because the fields are final they are not
 * reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.VerticalProgressLineView;

public abstract class DocumentSignBinding extends ViewDataBinding {

    public final Button btnAction;
    public final LinearLayout btnMore;
    public final LinearLayout containerButtonSignBackground;
    public final ConstraintLayout containerCollapsing;
    /**
     * Both Group fields are ConstraintLayout helpers that reference other views, so a visibility
     * change on a Group applies to every view it references at once.
     */
    public final Group groupActionButton;
    public final Group groupAttachments;
    public final Guideline guidelineRight;
    public final Guideline guidelineStatusLeft;
    public final ImageView ivArrow;
    public final ImageView ivClip;
    public final ImageView ivInfo;
    public final RecyclerView rvAttachments;
    public final ShadowPreloader shadowPreloader;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View toolbar;
    public final TextView tvAttachments;
    public final TextView tvSignHelperText;
    public final TextView tvStatus;
    public final TextView tvStatusDescription;
    public final TextView tvTitleMore;
    public final TextView tvTitleStatus;
    public final View viewBtnActionShadow;
    public final VerticalProgressLineView viewProgressLine;
    /**
     * Parameters are in alphabetical order of field names, not in the slot order of the layout;
     * DocumentSignBindingImpl therefore passes slot 20 first as btnAction and slot 9 last as
     * viewProgressLine.
     */
    protected DocumentSignBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAction, LinearLayout btnMore, LinearLayout containerButtonSignBackground, ConstraintLayout containerCollapsing, Group groupActionButton, Group groupAttachments, Guideline guidelineRight, Guideline guidelineStatusLeft, ImageView ivArrow, ImageView ivClip, ImageView ivInfo, RecyclerView rvAttachments, ShadowPreloader shadowPreloader, View toolbar, TextView tvAttachments, TextView tvSignHelperText, TextView tvStatus, TextView tvStatusDescription, TextView tvTitleMore, TextView tvTitleStatus, View viewBtnActionShadow, VerticalProgressLineView viewProgressLine) {
        // _localFieldCount sizes the library's table of observed fields; DocumentSignBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.btnMore = btnMore;
        this.containerButtonSignBackground = containerButtonSignBackground;
        this.containerCollapsing = containerCollapsing;
        this.groupActionButton = groupActionButton;
        this.groupAttachments = groupAttachments;
        this.guidelineRight = guidelineRight;
        this.guidelineStatusLeft = guidelineStatusLeft;
        this.ivArrow = ivArrow;
        this.ivClip = ivClip;
        this.ivInfo = ivInfo;
        this.rvAttachments = rvAttachments;
        this.shadowPreloader = shadowPreloader;
        this.toolbar = toolbar;
        this.tvAttachments = tvAttachments;
        this.tvSignHelperText = tvSignHelperText;
        this.tvStatus = tvStatus;
        this.tvStatusDescription = tvStatusDescription;
        this.tvTitleMore = tvTitleMore;
        this.tvTitleStatus = tvTitleStatus;
        this.viewBtnActionShadow = viewBtnActionShadow;
        this.viewProgressLine = viewProgressLine;
    }
}
