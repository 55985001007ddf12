/*
 * Builds the binding for fragment_analyses_main_info. mapBindings walks the inflated tree into an
 * array of 19 slots: the root ScrollView in slot 0 and eighteen id-mapped views in slots 1 to 18.
 * The private constructor casts each slot into the parent's field order, then the root's layout
 * tag is replaced with this binding and a first rebind is requested. The layout has no variables,
 * so the binding cycle only sets and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class FragmentAnalysesMainInfoBindingImpl extends FragmentAnalysesMainInfoBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slots follow the order listed here, with each title id just before its value id; for
		// example, tv_title_biomaterial is 4 and tv_biomaterial is 5.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.container_root, 1);
		sViewsWithIds.put(R.id.guideline_left, 2);
		sViewsWithIds.put(R.id.guideline_right, 3);
		sViewsWithIds.put(R.id.tv_title_biomaterial, 4);
		sViewsWithIds.put(R.id.tv_biomaterial, 5);
		sViewsWithIds.put(R.id.tv_title_nms_code, 6);
		sViewsWithIds.put(R.id.tv_nms_code, 7);
		sViewsWithIds.put(R.id.tv_nms_name, 8);
		sViewsWithIds.put(R.id.tv_title_alternative_name, 9);
		sViewsWithIds.put(R.id.htv_alternative_name, 10);
		sViewsWithIds.put(R.id.tv_title_foreign_name, 11);
		sViewsWithIds.put(R.id.htv_foreign_name, 12);
		sViewsWithIds.put(R.id.tv_title_method_format, 13);
		sViewsWithIds.put(R.id.tv_method_format, 14);
		sViewsWithIds.put(R.id.tv_title_result_format, 15);
		sViewsWithIds.put(R.id.tv_result_format, 16);
		sViewsWithIds.put(R.id.tv_title_service_type, 17);
		sViewsWithIds.put(R.id.tv_service_type, 18);
	}
	// views
	@NonNull
	private final android.widget.ScrollView mboundView0;

	private long mDirtyFlags = -1L;

	public FragmentAnalysesMainInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 19 covers slot 0 for the root plus the highest id slot, 18.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}
	private FragmentAnalysesMainInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The parent takes its fields in its own order, not slot order, so the slots jump around.
		// For example, the foreign-name html view at slot 12 is passed fifth, and tv_biomaterial
		// at slot 5 is passed sixth.
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (androidx.constraintlayout.widget.Guideline) bindings[2]
			, (androidx.constraintlayout.widget.Guideline) bindings[3]
			, (ru.torlenia.views.DefaultATagHandlerHtmlTextView) bindings[10]
			, (ru.torlenia.views.DefaultATagHandlerHtmlTextView) bindings[12]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[16]
			, (android.widget.TextView) bindings[18]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[15]
			, (android.widget.TextView) bindings[17]
			);
		// Only this subclass holds the ScrollView root; the parent exposes containerRoot from slot
		// 1 instead.
		this.mboundView0 = (android.widget.ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// There are no variables. executeBindings() clears this flag and sets nothing on the views.
			this.mDirtyFlags = 1;
		}
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }
}
