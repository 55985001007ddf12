/*
 * Binds a CoordinatorLayout-rooted screen of fifty-one id-mapped views (app bar, toolbar, scroll
 * body, barriers, guidelines, buttons, image, text and price views, a list) into the
 * SubscriptionDetailsBinding base. The static block assigns those ids to slots 1–51, and
 * mapBindings fills a 52-slot array with the root at slot 0. The private constructor then casts
 * every mapped slot into the base and keeps the root itself. No variables or observed fields are
 * declared, so rebinding only sets and clears the dirty flag.
 */
package app.databinding;

import android.view.View;

public class PartnershipProgramBinding extends SubscriptionDetailsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1–51 with no gaps or repeats. Adding a view means a new entry here, a
     * larger count in mapBindings and a matching cast in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ru.torlenia.R.id.app_bar_layout, 1);
        sViewsWithIds.put(ru.torlenia.R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(ru.torlenia.R.id.iv_background, 3);
        sViewsWithIds.put(ru.torlenia.R.id.v_background_gradient, 4);
        sViewsWithIds.put(ru.torlenia.R.id.guideline_left, 5);
        sViewsWithIds.put(ru.torlenia.R.id.guideline_right, 6);
        sViewsWithIds.put(ru.torlenia.R.id.iv_partner_logo, 7);
        sViewsWithIds.put(ru.torlenia.R.id.tv_partner_name, 8);
        sViewsWithIds.put(ru.torlenia.R.id.tv_program_name, 9);
        sViewsWithIds.put(ru.torlenia.R.id.toolbar, 10);
        sViewsWithIds.put(ru.torlenia.R.id.toolbar_title, 11);
        sViewsWithIds.put(ru.torlenia.R.id.nested_scroll, 12);
        sViewsWithIds.put(ru.torlenia.R.id.container_content, 13);
        sViewsWithIds.put(ru.torlenia.R.id.container_teaser, 14);
        sViewsWithIds.put(ru.torlenia.R.id.v_background_card_view_status, 15);
        sViewsWithIds.put(ru.torlenia.R.id.card_view_status, 16);
        sViewsWithIds.put(ru.torlenia.R.id.barrier_status, 17);
        sViewsWithIds.put(ru.torlenia.R.id.htv_teaser, 18);
        sViewsWithIds.put(ru.torlenia.R.id.btn_more, 19);
        sViewsWithIds.put(ru.torlenia.R.id.container_specialization, 20);
        sViewsWithIds.put(ru.torlenia.R.id.iv_location, 21);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_specializations, 22);
        sViewsWithIds.put(ru.torlenia.R.id.tv_specialization, 23);
        sViewsWithIds.put(ru.torlenia.R.id.barrier_specializations_bottom, 24);
        sViewsWithIds.put(ru.torlenia.R.id.iv_region, 25);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_region, 26);
        sViewsWithIds.put(ru.torlenia.R.id.tv_region, 27);
        sViewsWithIds.put(ru.torlenia.R.id.barrier_region_bottom, 28);
        sViewsWithIds.put(ru.torlenia.R.id.iv_reward_size, 29);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_reward_size, 30);
        sViewsWithIds.put(ru.torlenia.R.id.tv_reward_size, 31);
        sViewsWithIds.put(ru.torlenia.R.id.barrier_reward_bottom, 32);
        sViewsWithIds.put(ru.torlenia.R.id.constraint_layout_price, 33);
        sViewsWithIds.put(ru.torlenia.R.id.separator_services_top, 34);
        sViewsWithIds.put(ru.torlenia.R.id.iv_services, 35);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_services, 36);
        sViewsWithIds.put(ru.torlenia.R.id.tv_services, 37);
        sViewsWithIds.put(ru.torlenia.R.id.barrier_services_bottom, 38);
        sViewsWithIds.put(ru.torlenia.R.id.iv_contacts, 39);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_contacts, 40);
        sViewsWithIds.put(ru.torlenia.R.id.htv_contacts, 41);
        sViewsWithIds.put(ru.torlenia.R.id.separator_contacts_bottom, 42);
        sViewsWithIds.put(ru.torlenia.R.id.iv_clinics_addresses, 43);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_clinics_addresses, 44);
        sViewsWithIds.put(ru.torlenia.R.id.rv_clinics_addresses, 45);
        sViewsWithIds.put(ru.torlenia.R.id.btn_more_addresses, 46);
        sViewsWithIds.put(ru.torlenia.R.id.view_shadow_send_request, 47);
        sViewsWithIds.put(ru.torlenia.R.id.container_send_request, 48);
        sViewsWithIds.put(ru.torlenia.R.id.view_background, 49);
        sViewsWithIds.put(ru.torlenia.R.id.btn_send_request, 50);
        sViewsWithIds.put(ru.torlenia.R.id.tv_request_requirements, 51);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    public PartnershipProgramBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 52 is the root in slot 0 plus the 51 mapped ids; a smaller count would make mapBindings
        // index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private PartnershipProgramBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so each cast
        // must match the type of the view at that slot. For example, slot 16 (card_view_status) is
        // the tenth argument, cast to PartnershipProgramStatusCard, and slots 28, 32, 38, 24 and
        // 17 are the second to sixth arguments, as Barriers. Passing 0 declares no observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (androidx.constraintlayout.widget.Barrier) bindings[32]
            , (androidx.constraintlayout.widget.Barrier) bindings[38]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[50]
            , (ru.torlenia.views.PartnershipProgramStatusCard) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (ru.torlenia.views.DefaultATagHandlerHtmlTextView) bindings[41]
            , (ru.torlenia.views.DefaultATagHandlerHtmlTextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[34]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[51]
            , (ru.torlenia.views.PriceTextView) bindings[31]
            , (ru.torlenia.views.DefaultATagHandlerHtmlTextView) bindings[37]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[47]
            );
        // The root is kept in a private field because no slot-0 view is passed to the base;
        // clearing its tag removes the binding marker the layout placed on it.
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        // Stores this binding on the root view, so the library can later look it up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass; until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit in use, since there are no local fields or variables;
                // it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings take, so a set or
     * clear from another thread is seen in full rather than as a torn long.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is bound from data, so the pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for every id, since this binding declares no variables; a caller checking the
     * result learns the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observables are registered (local field count 0), so no change notification is ever acted
     * on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
