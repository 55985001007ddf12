package partnership;

import mvp.BaseView;

/**
 * Operations dispatched through PartnershipViewDispatcher, which wraps each call in a command.
 */
public interface PartnershipView extends BaseView {
    void showTelvaTixScreen();

    void setPreviousButtonVisible(boolean visible);

    void closeScreen();

    void setCurrentPage(int page);

    void setNextButtonVisible(boolean visible);
}
