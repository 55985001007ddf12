/*
 * Loads the FAQ list for one FaqType and lets its questions be expanded. The first view attach and
 * reloadFaq both show a loader and ask MedApiClient for the FAQ. The answer arrives later as a
 * FaqEvent on the EventBus, and onEvent rebuilds faqItems as a logo row followed by the mapped
 * questions. onItemClick then toggles rows of that same list by position.
 */
package app.screens;

import items.FaqItem;
import items.ListItem;
import items.LogoItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.ui.base.ErrorHandlingPresenter;
import app.insurance.view.FaqView;

import mappers.FaqMapper;

import ru.torlenia.models.FaqType;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.FaqEvent;
import ru.torlenia.network.response.FaqResponse;

public class FaqPresenter extends ErrorHandlingPresenter<FaqView> {

    private final MedApiClient apiClient;
    private final FaqMapper faqMapper;
    private final FaqType faqType;

    /**
     * The view receives this list through showFaq. After a load, index 0 is always the logo, so
     * question positions start at 1.
     */
    private List<ListItem> faqItems;

    public FaqPresenter(FaqType faqType, MedApiClient apiClient, FaqMapper faqMapper) {
        this.apiClient = apiClient;
        this.faqMapper = faqMapper;
        this.faqType = faqType;
        this.faqItems = new ArrayList<>();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showLoader();
        apiClient.getFaq(faqType);
    }

    @Subscribe
    public void onEvent(FaqEvent event) {
        getViewState().handleRetry();

        // The list is cleared first so that a reload replaces the old rows instead of adding to
        // them.
        faqItems.clear();
        faqItems.add(new LogoItem(faqType.getLogoId()));
        FaqResponse response = event.getResponse().getData();
        faqItems.addAll(faqMapper.convertAll(response.getFaqs()));
        getViewState().showFaq(faqItems);
        getViewState().hideLoader();
    }

    public void onItemClick(FaqItem item, int position) {
        FaqItem clickedItem = (FaqItem) faqItems.get(position);
        clickedItem.toggle();
        getViewState().changeQuestionExpandState(position);
    }

    public void reloadFaq() {
        getViewState().showLoader();
        apiClient.getFaq(faqType);
    }
}
