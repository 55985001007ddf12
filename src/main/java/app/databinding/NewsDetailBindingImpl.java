/*
 * Binds a news detail layout whose LinearLayout root contains an included layout plus a date, a
 * content layout, a web view and a source-url view. The include's own binding sits in slot 1 and
 * is registered as contained. invalidateAll, hasPendingBindings and executeBindings each pass
 * through to it, so the child is invalidated, checked and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class NewsDetailBindingImpl extends NewsItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the six binding slots. setIncludes(0, ...) says that the
        // view at slot 0 (the root) contains list_item_news_aditional_adapter_event, whose binding
        // is stored in slot 1.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] { "list_item_news_aditional_adapter_event" }, new int[] { 1 }, new int[] { R.layout.list_item_news_aditional_adapter_event });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_date, 2);
        sViewsWithIds.put(R.id.news_content_layout, 3);
        sViewsWithIds.put(R.id.news_web_view_content, 4);
        sViewsWithIds.put(R.id.news_source_url, 5);
    }
    // views
    private final LinearLayout mRoot;

    public NewsDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the include at 1, and the four ids at 2 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here, unlike the other bindings that pass 0. Slot 1 holds the
        // include's binding and is cast to SimpleTextBinding.
        super(bindingComponent, root, 1
            , (SimpleTextBinding) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (WebView) bindings[4]
            );
        // Registers the included binding with this one as its containing binding, before the first
        // invalidateAll below.
        this.setContainedBinding(newsAdditionalEvent);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 instead of the 0x1 used elsewhere; any nonzero value still counts as
            // pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidation cascades to the child before this binding requests its own rebind.
        newsAdditionalEvent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when the own flag is
        // 0.
        if (newsAdditionalEvent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After the own flag is cleared, the child's pending bindings run as well.
        ViewDataBinding.executeBindingsOn(newsAdditionalEvent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
