/*
 * Binds a profile screen whose LinearLayout root includes a header layout. It holds profession,
 * specialization, academic degree, birth year, gender and city texts, plus email and phone
 * sections with action buttons. mapBindings fills 22 slots: the root at 0, the included header
 * binding at 1 and twenty views found by ID at 2 to 21. The superclass's includedPanel binding is
 * registered as contained. It is flushed on every executeBindings, consulted in hasPendingBindings
 * and invalidated along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class ProfileViewBinding extends ActionPanelBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // The count of 22 is the total number of slots. The include sits inside view 0 and takes
        // slot 1, so views mapped by ID start at 2.
        includes = new ViewDataBinding.IncludedLayouts(22);
        includes.setIncludes(0, new String[]{"profile_view_header"}, new int[]{1}, new int[]{R.layout.profile_view_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_profession, 2);
        viewsWithIds.put(R.id.tv_main_specialization, 3);
        viewsWithIds.put(R.id.ll_additional_specs, 4);
        viewsWithIds.put(R.id.tv_additional_specializations, 5);
        viewsWithIds.put(R.id.ll_academic_degree, 6);
        viewsWithIds.put(R.id.tv_grade, 7);
        viewsWithIds.put(R.id.tv_year_of_birth, 8);
        viewsWithIds.put(R.id.tv_gender, 9);
        viewsWithIds.put(R.id.tv_city, 10);
        viewsWithIds.put(R.id.layout_email, 11);
        viewsWithIds.put(R.id.container_email, 12);
        viewsWithIds.put(R.id.tv_email, 13);
        viewsWithIds.put(R.id.tv_email_state, 14);
        viewsWithIds.put(R.id.btn_email_confirm, 15);
        viewsWithIds.put(R.id.btn_email_action, 16);
        viewsWithIds.put(R.id.container_phone, 17);
        viewsWithIds.put(R.id.iv_phone, 18);
        viewsWithIds.put(R.id.tv_title_phone, 19);
        viewsWithIds.put(R.id.tv_phone, 20);
        // Slot 21 is the highest index, which the count of 22 must exceed.
        viewsWithIds.put(R.id.btn_phone_action, 21);
    }

    private final LinearLayout rootContainer;
    private long dirtyFlags = -1;

    private ProfileViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 1. The include in slot 1 is cast to UserAvatarBinding; this
        // cast must match the binding class of the included layout, or it throws.
        super(bindingComponent, view, 1, (Button) bindings[16], (Button) bindings[15], (Button) bindings[21],
                (LinearLayout) bindings[12], (ConstraintLayout) bindings[17], (UserAvatarBinding) bindings[1],
                (ImageView) bindings[18], (LinearLayout) bindings[11], (LinearLayout) bindings[6], (LinearLayout) bindings[4],
                (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[20],
                (TextView) bindings[2], (TextView) bindings[19], (TextView) bindings[8]);
        // This must come after super, which assigns includedPanel; it makes this binding the
        // child's container.
        setContainedBinding(this.includedPanel);

        this.rootContainer = (LinearLayout) bindings[0];
        // rootContainer is slot 0. Its tag is cleared so it is not bound again as a layout.
        this.rootContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ProfileViewBinding(DataBindingComponent bindingComponent, View view) {
        // This is the public entry point: mapBindings builds the slot array that the private
        // constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The header binding needs its own pending bindings flushed on each pass.
        ViewDataBinding.executeBindingsOn(this.includedPanel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // The binding is pending if this binding is dirty or the included binding reports pending
        // work.
        return this.includedPanel.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding as pending; executeBindings resets it to 0.
            dirtyFlags = 2;
        }

        // The child is invalidated first, so the scheduled pass also rebinds the header.
        this.includedPanel.invalidateAll();
        requestRebind();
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
