/*
 * Binds a FrameLayout holding a RecyclerView and a ShadowPreloader, found by id and passed to the
 * ThesaurusFragmentBinding superclass, while the FrameLayout itself stays in a private field. With
 * no variables or observed fields, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class SectionsBinding extends ThesaurusFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // rv_sections and shadow_preloader take slots 1 and 2, which the constructor casts in that
        // order; slot 0 is the FrameLayout.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rv_sections, 1);
        viewsWithIds.put(R.id.shadow_preloader, 2);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout container;

    public SectionsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private SectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (ru.torlenia.views.ShadowPreloader) bindings[2]
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while the flag word is non-zero, that is, from construction or
            // invalidateAll until the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
