/*
 * Binds the instructions screen, whose root coordinator layout holds a toolbar, a title, a
 * recycler view and a shadow preloader. The constructor maps five slots and passes them to the
 * superclass in its parameter order. It then clears the root's tag, links the root to this binding
 * and requests a first pass. The only state is dirtyFlags: invalidateAll sets bit 0,
 * executeBindings clears it and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class InstructionsBindingImpl extends InstructionsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.rv_instructions, 3);
        viewsWithIds.put(R.id.shadow_preloader, 4);
    }
    private long dirtyFlags = -1L;

    public InstructionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private InstructionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root sits in slot 0 and is stored as the coordinator field, so its tag is cleared
        // through that field.
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (ShadowPreloader) bindings[4]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
