/*
 * Runs the screen where the user picks an ELS tariff, sees its services and total price, and
 * applies or cancels a promo code. Each click listener forwards to the presenter, and the
 * presenter drives the UI back through the ElsInsuranceView methods. Those methods switch
 * visibility between the content and statusView, and move the promo field between its default,
 * typed, applied, error and cancelled states. The same promoButton is re-pointed between the apply
 * and cancel listeners as the state changes. Both adapters are created on their first show call
 * and reused after that.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.DeviceHelper;
import app.common.SnackbarUtils;
import app.base.PresenterFragment;

import app.downloads.DownloadController;

import listeners.ItemClickListener;


import java.util.List;

import org.jetbrains.annotations.NotNull;

import mappers.ElsTariffMapper;

import ru.torlenia.EditTextWatcher;
import ru.torlenia.R;
import ru.torlenia.insurance.activities.IngosstrakhFaqActivity;
import ru.torlenia.models.ElsService;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.FaqType;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.network.apiclient.InsuranceApiClient;

import presenters.ElsPresenter;

import app.views.ElsInsuranceView;

import adapters.ElsItemsAdapter;
import adapters.ElsServicesAdapter;

import recycler.RecyclerSetup;

import items.ElsTariffItem;

public class ElsMainFragment extends PresenterFragment implements ElsInsuranceView {

    /**
     * Built around this fragment; forwardPromoTextChanged at the bottom of the class is the static
     * route into handlePromoTextChanged.
     */
    private EditTextWatcher promoTextWatcher = new ForwardingTextWatcher(this);

    /**
     * Empty text disables the button and removes the clear icon and its touch handling. Non-empty
     * text acts only when the edit replaced no characters. For example, typing "A" into an empty
     * field gives length 1 with before 0, so the button is enabled and the cross appears. Deleting
     * "B" from "AB" gives before 1, so nothing changes and the earlier enabled state stays.
     */
    private void handlePromoTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            binding.promoButton.setEnabled(false);
            binding.promoInput.clearCompoundDrawables();
            binding.promoInput.removeTouchListener();
        } else if (s.length() >= 1 && before == 0) {
            binding.promoButton.setEnabled(true);
            binding.promoInput.setEndDrawableRes(R.drawable.ic_cross_clear);
            // A new PromoClearListener is attached on every qualifying edit; tapping the cross
            // calls presenter.onPromoCleared rather than clearing the text here.
            binding.promoInput.setDrawableTouchListener(new PromoClearListener(this, binding.promoInput.getEditText()));
        }
    }

    /**
     * Put on promoButton only by setStatePromoCodeApplied; every other state uses
     * applyPromoClickListener.
     */
    private View.OnClickListener cancelPromoClickListener = view -> onCancelPromoClick();

    private View.OnClickListener applyPromoClickListener = view -> onApplyPromoClick();

    /**
     * Called from onViewCreated, so binding already exists. promoButton starts with the apply
     * listener, and the options menu is enabled here so that onCreateOptionsMenu is invoked.
     */
    private void bindListeners() {
        setHasOptionsMenu(true);
        binding.primaryButton.setOnClickListener(primaryClickListener);
        binding.secondaryButton.setOnClickListener(secondaryClickListener);
        binding.agreementButton.setOnClickListener(agreementClickListener);
        binding.detailsButton.setOnClickListener(detailsClickListener);
        binding.promoButton.setOnClickListener(applyPromoClickListener);
        binding.promoInput.addTextWatcher(promoTextWatcher);
        binding.statusView.setRetryListener(retryClickListener);
        binding.statusView.setContainer(binding.contentLayout);
    }

    private View.OnClickListener primaryClickListener = v -> onPrimaryClick();

    private void onPrimaryClick() {
        presenter.onBuyClicked();
    }

    private View.OnClickListener secondaryClickListener = v -> onSecondaryClick();

    private void onSecondaryClick() {
        presenter.onRetryClicked();
    }

    /**
     * Passed to ElsItemsAdapter in showTariffs; the adapter position is handed to the presenter as
     * the tariff index.
     */
    private ItemClickListener<View> itemClickListener = (view, position) -> onItemClick(position);

    private void onItemClick(int position) {
        presenter.selectTariff(position);
    }

    private View.OnClickListener agreementClickListener = v -> onAgreementClick();

    private void onAgreementClick() {
        // The presenter receives the localized agreement title along with the request.
        presenter.openAgreement(getString(R.string.els_main_screen_title_agreement));
    }

    private View.OnClickListener retryClickListener = v -> onRetryClick();

    private void onRetryClick() {
        presenter.retryRequest();
    }

    private View.OnClickListener detailsClickListener = v -> onDetailsClick();

    private void onDetailsClick() {
        // The details button is wired to presenter.onBackClicked; the presenter decides what that
        // does.
        presenter.onBackClicked();
    }

    private void onCancelPromoClick() {
        presenter.removePromoCode();
    }

    private void onApplyPromoClick() {
        // The keyboard is hidden first, then the text currently in the field, whatever it is, goes
        // to the presenter.
        DeviceHelper.hideKeyboard(getActivity());
        presenter.applyPromoCode(binding.promoInput.getInputText());
    }

    /**
     * Package-private because PromoClearListener reads it directly from the same package.
     */
    ElsPresenter presenter;

    ElsPresenter createPresenter() {
        // The promo code from the arguments seeds the presenter, together with a download
        // controller for this context, the shared API client and a new tariff mapper.
        return new ElsPresenter(getPromoArgument(), DownloadController.create(getContext()), InsuranceApiClient.getInstance(), new ElsTariffMapper());
    }

    private String getPromoArgument() {
        // Requires arguments set through newInstance; without them getArguments returns null and
        // this call throws.
        return getArguments().getString(KEY_PROMO);
    }

    private static final String KEY_PROMO = "KEY_PROMO";

    /**
     * A null promoCode is stored as is and comes back as null from getPromoArgument.
     */
    public static ElsMainFragment newInstance(String promoCode) {
        Bundle args = new Bundle();
        args.putString(KEY_PROMO, promoCode);
        ElsMainFragment fragment = new ElsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * One-shot listener: it notifies the presenter on the first layout pass, then removes itself
     * so later passes do not call updateView again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            presenter.updateView();
            binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Both adapters stay null until the first showTariffs or showServices call.
     */
    private ElsItemsAdapter itemsAdapter;
    private ElsServicesAdapter servicesAdapter;
    /**
     * Assigned in onCreateView; every view method below reads it.
     */
    private ElsMainViews binding;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ElsMainViews.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    @Override
    public void updateTariffsStates(int availableYearsItemResId, int notAvailableYearsItemResId) {
        // The not-available item is refreshed before the available one; both arguments are
        // resource IDs passed straight to the adapter.
        itemsAdapter.updateItem(notAvailableYearsItemResId);
        itemsAdapter.updateItem(availableYearsItemResId);
    }

    @Override
    public void setLayoutReadyListener() {
        // contentLayout reports width 0 until it has been laid out, and showTariffs reads that width
        // for the items, so the presenter waits for this layout pass.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void openScreenElsInfo() {
        startActivity(new Intent(getContext(), ElsInfoActivity.class));
    }

    @Override
    public void showServices(List<ElsService> services) {
        // The first call creates the adapter with a vertical list; later calls only replace the
        // items.
        if (servicesAdapter == null) {
            servicesAdapter = new ElsServicesAdapter(getContext());
            RecyclerSetup.setup(binding.servicesList, servicesAdapter, new LinearLayoutManager(getContext()));
        }

        servicesAdapter.setItems(services);
    }

    @Override
    public void showTariffs(List<ElsTariffItem> item) {
        if (itemsAdapter == null) {
            // The width is read once, when the adapter is created, so later size changes of
            // contentLayout do not reach the items.
            int itemsMaxWidth = binding.contentLayout.getWidth();
            itemsAdapter = new ElsItemsAdapter(getContext(), itemClickListener, itemsMaxWidth);
            RecyclerSetup.setup(binding.itemsList, itemsAdapter, new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        itemsAdapter.setItems(item);
    }

    @Override
    public void showMessageDownloadCompleted() {
        showSnackbarWithAction(R.string.file_downloading_complete, R.string.common_ok);
    }

    @Override
    public void handleRequestError(String message) {
        // The content is hidden and statusView shows the generic error with a retry action that
        // goes to presenter.retryRequest.
        hideStatusViews();
        binding.statusView.setContent(
            R.drawable.ic_retry,
            R.string.request_error_view_default_title,
            R.string.request_error_view_default_subtitle,
            retryClickListener
        ).show();
    }

    @Override
    public void showViewsAfterRetry() {
        // Reverses hideStatusViews except for the promo button and promo info, which are shown
        // again by showPromoButton, handleErrorStateVisibility or setStatePromoCodeApplied.
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.secondaryButton.setVisibility(View.VISIBLE);
        binding.statusView.hide();
    }

    @Override
    public void openScreenFaq() {
        Intent intent = new Intent(getContext(), IngosstrakhFaqActivity.class);
        intent.putExtra("KEY_FAQ_TYPE", FaqType.ELS);
        startActivity(intent);
    }

    @Override
    public void handleNoConnection(String message) {
        // Same flow as handleRequestError, with the no-connection icon and texts.
        hideStatusViews();
        binding.statusView.setContent(
            R.drawable.ic_no_connection,
            R.string.request_error_view_no_connection_title,
            R.string.request_error_view_no_connection_subtitle,
            retryClickListener
        ).show();
    }

    @Override
    public void showSelectedDealInfo(boolean showPromoInfo, float discount, float totalPrice) {
        // The discount row appears only when showPromoInfo is true, while the total price is set
        // in both cases.
        if (showPromoInfo) {
            binding.promoInfoLayout.setVisibility(View.VISIBLE);
            binding.promoInfoView.setPrice(discount);
        } else {
            binding.promoInfoLayout.setVisibility(View.GONE);
        }

        binding.totalPriceView.setPrice(totalPrice);
    }

    @Override
    public void setStatePromoCodeError(InsurancePremium premium) {
        // The rejected code stays in the field and stays editable. The old error is cleared before
        // the new message is set, and the button returns to apply so the user can retry.
        binding.promoInput.setInputText(premium.getPromoCode());
        binding.promoInput.clearError();
        binding.promoInput.setError(premium.getMessage());
        binding.promoInput.setEndDrawableRes(R.drawable.ic_cross_clear);
        binding.promoButton.setText(R.string.common_apply);
        binding.promoButton.setEnabled(true);
        binding.promoButton.setOnClickListener(applyPromoClickListener);
        binding.promoInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void setStatePromoCodeCancelled() {
        // Unlike setStatePromoCodeDefault, the field is emptied but keeps the cross icon and
        // leaves the apply button enabled.
        binding.promoInput.clearText();
        binding.promoInput.setEnabled(true);
        binding.promoInput.setEndDrawableRes(R.drawable.ic_cross_clear);
        binding.promoButton.setText(R.string.common_apply);
        binding.promoButton.setEnabled(true);
        binding.promoButton.setOnClickListener(applyPromoClickListener);
        binding.promoInfoLayout.setVisibility(View.GONE);
        binding.promoInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void handleErrorStateVisibility(boolean error) {
        // On error the promo button and the promo info are both hidden; without an error only the
        // button is shown again, and promoInfoLayout keeps its current visibility.
        if (error) {
            binding.promoButton.setVisibility(View.GONE);
            binding.promoInfoLayout.setVisibility(View.GONE);
        } else {
            binding.promoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setStatePromoCodeApplied(InsurancePremium premium) {
        binding.promoInput.setInputText(premium.getPromoCode());
        binding.promoInput.setHelperText(premium.getMessage());
        binding.promoInput.setEnabled(false);
        binding.promoInput.setEndDrawableRes(R.drawable.ic_check_mark);
        binding.promoButton.setText(R.string.common_to_cancel);
        binding.promoButton.setEnabled(true);
        binding.promoButton.setOnClickListener(cancelPromoClickListener);
        binding.promoInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStatePromoCodeDefault() {
        binding.promoInput.clearText();
        binding.promoInput.clearHelperText();
        binding.promoInput.setEnabled(true);
        binding.promoInput.clearCompoundDrawables();
        binding.promoInput.removeTouchListener();
        binding.promoButton.setText(R.string.common_apply);
        binding.promoButton.setEnabled(false);
        binding.promoButton.setOnClickListener(applyPromoClickListener);
        binding.promoInfoLayout.setVisibility(View.GONE);
        binding.promoInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void scrollToCalculator() {
        SnackbarUtils.show(binding.scrollView, binding.anchorView);
    }

    @Override
    public void setPromoCodeText(String promoCode) {
        binding.promoInput.setInputText(promoCode);
    }

    @Override
    public void openScreenElsPolicyBlank(ElsTariff elsTariff, InsurancePremium insurancePremium) {
        // The tariff and premium travel to ElsBlankActivity as extras under KEY_TARIFF and
        // KEY_PREMIUM.
        Intent intent = new Intent(getContext(), ElsBlankActivity.class);
        intent.putExtra("KEY_TARIFF", elsTariff);
        intent.putExtra("KEY_PREMIUM", insurancePremium);
        startActivity(intent);
    }

    /**
     * Undoes the promoButton part of hideStatusViews.
     */
    public void showPromoButton() {
        binding.promoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_els_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info action is consumed here; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_info) {
            presenter.onHelpClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Everything except statusView is hidden; showViewsAfterRetry restores only part of this.
     */
    private void hideStatusViews() {
        binding.mainLayout.setVisibility(View.GONE);
        binding.secondaryButton.setVisibility(View.GONE);
        binding.promoInfoLayout.setVisibility(View.GONE);
        binding.promoButton.setVisibility(View.GONE);
    }

    /**
     * Static bridge that lets code outside this class reach the private handler.
     */
    static public void forwardPromoTextChanged(ElsMainFragment fragment, CharSequence s, int start, int before, int count) {
        fragment.handlePromoTextChanged(s, start, before, count);
    }
}
