/*
 * Connects a nine-view article screen to its parent binding class. A static table gives each view
 * id a slot, and the public constructor has mapBindings fill a ten-slot array with the root in
 * slot 0. The private constructor then casts the slots and hands them to the parent. A long
 * dirty-flag field is the only binding state: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it without writing anything to the views.
 */
package app.databinding;

import android.view.View;

import ru.torlenia.R;

public class ArticleBindingImpl extends ThesaurusArticleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number must stay below the 10 passed to mapBindings. For example, htv_text lands
     * in slot 8, and the constructor later casts that slot to DefaultATagHandlerHtmlTextView.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.tv_title_section, 5);
        sViewsWithIds.put(R.id.tv_title_article, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.htv_text, 8);
        sViewsWithIds.put(R.id.shadow_preloader, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, which is why the indices
        // run 3, 4, 8, 2 and so on. A wrong index either throws ClassCastException or hands the
        // parent the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (ru.torlenia.views.DefaultATagHandlerHtmlTextView) bindings[8]
            , (android.widget.ScrollView) bindings[2]
            , (android.view.View) bindings[7]
            , (ru.torlenia.views.ShadowPreloader) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
