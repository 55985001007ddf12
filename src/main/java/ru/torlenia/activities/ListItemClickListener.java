/*
 * List click handler that opens the entry for the tapped row in the activity and then redraws the
 * navigation list.
 */
package ru.torlenia.activities;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private NavigationActivity activity;

    private ListItemClickListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ListItemClickListener(NavigationActivity navigationActivity, byte b) {
        this(navigationActivity);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The list position is shifted down by one: a tap on row 3 opens entry 2, and row 0 passes
        // -1.
        this.activity.openPosition(i - 1);
        this.activity.navigationAdapter.notifyDataSetChanged();
    }
}
