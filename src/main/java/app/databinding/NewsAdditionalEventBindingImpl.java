/*
 * Concrete NewsItemBinding whose LinearLayout root includes a child layout bound as
 * SimpleTextBinding. mapBindings fills a six-slot array: slot 0 is the root, slot 1 the included
 * binding, and slots 2 to 5 the views found by id. The constructor registers the child as
 * contained, and invalidateAll, hasPendingBindings and executeBindings each forward to it, so
 * parent and child rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class NewsAdditionalEventBindingImpl extends NewsItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByKey;
    static {
        // The include sits directly under the root (index 0), and its binding is stored in slot 1,
        // which the constructor casts to SimpleTextBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"list_item_news_aditional_adapter_event"},new int[]{ 1}, new int[]{R.layout.list_item_news_aditional_adapter_event});
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.news_date, 2);
        viewIdsByKey.put(R.id.news_content_layout, 3);
        viewIdsByKey.put(R.id.news_web_view_content, 4);
        viewIdsByKey.put(R.id.news_source_url, 5);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    private NewsAdditionalEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (SimpleTextBinding) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (WebView) bindings[4]);
        // Links the child to this binding so its rebind requests go through the parent.
        setContainedBinding(this.newsAdditionalEvent);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(newsAdditionalEvent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers checking this binding see
        // the child's state too.
        if (newsAdditionalEvent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        newsAdditionalEvent.invalidateAll();
        requestRebind();
    }

    public NewsAdditionalEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdsByKey));
    }

}
