/*
 * Holds the TabLayout and ViewPager of a tabbed screen as final fields set once by the protected
 * constructor. There is no inflate method, so a subclass must supply both views, and nothing here
 * links the tabs to the pager.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final ViewPager viewPager;

	protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TabLayout tabLayout, ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
