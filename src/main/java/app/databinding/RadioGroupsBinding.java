/*
 * Holds the root LinearLayout and two radio groups as final fields set by a subclass; the
 * constructor passes the component, root and field count to ViewDataBinding, then stores the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupsBinding extends ViewDataBinding {

	public final LinearLayout rootLayout;
	public final RadioGroup dbRadioGroup;
	public final RadioGroup searchByRadioGroup;

	protected RadioGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, RadioGroup dbRadioGroup, RadioGroup searchByRadioGroup) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.dbRadioGroup = dbRadioGroup;
		this.searchByRadioGroup = searchByRadioGroup;
	}

}
