package ui.profile;

import moxy.MvpView;

/**
 * View of a presenter that loads its sections once and reloads nothing on reattach; its calls
 * are declared by the views that extend it.
 */
public interface BaseSectionsView extends MvpView {
}
