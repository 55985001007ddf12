/*
 * Connects the views of a layout holding a toolbar, three CardView containers and three
 * RecyclerViews to the typed fields of AnalysesTabletBinding. The public constructor lets
 * mapBindings walk the root into a nine-slot array. The private constructor casts each slot,
 * passes the views up, tags the root and calls invalidateAll. The layout has no variables or
 * observed fields, so mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public class AnalysesListBindingImpl extends AnalysesTabletBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so the eight ids fill slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container_fragments_list, 2);
        sViewsWithIds.put(R.id.container_1, 3);
        sViewsWithIds.put(R.id.rv_analyses_sections, 4);
        sViewsWithIds.put(R.id.container_2, 5);
        sViewsWithIds.put(R.id.rv_analyses_subsections, 6);
        sViewsWithIds.put(R.id.container_3, 7);
        sViewsWithIds.put(R.id.rv_analyses, 8);
    }
    // Поля вьюшек
    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AnalysesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 9 is the root's slot 0 plus the eight mapped ids, so it covers the
        // highest slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AnalysesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (CardView) bindings[5]
            , (CardView) bindings[7]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[6]
            , (View) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
