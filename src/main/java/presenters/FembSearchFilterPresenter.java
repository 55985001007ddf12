package presenters;

import app.core.AnalyticsHelper;
import app.views.FembSearchView;
import moxy.MvpPresenter;
import ru.torlenia.models.femb.FembDocType;
import ru.torlenia.models.femb.FembSearchBy;

/**
 * E-library search settings: offers every document type and search field with the current ones
 * checked, and hands the chosen pair back to the view.
 */
public class FembSearchFilterPresenter extends MvpPresenter<FembSearchView> {

    private final FembDocType docType;
    private final FembSearchBy searchBy;
    private final AnalyticsHelper analytics;

    public FembSearchFilterPresenter(FembDocType docType, FembSearchBy searchBy, AnalyticsHelper analytics) {
        this.docType = docType;
        this.searchBy = searchBy;
        this.analytics = analytics;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setDocTypes(FembDocType.values(), docType);
        getViewState().setSearchByOptions(FembSearchBy.values(), searchBy);
    }

    public void applyFilter(FembDocType docType, FembSearchBy searchBy) {
        getViewState().applySearch(docType, searchBy, true);
    }
}
