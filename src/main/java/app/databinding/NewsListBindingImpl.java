/*
 * Binds the news list screen. It holds a root constraint layout, a second constraint layout
 * hosting an included empty-state layout, a content linear layout, a swipe refresh layout, a
 * recycler view, a filter view and a shadow preloader. The constructor maps eight slots, registers
 * toolbarBinding as a contained binding and requests a first pass. executeBindings,
 * hasPendingBindings and invalidateAll each also handle toolbarBinding after this binding's own
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;
import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.FilterView;
import ru.torlenia.views.ShadowPreloader;

public class NewsListBindingImpl extends NewsListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 1, the inner constraint layout, hosts the empty_view_news_not_found include, whose
        // binding is placed in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(
                1
                , new String[] {"empty_view_news_not_found"}
                , new int[] {2}
                , new int[] {R.layout.empty_view_news_not_found});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content, 3);
        viewsWithIds.put(R.id.swipeRefreshLayout, 4);
        viewsWithIds.put(R.id.rv_news, 5);
        viewsWithIds.put(R.id.filter_view, 6);
        viewsWithIds.put(R.id.shadow_preloader, 7);
    }
    // views
    private final ConstraintLayout rootLayout7;
    private long dirtyFlags = -1L;

    public NewsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private NewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, and invalidateAll marks bit 1 (0x2), just above bit 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (ArrowItemBinding) bindings[2]
                , (FilterView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (CustomRecyclerView) bindings[5]
                , (ShadowPreloader) bindings[7]
                , (SwipeRefreshLayout) bindings[4]);
        setContainedBinding(toolbarBinding);
        this.rootLayout7 = (ConstraintLayout) bindings[1];
        this.rootLayout7.setTag(null);
        // rootLayout is inherited and holds slot 0, so the tags of both constraint layouts are
        // cleared, with the inner one (slot 1) kept here as rootLayout7.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The child binding is invalidated too, so hasPendingBindings stays true until
        // executeBindingsOn has run it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
