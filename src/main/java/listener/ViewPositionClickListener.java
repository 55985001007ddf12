package listener;

import android.view.View;

/**
 * Told which view was clicked and the adapter position of its row.
 */
public interface ViewPositionClickListener {
    void onViewClick(View view, int position);
}
