package ru.torlenia.views;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.core.DeviceHelper;

public class TabLayoutController {

    private DeviceHelper screen;

    public TabLayoutController(Context context) {

        screen =  new DeviceHelper(context);
    }

    /**
     * tabLayout must not be null. With a pager, tabs are shown unless autoHideTabs is set on a
     * tablet in landscape. Without a pager, tabs are hidden and removeAllTabs() is called.
     */
    public void bindTabs(ViewPager pager, TabLayout tabLayout, boolean autoHideTabs) {
        if (pager != null) {
            tabLayout.setupWithViewPager(pager);

            if (autoHideTabs && screen.isTablet() && screen.isLandscape()) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

        } else {
            tabLayout.setVisibility(View.GONE);
            tabLayout.removeAllTabs();
        }

    }
}
