package base;

import moxy.MvpAppCompatDialogFragment;

/**
 * Base of dialogs that have a Moxy presenter.
 */
public abstract class BaseDialogFragment extends MvpAppCompatDialogFragment {
}
