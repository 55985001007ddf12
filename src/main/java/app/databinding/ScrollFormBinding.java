/*
 * Holds final references to a scrolling form: an OK button, the content LinearLayout inside a
 * ScrollView, a divider and a ShadowPreloader. A subclass supplies the views through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ShadowPreloader;

public abstract class ScrollFormBinding extends ViewDataBinding {
    public final Button btnOk;
    public final LinearLayout llContent;
    public final ScrollView svContent;
    public final ShadowPreloader shadowPreloader;
    public final View vDivider;

    /**
     * Each view is stored once in its final field, in the parameter order shown.
     */
    protected ScrollFormBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnOk
            , LinearLayout llContent
            , ScrollView svContent
            , ShadowPreloader shadowPreloader
            , View vDivider
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.btnOk = btnOk;
        this.llContent = llContent;
        this.svContent = svContent;
        this.shadowPreloader = shadowPreloader;
        this.vDivider = vDivider;
    }
}
