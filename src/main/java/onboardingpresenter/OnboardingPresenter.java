package onboardingpresenter;

import moxy.MvpPresenter;

import partnership.PartnershipView;

/**
 * Walks the three partnership programs onboarding slides. Previous shows from the second slide on,
 * Next until the last one; the last slide's button opens the programs list.
 */
public class OnboardingPresenter extends MvpPresenter<PartnershipView> {

    private static final int PAGE_COUNT = 3;

    private int currentPage;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        currentPage = position;
        getViewState().setPreviousButtonVisible(position > 0);
        getViewState().setNextButtonVisible(position < PAGE_COUNT - 1);
    }

    public void onNextClick() {
        if (currentPage < PAGE_COUNT - 1) {
            getViewState().setCurrentPage(currentPage + 1);
        }
    }

    public void onPreviousClick() {
        if (currentPage > 0) {
            getViewState().setCurrentPage(currentPage - 1);
        }
    }

    public void onSkipClick() {
        getViewState().closeScreen();
    }

    public void onSlideClick() {
        getViewState().showTelvaTixScreen();
        getViewState().closeScreen();
    }
}
