/*
 * Keeps a row of small indicator buttons in step with a ViewPager whose first and last pages are
 * edge pages: buttons exist only for the inner pages, and page p marks button p - 1 as selected. A
 * click on button i hands i + 1 back to the pager, and inner page changes are passed on to
 * indexListener. setViewPager must run before any pager callback, since it stores the pager and
 * builds pageViews.
 */
package ru.torlenia.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import ru.torlenia.R;

public class CirclePagerIndicator extends BasePagerIndicator {

    public CirclePagerIndicator(Context context) {
        super(context);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Acts only once the scroll state is idle; with pageCount 5, item 0 leads to a(3, false)
        // and item 4 to a(1, false).
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int pageCount = viewPager.a().b();
            int currentItem = viewPager.b();

            // Wrap around from the edge pages to the opposite inner page
            if (currentItem == 0) {
                viewPager.a(pageCount - 2, false);
            } else if (currentItem == pageCount - 1) {
                viewPager.a(1, false);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
        // Scroll offsets are ignored; only selection and idle state update the buttons.
        return;
    }

    public final void setViewPager(ViewPager viewPager) {
        Context context = getContext();
        pageViews = new ArrayList<>();

        removeAllViewsInLayout();

        final float scale =  context.getResources().getDisplayMetrics().density;
        // Converts 22 by 7 dp to pixels, rounding to nearest; at density 2.0 that gives 44 by 14
        // px.
        int width = (int) (22 * scale + 0.5f);
        int height = (int) (7 * scale + 0.5f);

        this.viewPager = viewPager;
        this.viewPager.a(this);

        // Buttons are made for indices 1 to pageCount - 2 only, so 5 pages give 3 buttons and
        // button k stands for page k + 1.
        for (int i = 1; i < this.viewPager.a().b() - 1; i++) {
            Button v = new Button(context);
            v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pager_indicator_selector, 0, 0, 0);
            v.setBackgroundResource(0);
            v.setOnClickListener(this);

            addView(v, width, height);
            pageViews.add(v);
        }

        // The listener is told index 1 on every setup, before any selection callback.
        indexListener.onIndexChanged(1);

        if (this.viewPager.a().b() > 1) {
            ((Button) pageViews.get(Math.max(this.viewPager.b(), 1) - 1)).setSelected(true);
        } else {
            ((Button) pageViews.get(0)).setSelected(true);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < pageViews.size(); i++) {
            // Button i matches page i + 1, so page 0 and the last page select no button.
            if (i == position - 1) {
                ((Button) pageViews.get(i)).setSelected(true);
            } else {
                ((Button) pageViews.get(i)).setSelected(false);
            }
        }

        if (position == 0 || position == viewPager.a().b()) {
            return;
        }

        indexListener.onIndexChanged(position);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < pageViews.size(); i++) {
            if (pageViews.get(i) == v) {
                // Maps button i back to page i + 1, the inverse of the mapping in onPageSelected.
                viewPager.b(i + 1);
            }
        }
    }
}
