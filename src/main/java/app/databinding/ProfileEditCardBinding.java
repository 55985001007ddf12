/*
 * Binds a card variant of the profile edit screen: a ConstraintLayout root, a CardView that hosts
 * the included profile-edit form, a toolbar, a NestedScrollView and a ShadowPreloader. mapBindings
 * fills a six-slot array from the tables. The constructor passes the toolbar, scroll view,
 * preloader and form binding up to ProfileEditBaseBinding and keeps the root and the card in
 * private fields. Invalidation, pending checks and execution forward only to the single included
 * form.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class ProfileEditCardBinding extends ProfileEditBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Only the card at slot 1 hosts an include, so partial_profile_edit arrives at
        // bindings[3], while slot 0 is the root.
        includes.setIncludes(1, 
            new String[] {"partial_profile_edit"},
            new int[] {3},
            new int[] {R.layout.partial_profile_edit});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.scroll_view, 4);
        viewsWithIds.put(R.id.shadow_preloader, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    private long dirtyFlags = -1;
    public ProfileEditCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ProfileEditCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's app bar and coordinator parameters receive null, so the methods below touch
        // only partialProfileEdit.
        super(bindingComponent, root, 2
            , null
            , (PartialProfileEditBinding) bindings[3]
            , null
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (ru.torlenia.views.ShadowPreloader) bindings[5]
            , (View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The card is tagged in the layout like the root, so its tag is cleared the same way after
        // mapping.
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        setContainedBinding(partialProfileEdit);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Only the form is invalidated, because it is the only include registered as contained
        // here.
        partialProfileEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (partialProfileEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(partialProfileEdit);
    }

}
