/*
 * Binds a CoordinatorLayout-rooted screen whose content area includes a separate layout, and
 * drives that child binding together with its own. The static block records the include and ten
 * id-mapped views. The constructor casts the thirteen slots into the CollapsingScreenBinding base,
 * links the child with setContainedBinding and keeps the two tag-bound containers in private
 * fields. invalidateAll, hasPendingBindings and executeBindings each also act on the child, so
 * refreshing this screen refreshes the included content too.
 */
package app.databinding;

import android.view.View;

import ru.torlenia.R;

public class NewsDetailsBinding extends CollapsingScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 to match the slot count; setIncludes(1, ...) says the include sits inside the
        // view in slot 1 and that its binding goes to slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"activity_news_details_content"},
            new int[] {3},
            new int[] {R.layout.activity_news_details_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_error, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.news_header_image, 6);
        sViewsWithIds.put(R.id.ic_open_image, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.nested_scroll, 9);
        sViewsWithIds.put(R.id.news_category, 10);
        sViewsWithIds.put(R.id.news_title, 11);
        sViewsWithIds.put(R.id.shadow_preloader, 12);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private final androidx.constraintlayout.widget.ConstraintLayout contentRoot;

    public NewsDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NewsDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 declares one local field to the base, and bit 0 belongs to it, so the
        // full-invalidate mark below is bit 1 (0x2). The null argument fills a base parameter that
        // has no matching view in this layout.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (NewsItemBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (ru.torlenia.views.ShadowPreloader) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.contentBinding);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.contentRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means one full refresh of this screen also re-runs the
        // included content's bindings.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the child's bindings inside this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(contentBinding);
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
