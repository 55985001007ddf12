package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import ru.torlenia.R;

/**
 * Maps adapter positions to indicator buttons for an adapter padded with a leading ghost page and
 * a trailing dummy page, so there is one button per real page.
 */
public class NewsCarouselPageIndicator extends PagerIndicatorView {
    private static String TAG = "NewsCarouselPageIndicator";

    // This is the first page in our adapter. The adapter starts with a ghost page where the last page is placed.
    private static int firstPagerPosition;
    // This is the first real page in our adapter. Second page, counting after the ghost one.
    private static int firstRealPage = 1;
    // Leading ghost page + trailing dummy page
    private static int pageCountPadding = 2;
    // The app does not use 'ghost' buttons, so there is an offset between indicator buttons and pages.
    private static int indicatorOffset = 1;

    public NewsCarouselPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getSelectedIndicatorIndex() {
        // Real pages start at 1 and buttons at 0, so real page 3 selects button 2.
        return getRealPagePosition() - 1;
    }

    /**
     * Folds padding pages onto the real pages they stand for. With 5 adapter items (3 real pages),
     * position 0 becomes 3, position 4 becomes 1, and 1 to 3 stay as they are.
     */
    private int getRealPagePosition() {
        int totalPages = pager.getAdapter().getCount();
        int currentPosition = pager.getCurrentItem();

        if (currentPosition == firstPagerPosition) {
            // Handle ghost page if at left edge
            currentPosition = totalPages - pageCountPadding;
        } else if (currentPosition == totalPages - 1) {
            currentPosition = firstRealPage;
        }

        return currentPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Jumping only once scrolling has settled keeps the swipe onto a padding page visible. The
        // jump then lands on the real page without animation, so the wrap is not seen.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int realPosition = getRealPagePosition();
            Logger.t(TAG).d("page scrolled: pager position=" + pager.getCurrentItem() + " real page position=" + realPosition);
            // Return to actual page
            pager.setCurrentItem(realPosition, false);
        }
    }

    @Override
    public void onPageSelected(int pagePosition) {
        // Looks inconsistent but the 0-position page is a ghost page, while indicator positions are 0-based.
        int indicatorPage = pagePosition - indicatorOffset;
        Logger.t(TAG).d("page selected: pager position=" + pagePosition + " indicator position=" + indicatorPage);
        // Padding positions give an index of -1 or the button count, so no button is selected for
        // them.
        int i = 0;
        while (i < pageButtons.size()) {
            if (i == indicatorPage) {
                pageButtons.get(i).setSelected(true);
            } else {
                pageButtons.get(i).setSelected(false);
            }
            i++;
        }

        // The listener is not told about position 0, the leading ghost page.
        if (!(pagePosition == 0 || pagePosition == pager.getAdapter().getCount())) {
            listener.onPageSelected(pagePosition);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        Context context = getContext();
        pageButtons = new ArrayList<>();
        removeAllViewsInLayout();
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to nearest. At density 2, 22 dp gives (int) 44.5 = 44
        // px.
        int wH = (int)((22 * scale) + 0.5f);
        int hH = (int)((10 * scale) + 0.5f);
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        // Skips the first and last adapter items, so a 5-item adapter gets 3 buttons.
        for (int i = 1; i < pager.getAdapter().getCount() - 1; i++) {
            Button view = new Button(context);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pager_indicator_selector, 0, 0, 0);
            view.setBackgroundResource(0);
            view.setOnClickListener(this);
            view.setPadding(6, 4, 6, 4);
            addView(view, wH, hH);
            pageButtons.add(view);
        }
        // listener is called here without a check, so it must be set before this
        // method. The pager's adapter must be set too.
        listener.onPageSelected(1);
        if (pager.getAdapter().getCount() > 1) {
            int indexToSelect = getSelectedIndicatorIndex();
            pageButtons.get(indexToSelect).setSelected(true);
            return;
        }
        pageButtons.get(0).setSelected(true);
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        while (i < pageButtons.size()) {
            if (pageButtons.get(i) == view) {
                // Account for the leading ghost page. Buttons are 0-based, pages are padded.
                pager.setCurrentItem(indicatorOffset + i);
            }
            i++;
        }
    }
}
