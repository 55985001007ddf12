/*
 * Runs the tariff and option calculator. On first attach it fetches the tariffs, builds one
 * selectable row per tariff and a list of option view models per tariff id, then asks the server
 * for a premium for the selected tariff, its checked options and the current promo code. Every
 * change of tariff, option or promo sends a new premium request. The answer is stored in premium,
 * where restoreView and openCreateScreen read it. Both requests carry their own tag, and
 * shouldHandleTag lets only their errors through.
 */
package app.screens;

import app.ui.base.ErrorHandlingPresenter;
import app.downloads.DownloadController;
import app.core.CollectionUtils;
import app.insurance.view.InsuranceOptionsView;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import items.InsuranceTariffItem;

import mappers.InsuranceOptionMapper;
import mappers.InsuranceTariffMapper;

import org.greenrobot.eventbus.Subscribe;

import app.repository.SearchPeriodSource;

import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.InsuranceTariff;
import ru.torlenia.models.insurance.Insurer;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.InsuranceTariffsEvent;
import ru.torlenia.network.events.InsurerPremiumCalculatedEvent;
import ru.torlenia.network.response.InsuranceTariffsResponse;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;

public class InsuranceTariffsPresenter extends ErrorHandlingPresenter<InsuranceOptionsView> {

    private final DownloadController documentOpener;
    private final InsuranceApiClient insuranceApiClient;
    private final SearchPeriodSource userInfo;
    private final String tariffsRequestTag = createRequestTag("REQUEST_INSURANCE_TARIFFS");
    private final String premiumRequestTag = createRequestTag("REQUEST_INSURANCE_PREMIUM");
    private final InsuranceTariffMapper tariffMapper = new InsuranceTariffMapper();
    private final InsuranceOptionMapper optionMapper = new InsuranceOptionMapper();
    /**
     * Rebuilt by fillOptionsByTariff on each tariffs response. The selection flags live on these
     * models, so they stay in the map across tariff switches.
     */
    private SparseArray<List<InsuranceOptionViewModel>> optionsByTariffId = new SparseArray<>();
    /**
     * Ids of the options the user has checked. The set is kept across tariff switches, so options
     * with the same id are checked again on the newly chosen tariff.
     */
    private Set<Integer> selectedOptionIds = new HashSet<>();

    private List<InsuranceTariffItem> optionGroups;
    private List<InsuranceTariff> tariffs;
    /**
     * Index used on both tariffs and optionGroups. It starts at 0, matching the row marked
     * selected when the tariffs arrive.
     */
    private int selectedIndex;
    private InsurancePremium premium;
    private String promoCode;
    /**
     * Set by an error response and cleared by either success event. restoreView passes it to the
     * view to show or hide the error state.
     */
    private boolean hasError;

    public InsuranceTariffsPresenter(
            DownloadController documentOpener, InsuranceApiClient insuranceApiClient,
            SearchPeriodSource userInfo, String promoCode
    ) {

        this.documentOpener = documentOpener;
        this.insuranceApiClient = insuranceApiClient;
        this.userInfo = userInfo;
        this.promoCode = promoCode;
    }

    private InsuranceTariff getSelectedTariff() {
        return tariffs.get(selectedIndex);
    }

    private List<InsuranceOptionViewModel> getSelectedOptions() {
        return optionsByTariffId.get(getSelectedTariff().getId());
    }

    private List<Integer> getSelectedOptionIds() {
        List<InsuranceOptionViewModel> checkedOptions = getCheckedOptions();
        return CollectionUtils.getIds(checkedOptions);
    }

    /**
     * Reads each option's own isSelected flag rather than selectedOptionIds, so the result follows
     * the models of the current tariff.
     */
    private List<InsuranceOptionViewModel> getCheckedOptions() {
        List<InsuranceOptionViewModel> options = getSelectedOptions();
        List<InsuranceOptionViewModel> checkedOptions = new ArrayList<>();
        for (InsuranceOptionViewModel option : options) {
            if (option.isSelected()) {
                checkedOptions.add(option);
            }
        }
        return checkedOptions;
    }

    private boolean hasPromoCode() {
        return promoCode != null;
    }

    private void onPrilogDownloaded(long id) {
        getViewState().showMessageDownloadCompleted();
    }

    private void onPravilaDownloaded(long id) {
        getViewState().showMessageDownloadCompleted();
    }

    private void onSsDownloaded(long id) {
        getViewState().showMessageDownloadCompleted();
    }

    /**
     * Maps each tariff's options into view models keyed by tariff id. A later response overwrites
     * the earlier list for the same id.
     */
    private void fillOptionsByTariff() {
        for (InsuranceTariff tariff : tariffs) {
            List<InsuranceOptionViewModel> options = optionMapper.convertAll(tariff.getInsuranceOptions());
            optionsByTariffId.put(tariff.getId(), options);
        }
    }

    private void requestTariffs() {
        getViewState().showLoader();
        insuranceApiClient.getInsuranceTariffs(tariffsRequestTag);
    }

    /**
     * Sends the period from SearchPeriodSource, the selected tariff id and the ids of the checked
     * options. The reply is the premium event, matched by premiumRequestTag.
     */
    private void requestPremium(String promoCode) {
        getViewState().showLoader();
        insuranceApiClient.calculateIngosstrakhPremium(
                premiumRequestTag,
                Insurer.INGOSSTRAKH,
                userInfo.getStartDate(),
                userInfo.getEndDate(),
                getSelectedTariff().getId(),
                promoCode,
                getSelectedOptionIds()
        );
    }

    /**
     * Only sets flags to true. Callers clear the list first so that old checks do not remain.
     */
    private void markSelectedOptions(List<InsuranceOptionViewModel> options) {
        for (InsuranceOptionViewModel model : options) {
            if (selectedOptionIds.contains(model.getId())) {
                model.setSelected(true);
            }
        }
    }

    /**
     * With no premium yet, the tariff's own price is shown with no discount and an invalid promo:
     * a tariff priced 1500 shows (false, 0, 1500).
     */
    private void showPremium(InsurancePremium premium) {
        if (premium != null) {
            boolean isPromoValid = premium.isPromoValid();
            float discount = premium.getDiscount();
            float totalPrice = premium.getTotalPrice();
            getViewState().showSelectedDealInfo(isPromoValid, discount, totalPrice);
        } else {
            InsuranceTariff selectedTariff = getSelectedTariff();
            getViewState().showSelectedDealInfo(false, 0, selectedTariff.getPrice());
        }
    }

    private void clearOptionSelection(List<InsuranceOptionViewModel> selectedInsuranceOptions) {
        for (InsuranceOptionViewModel model : selectedInsuranceOptions) {
            model.setSelected(false);
        }
    }

    public void applyPromo(String promo) {
        this.promoCode = promo;
        getViewState().showLoader();
        requestPremium(promo);
    }

    public void openPromoInfo() {
        getViewState().showCalculatorInfoDialog();
    }

    public void removePromo() {
        this.promoCode = null;
        getViewState().setStatePromoCodeCancelled();
        requestPremium(null);
    }

    /**
     * Each document URL joins the ru.torlenia.api.url system property (with a built-in default
     * when it is unset) to a fixed path. Completion comes back through the lambda.
     */
    public void openPrilog(String title) {
        documentOpener.enqueueWithTitle(
                System.getProperty("ru.torlenia.api.url", "https://storage.example") + "/static/docs/insurance_policies/partner/liability-doctor-prilog.pdf",
                title,
                id -> onPrilogDownloaded(id)
        );
    }

    public void openPravila(String title) {
        documentOpener.enqueueWithTitle(
                System.getProperty("ru.torlenia.api.url", "https://storage.example") + "/static/docs/insurance_policies/partner/liability-doctor-pravila.pdf",
                title,
                id -> onPravilaDownloaded(id)
        );
    }

    public void openSs(String title) {
        documentOpener.enqueueWithTitle(
                System.getProperty("ru.torlenia.api.url", "https://storage.example") + "/static/docs/insurance_policies/partner/liability-health-doctor-ss.doc",
                title,
                id -> onSsDownloaded(id)
        );
    }

    public void showLiabilityInfo() {
        getViewState().openFaq();
    }

    public void showTariffInfo() {
        getViewState().scrollToCalculator();
    }

    public void openCreateScreen() {
        getViewState().openPolicyBlank(getSelectedTariff(), premium, getCheckedOptions(), promoCode);
    }

    public void openInsuranceCase() {
        getViewState().openScreenInsuranceCase();
    }

    public void showOptionDetails(InsuranceOptionViewModel insuranceOptionModel) {
        getViewState().showInsuranceOptionInfo(
                insuranceOptionModel.getTitle(),
                insuranceOptionModel.getSubtitle()
        );
    }

    /**
     * Mirrors the model's current isSelected flag into selectedOptionIds, adding the id when the
     * option is checked and removing it otherwise, then repeats the premium request with the
     * current promo code.
     */
    public void toggleOption(InsuranceOptionViewModel model, int position) {
        if (model.isSelected()) {
            selectedOptionIds.add(model.getId());
        } else {
            selectedOptionIds.remove(model.getId());
        }

        getViewState().changeOptionPriceColor(position);
        requestPremium(promoCode);
    }

    /**
     * Replays the cached tariffs, options and premium into a recreated view without new requests.
     * The promo state is shown only while a code is held.
     */
    public void restoreView() {
        getViewState().showTariffs(optionGroups);
        getViewState().showOptionsInfo(optionsByTariffId.get(getSelectedTariff().getId()));
        showPremium(premium);

        if (hasPromoCode()) {
            if (premium.isPromoValid()) {
                getViewState().setStatePromoCodeApplied(premium);
            } else {
                getViewState().setStatePromoCodeError(premium);
            }
        }

        getViewState().handleErrorStateVisibility(hasError);
    }

    /**
     * Repeats whichever of the two requests requestTag names; any other tag does nothing.
     */
    public void retryRequest() {
        if (requestTag.equals(tariffsRequestTag)) {
            requestTariffs();
        } else if (requestTag.equals(premiumRequestTag)) {
            requestPremium(promoCode);
        }
    }

    public void showNoTariffs() {
        getViewState().showViewsAfterRetry();
    }

    /**
     * Does nothing when the same index is chosen. Otherwise it moves the selected flag between
     * rows, tells the view the old and new indexes before selectedIndex changes, clears and
     * re-marks the new tariff's options from selectedOptionIds, and requests a premium. Going from
     * 0 to 2 with id 7 checked checks id 7 again on tariff 2, if that tariff has it.
     */
    public void selectTariff(int index) {
        int oldSelectedIndex = selectedIndex;
        if (oldSelectedIndex != index) {
            optionGroups.get(oldSelectedIndex).setSelected(false);
            optionGroups.get(index).setSelected(true);

            getViewState().updatePricesStates(selectedIndex, index);
            selectedIndex = index;

            clearOptionSelection(getSelectedOptions());
            markSelectedOptions(getSelectedOptions());

            getViewState().showOptionsInfo(optionsByTariffId.get(getSelectedTariff().getId()));
            requestPremium(promoCode);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestTariffs();
    }

    /**
     * hasError is set before the base class handles the error, so restoreView can show the error
     * state later.
     */
    @Override
    public void onEvent(ErrorResponseEvent event) {
        hasError = true;
        super.onEvent(event);
    }

    @Override
    protected boolean shouldHandleTag(String requestTag) {
        return requestTag.equals(this.tariffsRequestTag) || requestTag.equals(this.premiumRequestTag);
    }

    /**
     * Unlike removePromo, this forgets the code and resets the promo UI without a new premium
     * request, so the shown premium stays as it was.
     */
    public void resetPromo() {
        promoCode = null;
        getViewState().setStatePromoCodeDefault();
    }

    /**
     * Marks the first row selected, rebuilds the per-tariff options and at once requests a
     * premium. The loader therefore stays up until the premium event hides it.
     */
    @Subscribe
    public void onEvent(InsuranceTariffsEvent event) {
        hasError = false;
        getViewState().handleRetry();

        InsuranceTariffsResponse tariffsResponse = event.getResponse().getData();
        this.tariffs = tariffsResponse.getInsuranceTariffs();
        this.optionGroups = tariffMapper.convertAll(tariffs);
        this.optionGroups.get(0).setSelected(true);

        fillOptionsByTariff();
        requestPremium(promoCode);
    }

    @Subscribe
    public void onEvent(InsurerPremiumCalculatedEvent event) {
        // Premium events with other tags are ignored. The loader is hidden only here, after the
        // premium is stored.
        if (event.getRequestTag().equals(premiumRequestTag)) {
            hasError = false;
            getViewState().handleRetry();

            premium = event.getResponse().getData().getInsurancePremium();
            getViewState().hideLoader();
            getViewState().setLayoutReadyListener();
        }
    }
}
