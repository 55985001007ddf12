package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListFragment;

/**
 * базовый списочный фрагмент, сохраняющий выбранную позицию
 */
public abstract class BasePositionFragment extends ListFragment {

    /**
     * -1 means nothing selected. It is also the fallback when restoring.
     */
    protected int selectedPosition = -1;

    protected View contentView;

    /**
     * восстанавливает выбранную позицию
     * @param savedInstanceState сохранённое состояние
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            this.selectedPosition = savedInstanceState.getInt("base.selected_position", -1);
        }
    }

    /**
     * сохраняет выбранную позицию
     * @param b состояние
     */
    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        b.putInt("base.selected_position", this.selectedPosition);
    }
}
