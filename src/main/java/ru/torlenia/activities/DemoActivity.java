/*
 * Walks the user through a sequence of pages whose int resource ids arrive in the KEY_CONTENT
 * extra, one DemoPageFragment per id. Swiping is off, so the Next button is the only way forward.
 * On the last page Skip disappears and Next reads Close, and both buttons end the activity with
 * RESULT_OK. An analytics session runs from onStart to onStop.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.torlenia.R;
import ru.torlenia.fragments.DemoPageFragment;
import ru.torlenia.views.CustomViewPager;
import ru.torlenia.views.DemoPagerIndicator;

import app.core.AnalyticsHelper;

public class DemoActivity extends FragmentActivity {
    public static String KEY_CONTENT = "content";
    private CustomViewPager viewPager;
    private Button nextButton;
    private Button skipButton;
    private DemoPagerIndicator pagerIndicator;
    private DemoPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);
        // Requires extras that carry KEY_CONTENT; each int becomes one page.
        int[] res = getIntent().getExtras().getIntArray(KEY_CONTENT);
        pagerAdapter = new DemoPagerAdapter(getSupportFragmentManager(), res);

        viewPager = findViewById(R.id.pager);
        // With swiping off, the pager moves only through goToNextPage.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        nextButton = findViewById(R.id.button_next);
        nextButton.setOnClickListener(this::onNextClick);
        skipButton = findViewById(R.id.button_skip);
        skipButton.setOnClickListener(this::onSkipClick);

        pagerIndicator = findViewById(R.id.indicator);
        pagerIndicator.setPageListener(this::onPageChanged);
        pagerIndicator.setViewPager(viewPager);

        // With a single page the indicator and Skip are hidden.
        if (res.length == 1) {
            pagerIndicator.setVisibility(View.INVISIBLE);
            skipButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.endSession(this);
    }

    public void goToNextPage() {
        int currentPosition = viewPager.getCurrentItem();
        // With three pages, Next on position 2 finishes, while on position 0 or 1 it jumps to the
        // next page without animation.
        if (currentPosition == pagerAdapter.getCount() - 1) {
            finishWithResult();
        } else {
            viewPager.setCurrentItem(currentPosition + 1, false);
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void onNextClick(View v) {
        goToNextPage();
    }

    private void onSkipClick(View v) {
        finishWithResult();
    }

    private void onPageChanged(int position) {
        // The change is never undone, because the pager only moves forward.
        if (position == pagerAdapter.getCount() - 1) {
            skipButton.setVisibility(View.INVISIBLE);
            nextButton.setText(R.string.common_close);
        }
    }

    public static void startDemo(Context context, int[] resources) {
        Intent intent = new Intent(context, DemoActivity.class);
        intent.putExtra(KEY_CONTENT, resources);
        context.startActivity(intent);
    }


    static class DemoPagerAdapter extends FragmentPagerAdapter {
        int[] ids;

        public DemoPagerAdapter(FragmentManager fm, int[] ids) {
            super(fm);
            this.ids = ids;
        }

        @Override
        public int getCount() {
            return ids.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment for the resource id at this position.
            return DemoPageFragment.newInstance(ids[position]);
        }
    }
}
