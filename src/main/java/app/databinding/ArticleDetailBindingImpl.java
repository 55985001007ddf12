/*
 * Binds an article screen layout whose ConstraintLayout root holds a toolbar, a scroll view, two
 * guidelines, section and article titles, a separator, an HTML text view and a shadow preloader.
 * The static map gives each view id a slot. mapBindings fills a ten-slot array at those slots, and
 * the private constructor passes slots 1 to 9 to the parent in the parent's parameter order. With
 * no variables or observed fields, the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.DefaultATagHandlerHtmlTextView;
import ru.torlenia.views.ShadowPreloader;

public class ArticleDetailBindingImpl extends ThesaurusArticleBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor. For example,
        // R.id.htv_text goes to slot 8, which is then cast to DefaultATagHandlerHtmlTextView.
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
    private final ConstraintLayout mRoot;

    public ArticleDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root at 0 plus the nine ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order: slots 3 and 4 come first and
        // slot 1 comes near the end. The 0 declares no observable local fields.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (DefaultATagHandlerHtmlTextView) bindings[8]
            , (ScrollView) bindings[2]
            , (View) bindings[7]
            , (ShadowPreloader) bindings[9]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root view; this cast throws if the layout root is not a ConstraintLayout.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and requests a rebind, so the binding starts with pending
        // work.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
