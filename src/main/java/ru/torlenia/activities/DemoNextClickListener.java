/*
 * Click handler for the demo screen's button. It compares the pager's b() value with one less than
 * the adapter's b() value. When they are equal the activity finishes; otherwise it passes that
 * value plus one to the pager's a method.
 */
package ru.torlenia.activities;

import android.view.View;

final class DemoNextClickListener implements View.OnClickListener {
    private DemoActivity activity;

    DemoNextClickListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public final void onClick(View view) {
        DemoActivity demoActivity = this.activity;
        int b = demoActivity.viewPager.b();
        if (b == demoActivity.pagerAdapter.b() - 1) {
            demoActivity.finish();
        } else {
            demoActivity.viewPager.a(b + 1, false);
        }
    }
}
