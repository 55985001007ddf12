/*
 * Abstract holder for a progress-step layout's views: a button, start and end guidelines, an icon,
 * a VerticalProgressLineView and three texts. It keeps no binding state and defines no inflate
 * method. A subclass passes the eight views to the constructor, which stores them as public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.VerticalProgressLineView;

public abstract class VerticalProgressBinding extends ViewDataBinding {
    public final Button button;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView iconView;
    public final VerticalProgressLineView progressLine;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    /**
     * The three TextViews arrive as title, subtitle, description. Because they share one type, a
     * subclass could swap them without any runtime error.
     */
    protected VerticalProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , ImageView iconView
        , VerticalProgressLineView progressLine
        , TextView titleText
        , TextView subtitleText
        , TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.iconView = iconView;
        this.progressLine = progressLine;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

}
