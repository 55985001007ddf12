/*
 * Two-page adapter for the calculator screen. Page 0 is the activity's own calculator fragment,
 * and page 1 is a new info fragment built from the activity's calculator. instantiateItem writes
 * whichever fragment the pager creates or restores for page 0 back into the activity. That keeps
 * the activity's field pointing at the live instance. destroyItem is empty, so pages are never
 * removed from the fragment manager.
 */
package ru.torlenia.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import ru.torlenia.fragments.calculators.CalculatorBaseFragment;
import ru.torlenia.fragments.CalculatorInfoFragment;

public final class CalculatorPagerAdapter extends FragmentStatePagerAdapter {
    private CalculatorActivity activity;

    public CalculatorPagerAdapter(CalculatorActivity calculatorActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = calculatorActivity;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Returns the activity's existing instance instead of building a new one, so the
                // activity and pager share one fragment.
                return this.activity.calcFragment;
            case 1:
                return CalculatorInfoFragment.newInstance(this.activity.calculator);
            default:
                // Positions other than 0 and 1 get null; getCount keeps the pager from asking for
                // them.
                return fragment;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment item = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            this.activity.calcFragment = (CalculatorBaseFragment) item;
        }
        return item;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        // Must stay equal to the number of cases handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Расчет";
            case 1:
                return "Информация";
            default:
                return "Title";
        }
    }
}
