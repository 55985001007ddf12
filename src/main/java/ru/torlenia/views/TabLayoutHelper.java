package ru.torlenia.views;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.core.DeviceHelper;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutHelper {
	private DeviceHelper settings;

	public TabLayoutHelper(Context context) {
		settings = new DeviceHelper(context);
	}

	/**
	 * <b>Связывает заданные {@link ViewPager} и {@link TabLayout}</b>
	 * @param pager ViewPager
	 * @param tabLayout TabLayout
	 * @param hideIfTablet Если true, скрывает TabLayout на планшете в ландшафтном режиме
	 */
	public void bindTabs(ViewPager pager, TabLayout tabLayout, boolean hideIfTablet) {
		// tabLayout is used on both branches, so it must never be null.
		if (pager != null) {
			//Связывание ViewPager и TabLayout
			tabLayout.setupWithViewPager(pager);

			//Скрытие TabLayout на планшете в landscape режиме
			if (hideIfTablet && (settings.isTablet() && settings.isLandscape())) {
				tabLayout.setVisibility(View.GONE);
			} else {
				//Отображение tabLayout
				tabLayout.setVisibility(View.VISIBLE);
			}

		} else {
			//Скрытие TabLayout
			tabLayout.setVisibility(View.GONE);

			tabLayout.removeAllTabs();
		}
	}
}
