/*
 * Binds a layout rooted in a ScrollView, with a CardView, a FrameLayout with id fl and an included
 * femb_settings_content layout. The include gets its own RadioGroupsBinding, kept in slot 2.
 * invalidateAll, hasPendingBindings and executeBindings each also act on that child, so parent and
 * child refresh together. No variables are bound at this level, so a pass clears the flag and then
 * runs the child's pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class FembSettingsBindingImpl extends FragmentFembSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        // Four entries for the four slots; setIncludes says the view in slot 1, the CardView,
        // contains one include named femb_settings_content whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"femb_settings_content"}
            , new int[]{2}, new int[]{R.layout.femb_settings_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl, 3);
    }

    private long mDirtyFlags = -1L;

    public FembSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FembSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, taken by the included binding, so invalidateAll uses bit 0x2 and leaves
        // bit 0x1 to that field.
        super(bindingComponent, root, 1
            , (CardView) bindings[1]
            , (FrameLayout) bindings[3]
            , (RadioGroupsBinding) bindings[2]
            , (ScrollView) bindings[0]
            );
        this.cardView.setTag(null);
        // Registers the included binding as a child of this one, so the library treats it as
        // contained in this binding.
        setContainedBinding(this.contentBinding);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        this.contentBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller polling this binding waits
        // for both.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, right after this binding's flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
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
