/*
 * Defines the commands a paged screen view accepts: page, button visibility, navigation and
 * closing.
 */
package partnership;

import moxy.MvpView;

public interface PartnershipView extends MvpView {
    void showTelvaTixScreen();

    void setPreviousButtonVisible(boolean visible);

    void closeScreen();

    void setCurrentPage(int page);

    void setNextButtonVisible(boolean visible);
}
