/*
 * Fetches a single thesaurus article by id when the view first attaches, logging the open with the
 * article id, and shows the article when the tagged response event arrives. The loader is shown on
 * each request and hidden on the response; reloadArticle repeats the same request with the same
 * tag.
 */
package presenters;

import app.ui.base.ErrorHandlingPresenter;
import app.core.AnalyticsHelper;
import org.greenrobot.eventbus.Subscribe;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.network.events.ElsThesaurusArticleEvent;
import app.views.ThesaurusView;

public class ElsThesaurusPresenter extends ErrorHandlingPresenter<ThesaurusView> {
    /**
     * Only responses carrying this tag are accepted, through shouldHandleTag.
     */
    private final String requestKey = createRequestTag("REQUEST_ELS_THESAURUS_ARTICLE");
    private final InsuranceApiClient apiClient;
    private final int articleId;

    public ElsThesaurusPresenter(int articleId, InsuranceApiClient apiClient) {
        this.articleId = articleId;
        this.apiClient = apiClient;
    }

    private void requestArticle() {
        getViewState().showLoader();
        apiClient.getElsThesaurusArticle(requestKey, articleId);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestArticle();
        AnalyticsHelper.getInstance().logEventId("els_thesaurus_item_open", articleId);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestKey);
    }

    @Subscribe
    public void onEvent(ElsThesaurusArticleEvent event) {
        getViewState().hideLoader();
        getViewState().handleRetry();
        getViewState().showThesaurusArticle(event.getResponse().getData().getThesaurusArticle());
    }

    public void reloadArticle() {
        requestArticle();
    }
}
