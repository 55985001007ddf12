/*
 * Abstract base for a bar of buttons tied to a ViewPager. It listens to both page changes and
 * clicks, and keeps the pager, the buttons and a page-selected callback as protected state for
 * subclasses to drive.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class PagerButtonBar extends LinearLayout
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    protected ViewPager pager;
    protected PageSelectedListener listener;
    protected List<Button> buttons;

    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    public PagerButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageSelectedListener(PageSelectedListener listener) {
        this.listener = listener;
    }
}
