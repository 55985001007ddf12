/*
 * Builds a ProfileFormBinding for the patient form layout from twenty-three ids mapped to slots 1
 * to 23, with the root ConstraintLayout in slot 0. The public constructor runs mapBindings over a
 * 24-slot array. The private constructor casts each slot to its view type, passes the views to the
 * parent in the parent's parameter order, then tags the root and marks everything dirty. No
 * variables or observable fields are bound, so the dirty flag only records whether a rebind was
 * requested since the last executeBindings.
 */
package app.databinding;

import android.view.View;

import ru.torlenia.R;

public class PatientVerificationBindingImpl extends ProfileFormBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The array size of 24 passed to mapBindings must exceed the highest slot, 23. Adding a
        // view therefore needs a new slot here, a larger size in the constructor and a matching
        // cast in the super call.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.tv_title_personal_data, 5);
        sViewsWithIds.put(R.id.til_last_name, 6);
        sViewsWithIds.put(R.id.et_last_name, 7);
        sViewsWithIds.put(R.id.til_first_name, 8);
        sViewsWithIds.put(R.id.et_first_name, 9);
        sViewsWithIds.put(R.id.til_patronymic, 10);
        sViewsWithIds.put(R.id.et_patronymic, 11);
        sViewsWithIds.put(R.id.til_comment, 12);
        sViewsWithIds.put(R.id.et_comment, 13);
        sViewsWithIds.put(R.id.container_comment_warning, 14);
        sViewsWithIds.put(R.id.iv_warning, 15);
        sViewsWithIds.put(R.id.tv_comment_warning_text, 16);
        sViewsWithIds.put(R.id.btn_download_blank, 17);
        sViewsWithIds.put(R.id.tv_title_patient_verification, 18);
        sViewsWithIds.put(R.id.tv_subtitle_patient_verification, 19);
        sViewsWithIds.put(R.id.til_phone, 20);
        sViewsWithIds.put(R.id.et_phone, 21);
        sViewsWithIds.put(R.id.btn_add_patient, 22);
        sViewsWithIds.put(R.id.shadow_preloader, 23);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PatientVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private PatientVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing one field: R.id.et_first_name gets slot 9, mapBindings stores that view at
        // bindings[9], and it is cast to NameEditText as the fifth argument. et_last_name (slot 7)
        // and et_patronymic (slot 11) follow, so the name fields arrive in first, last, patronymic
        // order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[22]
                , (android.widget.Button) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.EditText) bindings[13]
                , (ru.torlenia.views.NameEditText) bindings[9]
                , (ru.torlenia.views.NameEditText) bindings[7]
                , (ru.torlenia.views.NameEditText) bindings[11]
                , (android.widget.EditText) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ScrollView) bindings[2]
                , (ru.torlenia.views.ShadowPreloader) bindings[23]
                , (ru.torlenia.views.TextInputLayoutExtended) bindings[12]
                , (ru.torlenia.views.TextInputLayoutExtended) bindings[8]
                , (ru.torlenia.views.TextInputLayoutExtended) bindings[6]
                , (ru.torlenia.views.TextInputLayoutExtended) bindings[10]
                , (ru.torlenia.views.TextInputLayoutExtended) bindings[20]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This runs after mapBindings has finished with the root, and before setRootTag attaches
        // this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point; this call
        // narrows it to bit 0 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, which matches the zero local field count passed to the parent
        // constructor.
        return false;
    }
}
