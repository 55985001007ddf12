/*
 * Binds the news carousel layout. Its root, pager, page indicator and preloader are all held as
 * fields of the parent binding, so this class only maps them and tracks whether a bind is pending.
 * There are no variables, so a bind pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class NewsCarouselBinding2 extends NewsCarouselBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are keyed by view id; slot 0, the root, is filled by mapBindings without an id
     * entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.news_pager, 1);
        sViewsWithIds.put(R.id.news_page_indicator, 2);
        sViewsWithIds.put(R.id.shadow_preloader, 3);
    }

    /**
     * -1L makes hasPendingBindings return true until the first executeBindings; invalidateAll then
     * sets it to 1L.
     */
    private long mDirtyFlags = -1L;

    public NewsCarouselBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsCarouselBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes the parent's root field, which is why rootLayout can be used as soon
        // as super returns. The other arguments follow the parent's order: the indicator at slot 2
        // comes before the pager at slot 1.
        super(bindingComponent, root, 0
            , (ru.torlenia.views.NewsCarouselPageIndicator) bindings[2]
            , (ru.torlenia.views.CustomViewPager) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ru.torlenia.views.ShadowPreloader) bindings[3]
            );
        // Clears the root's tag left from mapping; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
