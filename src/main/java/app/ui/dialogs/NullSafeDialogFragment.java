/*
 * Base dialog fragment whose show quietly returns on a null FragmentManager; showDialog shows it
 * without a tag.
 */
package app.ui.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class NullSafeDialogFragment extends DialogFragment {

    public void showDialog(FragmentManager manager) {
        show(manager,null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // основная задача - упешно завершить операцию, если manager == null
        if (manager == null){
            return;
        }

        super.show(manager, tag);
    }
}
