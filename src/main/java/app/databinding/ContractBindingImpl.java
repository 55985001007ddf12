/*
 * Binds a ConstraintLayout screen holding a toolbar, an HTML text view, a shadow view, a container
 * with a continue button, and a shadow preloader. The static map places the six view ids in slots
 * 1 to 6, and mapBindings fills a seven-slot array. The private constructor hands those slots to
 * the parent in the parent's order. No variables or observed fields exist, so invalidateAll and
 * executeBindings only set and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.DefaultATagHandlerHtmlTextView;
import ru.torlenia.views.ShadowPreloader;

public class ContractBindingImpl extends PreloaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots must match the indexes cast in the private constructor. For example,
        // btn_continue is slot 5 and is passed first as a Button.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_contract, 2);
        sViewsWithIds.put(R.id.view_shadow, 3);
        sViewsWithIds.put(R.id.container_send_request, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
        sViewsWithIds.put(R.id.shadow_preloader, 6);
    }
    // views
    private final ConstraintLayout mRoot;

    public ContractBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is slots 5, 4, 6, 1, 2, 3, which is not slot order. Editing one list
        // without the other misassigns views or fails a cast. The 0 declares no observable local
        // fields.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (ShadowPreloader) bindings[6]
            , (View) bindings[1]
            , (DefaultATagHandlerHtmlTextView) bindings[2]
            , (View) bindings[3]
            );
        // The root at slot 0 must be a ConstraintLayout or this cast throws.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // A rebind is requested only after the flag is set under the lock, so a scheduled
        // executeBindings sees pending work.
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
