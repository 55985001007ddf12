/*
 * Index-selection listener for the demo screen that ignores its constructor argument and every
 * selected index.
 */
package ru.torlenia.activities;

import ru.torlenia.views.OnIndexSelectedListener;

final class DemoPageListener implements OnIndexSelectedListener {
    DemoPageListener(DemoActivity demoActivity) {
    }

    @Override
    public final void onIndexSelected(int index) {
    }
}
