/*
 * Binds a settings screen inside a ScrollView. Three LinearLayout rows, a separator View and seven
 * TextViews are mapped by ID into slots 1 to 11 and cast into SettingsBinding's fields, while the
 * root ScrollView at slot 0 stays private to this class. No variables or observed fields exist, so
 * the binding cycle is invalidateAll setting dirtyFlags and requesting a rebind, then
 * executeBindings clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class ThemeSettingsBinding extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.btn_theme, 1);
        sViewIdMap.put(R.id.tv_theme, 2);
        sViewIdMap.put(R.id.tv_subtitle_theme, 3);
        sViewIdMap.put(R.id.tv_settings_title_vidal, 4);
        sViewIdMap.put(R.id.btn_delete_vidal_db, 5);
        sViewIdMap.put(R.id.tv_title_delete_vidal_db, 6);
        sViewIdMap.put(R.id.tv_subtitle_delete_vidal_db, 7);
        sViewIdMap.put(R.id.separator_vidal, 8);
        sViewIdMap.put(R.id.btn_send_journal, 9);
        sViewIdMap.put(R.id.tv_title_send_journal, 10);
        sViewIdMap.put(R.id.tv_subtitle_send_journal, 11);
    }

    // views
    private final ScrollView scrollView;

    private long dirtyFlags = -1L;

    private ThemeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types: slots 5, 9 and 1 are LinearLayout rows and slot 8
        // is a plain View. If a row's type changes, this constructor throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[1]
                , (View) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[10]

        );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root.
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass, and again after
            // each invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending. requestRebind is called after the lock is
            // released.
            this.dirtyFlags = 1;

        }
        requestRebind();
    }

    public ThemeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: eleven mapped views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
