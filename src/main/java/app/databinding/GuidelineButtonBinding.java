/*
 * Holds final references to a button layout: an action Button, an icon, a title and two
 * guidelines. As an abstract class with only a protected constructor, it is built by a subclass
 * that supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineButtonBinding extends ViewDataBinding {
    public final Button btnAction;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    /**
     * Stores each view once; the two Guideline parameters must stay in start-then-end order.
     */
    protected GuidelineButtonBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnAction
            , Guideline guidelineStart
            , Guideline guidelineEnd
            , ImageView ivIcon
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.btnAction = btnAction;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }
}
