package listeners;

import android.view.View;

/**
 * Click listener whose subclasses handle the clicked view in onViewClick.
 */
public abstract class SimpleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
