/*
 * Fetches the thesaurus section list from the insurance API and shows it below a logo item;
 * clicking a section asks the view to open it. The request starts on first attach and again
 * through reloadSections, and the loader is shown each time. The response arrives as an event-bus
 * event, and the base class handles errors for this presenter's tag.
 */
package presenters;

import app.core.AnalyticsHelper;
import app.ui.base.ErrorHandlingPresenter;
import app.views.ThesaurusSectionsView;
import items.LogoItem;
import items.ListItem;
import items.ThesaurusSectionItem;
import mappers.ThesaurusSectionMapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.FaqType;
import ru.torlenia.models.ThesaurusSection;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.network.events.ElsThesaurusSectionsEvent;
import ru.torlenia.network.response.ElsThesaurusSectionsResponse;

public class ThesaurusSectionsPresenter extends ErrorHandlingPresenter<ThesaurusSectionsView> {

    private final String sectionsRequestTag = createRequestTag("REQUEST_ELS_THESAURUS_SECTIONS");

    private final InsuranceApiClient apiClient;
    private final ThesaurusSectionMapper mapper;

    /**
     * Empty until the first response, so a list built before then holds only the logo.
     */
    private List<ThesaurusSection> sections;

    public ThesaurusSectionsPresenter(InsuranceApiClient apiClient, ThesaurusSectionMapper mapper) {
        this.apiClient = apiClient;
        this.mapper = mapper;
        this.sections = new ArrayList<>();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        AnalyticsHelper.getInstance().logEvent("els_thesaurus_open");
        requestSections();
    }

    private void requestSections() {
        getViewState().showLoader();
        apiClient.getElsThesaurusSections(sectionsRequestTag);
    }

    @Subscribe
    public void onEvent(ElsThesaurusSectionsEvent event) {
        // Acts on any ElsThesaurusSectionsEvent without comparing its tag. It hides the loader,
        // calls handleRetry, replaces sections and then rebuilds the whole list.
        getViewState().hideLoader();
        getViewState().handleRetry();
        ElsThesaurusSectionsResponse data = event.getResponse().getData();
        sections = data.getThesaurusSections();
        getViewState().showSections(buildItems());
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(sectionsRequestTag);
    }

    /**
     * Only opens the Els info screen. A new request goes through reloadSections.
     */
    public void onRetryClick() {
        getViewState().openScreenElsInfo();
    }

    private List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();
        items.add(new LogoItem(FaqType.ELS.getLogoId()));
        // Sections are mapped again on every build, so the shown list always reflects the latest
        // response.
        items.addAll(mapper.mapList(sections));
        return items;
    }

    public void reloadSections() {
        requestSections();
    }

    public void onItemClick(ListItem item) {
        // Only section items open anything; the logo row is ignored.
        if (item instanceof ThesaurusSectionItem) {
            getViewState().openSection(((ThesaurusSectionItem) item).getSection());
        }
    }
}
