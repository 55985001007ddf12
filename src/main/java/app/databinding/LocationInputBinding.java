/*
 * Binds a layout of a root LinearLayout holding a ButtonTextInputLayout and an EditText into the
 * SurveyLocationAnswerBinding base. mapBindings fills three slots, the root at 0 and the two
 * id-mapped views at 1 and 2. The private constructor casts them in the base's parameter order,
 * with the root passed last. With no variables or observed fields, rebinding only sets and clears
 * the dirty flag.
 */
package app.databinding;

import android.view.View;

import ru.torlenia.R;

public class LocationInputBinding extends SurveyLocationAnswerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btil_location, 1);
        sViewsWithIds.put(R.id.et_location, 2);
    }

    public LocationInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LocationInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.torlenia.views.ButtonTextInputLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // containerLayout is the base field that received slot 0; clearing its tag drops the
        // binding marker the layout placed on the root.
        this.containerLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
