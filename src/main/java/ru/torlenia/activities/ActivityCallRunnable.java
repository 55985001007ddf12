/*
 * Runnable that calls NavigationActivity.refreshMenu on the activity it was built with each time
 * it runs.
 */
package ru.torlenia.activities;

final class ActivityCallRunnable implements Runnable {
    private NavigationActivity activity;

    ActivityCallRunnable(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override
    public final void run() {
        NavigationActivity.refreshMenu(this.activity);
    }
}
