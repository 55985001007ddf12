/*
 * A CollapsingToolbarLayout that registers its held offset listener with the parent AppBarLayout
 * when it is attached to a window. Nothing is registered if the parent is another type or no
 * listener is held.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ShadowCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private AppBarLayout.OnOffsetChangedListener offsetListener;

    public ShadowCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent is read on attach, when the view is placed in its hierarchy, rather than in a
        // constructor.
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (offsetListener != null) {
                ((AppBarLayout) parent).addOnOffsetChangedListener(offsetListener);
            }
        }
    }
}
