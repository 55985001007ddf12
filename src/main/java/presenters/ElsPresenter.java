/*
 * Drives an insurance purchase screen: it fetches tariffs, marks the first as selected, and asks
 * the server for the premium of the selected tariff with the current promo code. Responses arrive
 * as event-bus events tagged with one of two request keys. The presenter keeps tariffs, items,
 * selection, premium, promo code and an error flag as shared state, which updateView pushes to the
 * view in one pass. Selecting a tariff or changing the promo code triggers a fresh premium
 * request, and retryRequest replays whichever of the two requests matches the base class's
 * recorded tag.
 */
package presenters;

import app.ui.base.ErrorHandlingPresenter;
import app.downloads.DownloadController;
import items.ElsTariffItem;
import java.util.List;
import mappers.ElsTariffMapper;
import org.greenrobot.eventbus.Subscribe;
import ru.torlenia.models.ElsService;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.network.events.ElsTariffsEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.InsurerPremiumCalculatedEvent;
import ru.torlenia.network.response.ElsTariffsResponse;
import app.views.ElsInsuranceView;

public class ElsPresenter extends ErrorHandlingPresenter<ElsInsuranceView> {
    /**
     * Two distinct tags let shouldHandleTag accept both responses and let retryRequest tell which
     * request to repeat.
     */
    private final String tariffsRequestKey = createRequestTag("REQUEST_ElS_TARIFFS");
    private final String premiumRequestKey = createRequestTag("REQUEST_ELS_PREMIUM");
    private final DownloadController agreementDownloader;
    private final InsuranceApiClient apiClient;
    private final ElsTariffMapper itemMapper;
    private InsurancePremium premium;
    private List<ElsTariff> tariffs;
    private List<ElsTariffItem> tariffItems;
    /**
     * Index into both tariffs and tariffItems; it starts at 0, matching the item marked selected
     * when tariffs arrive.
     */
    private int selectedIndex;
    private boolean hasError;
    /**
     * Null means no code; any non-null string, even an empty one, counts as a code for
     * hasPromoCode.
     */
    private String promoCode;

    public ElsPresenter(String promoCode, DownloadController agreementDownloader, InsuranceApiClient apiClient,
                        ElsTariffMapper itemMapper) {
        this.promoCode = promoCode;
        this.agreementDownloader = agreementDownloader;
        this.apiClient = apiClient;
        this.itemMapper = itemMapper;
    }

    private void onDownloadFinished(long downloadId) {
        getViewState().showMessageDownloadCompleted();
    }

    private void requestPremium(String promoCode) {
        getViewState().showLoader();
        apiClient.calculateElsPremium(premiumRequestKey, selectedTariff().getId(), promoCode);
    }

    private void requestTariffs() {
        getViewState().showLoader();
        apiClient.getElsTariffs(tariffsRequestKey);
    }

    /**
     * With no premium yet, the view gets an invalid promo, zero discount and the selected tariff's
     * list price.
     */
    private void showPremium(InsurancePremium premium) {
        if (premium != null) {
            getViewState().showSelectedDealInfo(premium.isPromoValid(),
                premium.getDiscount(),
                premium.getTotalPrice());
        } else {
            getViewState().showSelectedDealInfo(false, 0, selectedTariff().getPrice());
        }
    }

    private ElsTariff selectedTariff() {
        return tariffs.get(selectedIndex);
    }

    private List<ElsService> selectedServices() {
        return selectedTariff().getElsServices();
    }

    private boolean hasPromoCode() {
        return promoCode != null;
    }

    public void applyPromoCode(String promoCode) {
        this.promoCode = promoCode;
        getViewState().showLoader();
        requestPremium(promoCode);
    }

    public void removePromoCode() {
        promoCode = null;
        getViewState().setStatePromoCodeCancelled();
        requestPremium(null);
    }

    public void openAgreement(String agreementTitle) {
        agreementDownloader.enqueueWithTitle(
            System.getProperty("ru.torlenia.api.url", "https://storage.example") + "/static/files/insurance_policies/els/service_agreement.pdf",
            agreementTitle,
            this::onDownloadFinished
        );
    }

    public void onHelpClicked() {
        getViewState().openScreenElsInfo();
    }

    public void onBackClicked() {
        getViewState().openScreenFaq();
    }

    public void onBuyClicked() {
        getViewState().openScreenElsPolicyBlank(selectedTariff(), premium);
    }

    public void onRetryClicked() {
        getViewState().scrollToCalculator();
    }

    /**
     * Re-applies all stored state to the view in one pass; the promo block is only touched when a
     * code is set, choosing the applied or the error state from the premium.
     */
    public void updateView() {
        getViewState().showTariffs(tariffItems);
        getViewState().showServices(selectedServices());
        showPremium(premium);
        if (hasPromoCode()) {
            getViewState().setPromoCodeText(premium.getPromoCode());
            if (premium.isPromoValid()) {
                getViewState().setStatePromoCodeApplied(premium);
            } else {
                getViewState().setStatePromoCodeError(premium);
            }
        }
        getViewState().handleErrorStateVisibility(hasError);
    }

    public void retryRequest() {
        // requestTag comes from the base class; a tag matching neither key leaves retry doing
        // nothing.
        if (requestTag.equals(tariffsRequestKey)) {
            requestTariffs();
        } else if (requestTag.equals(premiumRequestKey)) {
            requestPremium(promoCode);
        }
    }

    public void onCloseClicked() {
        getViewState().showViewsAfterRetry();
    }

    public void selectTariff(int position) {
        // The old selection is cleared and the view is told both indices before selectedIndex
        // moves, e.g. from 0 to 2: item 0 off, item 2 on, updateTariffsStates(0, 2), then the
        // premium is recalculated for tariff 2.
        if (selectedIndex != position) {
            tariffItems.get(selectedIndex).setSelected(false);
            tariffItems.get(position).setSelected(true);

            getViewState().updateTariffsStates(selectedIndex, position);
            selectedIndex = position;
            getViewState().showServices(selectedServices());
            requestPremium(promoCode);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestTariffs();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(tariffsRequestKey) || tag.equals(premiumRequestKey);
    }

    public void onPromoCleared() {
        promoCode = null;
        getViewState().setStatePromoCodeDefault();
    }

    @Subscribe
    public void onEvent(ElsTariffsEvent event) {
        hasError = false;
        getViewState().handleRetry();
        // Replaces the whole tariff list; the first item is then marked selected and its premium
        // requested with the current promo code.
        tariffs = ((ElsTariffsResponse) event.getResponse().getData()).getElsTariffs();
        tariffItems = itemMapper.convertAll(tariffs);
        tariffItems.get(0).setSelected(true);
        requestPremium(promoCode);
    }

    @Override
    public void onEvent(ErrorResponseEvent event) {
        // The flag is set before the base handling so that a later updateView shows the error
        // state.
        hasError = true;
        super.onEvent(event);
    }

    @Subscribe
    public void onEvent(InsurerPremiumCalculatedEvent event) {
        hasError = false;
        getViewState().handleRetry();
        // The stored premium is what updateView and onBuyClicked read; the loader shown by
        // requestPremium is hidden here.
        premium = event.getResponse().getData().getInsurancePremium();
        getViewState().hideLoader();
        getViewState().setLayoutReadyListener();
    }
}
