/*
 * Builds one clickable indicator button per adapter page and keeps their selected state in step
 * with a ViewPager. Call setViewPager before any page event: it creates pageButtons and registers
 * this view as the pager's page-change listener. onPageSelected then marks only the button at the
 * new position and forwards the index to listener. onClick maps a tapped button back to its index
 * and moves the pager there, which in turn leads to onPageSelected.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ru.torlenia.R;

public class DemoPagerIndicator extends PagerIndicatorView
{
    public DemoPagerIndicator(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageSelected(int position) {
        // Selects the button at position and deselects every other one, so exactly one indicator
        // is lit while position is in range.
        for (int i = 0; i < pageButtons.size(); i++)
            pageButtons.get(i).setSelected(i == position);
        listener.onPageSelected(position);
    }

    public void setViewPager(ViewPager pager)
    {
        Context context = getContext();
        pageButtons = new ArrayList<>();

        // Clears buttons from an earlier call, so calling setViewPager again doesn't stack a
        // second row of indicators.
        removeAllViewsInLayout();

        float density = context.getResources().getDisplayMetrics().density;
        // Converts 22 by 9 dp to pixels with rounding: at density 2.0 the width is (int) 44.5 = 44
        // and the height (int) 18.5 = 18.
        int width = (int) (22 * density + 0.5f);
        int height = (int) (9 * density + 0.5f);

        this.pager = pager;

        pager.addOnPageChangeListener(this);

        for (int i = 0; i < this.pager.getAdapter().getCount(); i++) {
            Button button = new Button(context);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pager_indicator_selector_demo, 0, 0, 0);
            button.setBackgroundResource(0);
            button.setOnClickListener(this);

            button.setPadding(6, 4, 6, 4);


            addView(button, width, height);
            pageButtons.add(button);
        }

        listener.onPageSelected(0);
        // Needs at least one adapter page, since get on an empty pageButtons list throws.
        pageButtons.get(this.pager.getCurrentItem()).setSelected(true);
    }

    @Override
    public void onClick(View view) {
        for(int i = 0; i < pageButtons.size(); i++) {
            // Compares by reference against the buttons created in setViewPager, so the index
            // found is the page that button stands for.
            if(pageButtons.get(i) == view)
                pager.setCurrentItem(i);
        }
    }
}
