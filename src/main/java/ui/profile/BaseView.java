package ui.profile;

import moxy.MvpView;

/**
 * Calls every presenter-driven screen answers: progress and the two kinds of request errors.
 */
public interface BaseView extends MvpView {

    void showPreloader();

    void hidePreloader();

    void showNetworkError(String error);

    void showServerError(String error);
}
