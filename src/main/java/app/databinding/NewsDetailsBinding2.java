/*
 * Binds a collapsing news-details screen that nests one included layout. mapBindings fills a
 * 13-slot array: the include table puts the binding of activity_news_details_content into slot 3,
 * and sViewIdMap places the other ID'd views. The private constructor hands these to
 * CollapsingScreenBinding and then registers the included binding as a child. invalidateAll,
 * executeBindings and hasPendingBindings each act on this binding's dirtyFlags and then on
 * contentBinding, so parent and child are invalidated, executed and checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class NewsDetailsBinding2 extends CollapsingScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIdMap;

    static {
        // Sized to 13 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits inside the view at slot 1, and its binding, built from
        // R.layout.activity_news_details_content, is stored in slot 3.
        sIncludes.setIncludes(
                1
                , new String[]{"activity_news_details_content"}
                , new int[]{3}
                , new int[]{R.layout.activity_news_details_content}
        );
        // Slots 0, 1 and 3 are not listed. Slots 0 and 1 are read below as the root
        // CoordinatorLayout and the content ConstraintLayout, and slot 3 is taken by the include.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.container_error, 2);
        sViewIdMap.put(R.id.app_bar_layout, 4);
        sViewIdMap.put(R.id.toolbar, 5);
        sViewIdMap.put(R.id.nested_scroll, 6);
        sViewIdMap.put(R.id.news_header_image, 7);
        sViewIdMap.put(R.id.news_gradient, 8);
        sViewIdMap.put(R.id.ic_open_image, 9);
        sViewIdMap.put(R.id.news_category, 10);
        sViewIdMap.put(R.id.news_title, 11);
        sViewIdMap.put(R.id.shadow_preloader, 12);
    }

    private final CoordinatorLayout coordinatorRoot;

    private final ConstraintLayout contentLayout;

    private long dirtyFlags = -1L;

    private NewsDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to NewsItemBinding, so the binding of the included layout must be of that
        // type.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[4]

                , null

                , (View) bindings[2]
                , (NewsItemBinding) bindings[3]
                , (ImageView) bindings[9]
                , (NestedScrollView) bindings[6]
                , (TextView) bindings[10]
                , (View) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[11]
                , (ShadowPreloader) bindings[12]
                , (Toolbar) bindings[5]

        );
        // Registers contentBinding as a child binding so it shares this binding's lifecycle owner.
        setContainedBinding(this.contentBinding);

        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's own flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the synchronized block, so the child's lock is never taken
        // while this one is held.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending. The child is invalidated as well so
            // both rebind in the same pass.
            this.dirtyFlags = 2;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    public NewsDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the highest mapped index, 12, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
