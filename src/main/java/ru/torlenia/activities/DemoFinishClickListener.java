/*
 * Tapping the view this listener is attached to finishes the DemoActivity it was built with.
 */
package ru.torlenia.activities;

import android.view.View;

final class DemoFinishClickListener implements View.OnClickListener {
    private DemoActivity activity;

    DemoFinishClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
