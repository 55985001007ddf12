/*
 * Binds a service and contact information layout to ten TextView fields of its superclass, with no
 * data expressions to apply. The constructor maps eleven slots, clears the tag on the root
 * LinearLayout, tags the root and schedules one rebind, which only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class ServiceContactBinding extends FenneTraInstructionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ServiceContactBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 covers slot 0 plus the ten ids registered below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ServiceContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which here is the alphabetical order of
        // the ids: tv_call (8) is first, tv_header (1) is fourth and tv_working_hours (7) is last.
        // Changing an index in the static block requires changing it here too.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[7]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag stays nonzero from construction until the scheduled executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_header, 1);
        sViewsWithIds.put(R.id.tv_services_fee, 2);
        sViewsWithIds.put(R.id.tv_services, 3);
        sViewsWithIds.put(R.id.tv_header_2, 4);
        sViewsWithIds.put(R.id.tv_contact_disclaimer, 5);
        sViewsWithIds.put(R.id.tv_phone_number, 6);
        sViewsWithIds.put(R.id.tv_working_hours, 7);
        sViewsWithIds.put(R.id.tv_call, 8);
        sViewsWithIds.put(R.id.tv_order_feedback, 9);
        sViewsWithIds.put(R.id.tv_disclaimer, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since this binding holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
