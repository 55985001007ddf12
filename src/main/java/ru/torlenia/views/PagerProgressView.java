/*
 * Draws one dot per page of a ViewPager2, with spacer views between them, and fills or empties
 * dots as the selected page changes. The constructors read dot size, spacing and background from
 * XML attributes. attachToPager then builds the children from the adapter's item count and
 * registers the page callback, so the adapter must be set before it is called. Each dot background
 * is cast to a TransitionDrawable, so the dot background resource has to inflate to one.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.Styleable;

/**
 * View to show {@link ViewPager2} pages progress.
 *
 * <p>Attach it to view pager to reflect its state</p>
 */
public class PagerProgressView extends LinearLayout {
    /**
     * Last selected page index. It starts at 0 and is compared with each new selection to choose
     * which dot transitions.
     */
    private int currentPage;
    private int pageCount;
    private int dotBackground = R.drawable.view_pager_progress_indicator_background;
    /**
     * Dot size and spacing stay at 0 pixels unless the matching attribute is present in XML.
     */
    private int dotHeight;
    private int dotWidth;
    private int spacing;
    /**
     * Starts as an immutable empty list; attachToPager replaces it with an ArrayList before any
     * dot is added.
     */
    private List<View> dots = Collections.emptyList();

    public PagerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void addDot() {
        View dot = new View(getContext());
        dot.setLayoutParams(new LayoutParams(dotWidth, dotHeight));
        dot.setBackgroundResource(dotBackground);
        addView(dot);
        dots.add(dot);
    }

    private void addSpacer() {
        View spacer = new Space(getContext());
        // Spacing runs along the layout axis: it is the width in a horizontal layout and the
        // height in a vertical one.
        spacer.setLayoutParams(getOrientation() == HORIZONTAL
                ? new LayoutParams(spacing, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, spacing));
        addView(spacer);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.PagerProgressView);
        // Only attributes actually set are visited, so the field defaults survive for any that are
        // missing.
        for (int i = 0; i < typedArray.getIndexCount(); ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.PagerProgressView_pagerDotBackground:
                    dotBackground = typedArray.getResourceId(attr, R.drawable.view_pager_progress_indicator_background);
                    break;
                case R.styleable.PagerProgressView_pagerDotWidth:
                    dotWidth = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.PagerProgressView_pagerDotHeight:
                    dotHeight = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.PagerProgressView_pagerDotSpacing:
                    spacing = typedArray.getDimensionPixelSize(attr, 0);
                    break;
            }
        }
        typedArray.recycle();
    }

    /**
     * Attaches this indicator to pager.
     *
     * @param pager
     *         Target pager to attach to. Its adapter must already be set.
     */
    public void attachToPager(ViewPager2 pager) {
        pageCount = pager.getAdapter().getItemCount();
        dots = new ArrayList<>();
        removeAllViews();
        // Spacers go only between dots, so 3 pages give dot, spacer, dot, spacer, dot: five
        // children.
        for (int i = 0; i < pageCount; i++) {
            addDot();
            if (i < pageCount - 1) {
                addSpacer();
            }
        }
        pager.registerOnPageChangeCallback(pageChangeListener);
    }

    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Moving forward starts the transition on the newly selected dot. Moving back, or
            // reselecting the same page, reverses the dot of the page being left. Going from page
            // 2 to page 1 reverses dot 2 over 100 ms.
            if (position > currentPage) {
                ((TransitionDrawable) dots.get(position).getBackground()).startTransition(100);
            } else {
                ((TransitionDrawable) dots.get(currentPage).getBackground()).reverseTransition(100);
            }
            currentPage = position;
        }
    };

    public PagerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }
}
