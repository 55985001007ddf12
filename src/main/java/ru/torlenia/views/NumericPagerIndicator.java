/*
 * Row of numbered TextView labels that tracks a ViewPager whose adapter has an extra page at each
 * end for wrap-around. setViewPager must run first: it builds one label per real page and the
 * answerStates list, and registers this view as the page listener. Page changes then move the
 * selected label and bounce the pager off the extra pages, while setPageState and applyAnswers
 * recolour labels by answer state.
 */
package ru.torlenia.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.quiz.QuizQuestion;

public class NumericPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private List pageViews;
    private ViewPager viewPager;
    private IndicatorListener listener;
    /**
     * Parallel to pageViews: index i holds the state of the label for pager page i + 1, and states
     * 1 and 2 are the ones with colours.
     */
    private List answerStates;

    public NumericPagerIndicator(Context context) {
        super(context);
    }

    public NumericPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        // Wraps around the extra first and last pages once scrolling settles
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // With count 7, pages 1 to 5 are real: settling on page 0 jumps to page 5 and settling
            // on page 6 jumps to page 1, both without animation.
            int count = viewPager.getAdapter().getCount();
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                viewPager.setCurrentItem(count - 2, false);
            } else if (position == count - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * position is a label index, not a pager page; states other than 1 and 2 are stored but leave
     * the colour unchanged.
     */
    public final void setPageState(int position, int state) {
        answerStates.set(position, state);
        switch (state) {
            case 1:
                TextView view = (TextView) pageViews.get(position);
                view.setTextColor(getResources().getColorStateList(R.color.numeric_indicator_answered));
                break;
            case 2:
                TextView skipView = (TextView) pageViews.get(position);
                skipView.setTextColor(getResources().getColorStateList(R.color.numeric_indicator_no_answered));
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Label i belongs to pager page i + 1, so page 3 selects label 2, while page 0 or count -
        // 1 selects none until the wrap jump follows.
        for (int i = 0; i < pageViews.size(); i       ++) {
            if (i == position - 1) {
                ((TextView) pageViews.get(i)).setSelected(true);
            } else {
                ((TextView) pageViews.get(i)).setSelected(false);
            }
        }
        if (position != 0) {
            viewPager.getAdapter().getCount();
        }

    }

    @Override
    public void onClick(View v) {
    }

    public final void setViewPager(ViewPager viewPager) {
        Context context = getContext();
        pageViews = new ArrayList();
        answerStates = new ArrayList();
        this.removeAllViewsInLayout();
        // 13 dp converted to pixels for the spacing between labels.
        int px = (int) (13 * context.getResources().getDisplayMetrics().density);

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Skips page 0 and the last page, so labels read 1 to count - 2, and each starts in state
        // 2.
        for (int i = 1; i < this.viewPager.getAdapter().getCount() - 1; i       ++) {
            TextView view = new TextView(context, null, R.style.NumericTextView);
            // The first label gets no left padding so the row starts flush.
            if (i == 1) {
                view.setPadding(0, 0, px, 0);
            } else {
                view.setPadding(px, 0, px, 0);
            }
            view.setText("" + i);
            view.setTextSize(12);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(this);
            view.setLayoutParams(params);

            addView(view);
            pageViews.add(view);

            answerStates.add(2);
        }

        // Math.max maps current page 0 to the first label; any other page p selects label p - 1.
        if (this.viewPager.getAdapter().getCount() > 1) {
            ((TextView) pageViews.get(Math.max(this.viewPager.getCurrentItem(), 1) - 1)).setSelected(true);
        } else {
            ((TextView) pageViews.get(0)).setSelected(true);
        }
    }

    /**
     * Answers are matched to labels by list order: points of -1 give state 2, the no_answered
     * colour, and any other value gives state 1, the answered colour.
     */
    public final void applyAnswers(ArrayList answers) {
        int count = 0;
        for (QuizQuestion aQ : (ArrayList<QuizQuestion>) answers) {
            if (aQ.points == -1) {
                setPageState(count, 2);
            } else {
                setPageState(count, 1);
            }
            count ++;
        }
    }

    public final void setListener(IndicatorListener listener) {
        this.listener = listener;
    }
}
