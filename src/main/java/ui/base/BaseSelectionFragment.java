/*
 * List fragment base that keeps selectedPosition across recreation. It writes the value to the
 * saved-state bundle under base.selected_position and reads it back once the activity is created.
 */
package ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListFragment;

public abstract class BaseSelectionFragment extends ListFragment {

    protected View contentView;
    /**
     * -1 is the starting value and also the fallback when the restored bundle lacks the key.
     */
    protected int selectedPosition = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("base.selected_position", -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("base.selected_position", selectedPosition);
    }
}
