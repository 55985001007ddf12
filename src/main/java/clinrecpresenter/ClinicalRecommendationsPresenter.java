package clinrecpresenter;

import app.core.AnalyticsHelper;
import clinrecview.RalteRoView;
import moxy.MvpPresenter;
import ru.torlenia.models.RalteRoItem;

/**
 * Opens the clinical recommendations container: the main list, and on top of it the item whose
 * id was passed in (-1 for none).
 */
public class ClinicalRecommendationsPresenter extends MvpPresenter<RalteRoView> {

    private final int itemId;
    private final AnalyticsHelper analytics;
    private final AnalyticsHelper.FromType source;

    public ClinicalRecommendationsPresenter(int itemId, AnalyticsHelper analytics, AnalyticsHelper.FromType source) {
        this.itemId = itemId;
        this.analytics = analytics;
        this.source = source;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        analytics.logOpenFrom("clinical_guidelines_open", source);
        getViewState().openMainList();
        if (itemId != -1) {
            RalteRoItem item = new RalteRoItem();
            item.setId(itemId);
            getViewState().openRecommendation(item);
        }
    }
}
