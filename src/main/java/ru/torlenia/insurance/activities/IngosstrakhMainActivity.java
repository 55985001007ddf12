/*
 * Insurance tariff calculator screen, driven by an InsuranceTariffsPresenter. It shows tariffs as
 * horizontally scrolled price cards, a list of extra options, the total and promo discount, and a
 * promo code field. Click handlers forward to the presenter, which calls back through the
 * InsuranceOptionsView methods to redraw prices, options, promo states and errors, or to open the
 * FAQ, insurance-case and policy-blank screens. initViews in onCreate must bind every view before
 * any callback arrives. The price adapter is sized from calculatorInner's width, which is zero
 * before layout, so setLayoutReadyListener waits for a layout pass and then lets the presenter
 * restore the view.
 */
package ru.torlenia.insurance.activities;

import ui.adapters.InsuranceOptionAdapter;
import ui.adapters.PriceSelectAdapter;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.DeviceHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import insurance.screens.MainSearchTextWatcher;

import app.screens.InsuranceTariffsPresenter;

import listeners.ItemClickListener;

import base.BaseHolderAdapter;

import items.InsuranceTariffItem;

import dialogs.CalculatorInfoDialog;
import dialogs.InsuranceOptionInfoDialog;

import app.downloads.DownloadController;
import app.insurance.view.InsuranceOptionsView;
import data.SearchPeriodProvider;
import ru.torlenia.R;
import ru.torlenia.TextWatcherListener;
import ru.torlenia.models.FaqType;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.InsuranceTariff;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.ui.activity.PresenterActivity;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import ru.torlenia.views.PriceTextView;
import ru.torlenia.views.RequestErrorView;
import ru.torlenia.views.TextInputLayoutExtended;

public class IngosstrakhMainActivity extends PresenterActivity
        implements InsuranceOptionsView {

    private View.OnClickListener cardOnlineClickListener = this::onCardOnlineClick;
    private View.OnClickListener secondInsuranceClickListener = this::onSecondInsuranceClick;
    private View.OnClickListener calculatorInfoClickListener = this::onCalculatorInfoClick;
    private ItemClickListener<View> priceItemListener = this::onPriceItemClick;
    /**
     * Fires after the layout pass that follows setLayoutReadyListener, and removes itself so that
     * later layouts, such as list refreshes, do not call restoreView again. It fetches the
     * observer again instead of reusing the one from registration, because a ViewTreeObserver can
     * stop being alive between the two calls.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            presenter.restoreView();

            ViewTreeObserver observer = getCalculatorInner().getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(this);
        }
    };
    private View.OnClickListener retryClickListener = this::onRetryClick;
    private View.OnClickListener conditionClickListener = this::onConditionClick;
    private View.OnClickListener eventBlankClickListener = this::onEventBlankClick;
    private View.OnClickListener additionalConditionClickListener = this::onAdditionalConditionClick;
    private View.OnClickListener insuranceCaseClickListener = this::onInsuranceCaseClick;
    private ItemClickListener<InsuranceOptionViewModel> optionClickListener = this::onOptionClick;
    private ItemClickListener<InsuranceOptionViewModel> optionSelectListener = this::onOptionSelected;
    private View.OnClickListener faqClickListener = this::onFaqClick;
    private View.OnClickListener applyPromoClickListener = this::onApplyPromoClick;
    private View.OnClickListener cancelPromoClickListener = this::onCancelPromoClick;

    // Основная информация
    private ScrollView scrollView;
    private View calculatorContainer;
    private ViewGroup calculatorInner;
    private Button cardOnlineButton;
    private Button secondInsuranceButton;
    private View calculatorInfoButton;
    private PriceTextView totalPriceView;
    private RecyclerView pricesList;
    private PriceSelectAdapter pricesAdapter;
    // Список дополнительных опций
    private RecyclerView optionsList;
    private InsuranceOptionAdapter optionsAdapter;

    private RequestErrorView errorView;

    private Group hideContentGroup;

    private View conditionButton;
    private View eventBlankButton;
    private View additionalConditionButton;
    private View faqButton;
    private View insuranceCaseButton;
    private TextView calculateCostText;
    // Промо код
    private TextInputLayoutExtended promoCodeInput;
    private Button applyPromoButton;
    private Group promoDiscountGroup;
    private PriceTextView promoDiscountPrice;
    private View separatorView;

    /**
     * The watcher is built with this activity and attached to the promo field in initViews.
     */
    private TextWatcherListener promoTextWatcher = new MainSearchTextWatcher(this);

    /**
     * Package-private because PromoClearIconListener reaches into it to call resetPromo.
     */
    InsuranceTariffsPresenter presenter;

    /**
     * Returns null when the launching intent carries no promo code. The value goes unchanged into
     * the presenter constructor.
     */
    private String getPromoCodeFromIntent() {
        return getIntent().getStringExtra("KEY_PROMO_CODE");
    }

    /**
     * Used by both error handlers, so that only the error view is left in the calculator area.
     * handleRetry restores the content group and the second button. showViewsAfterRetry or
     * handleErrorStateVisibility(false) restores the separator and the apply button. The discount
     * row comes back only through showSelectedDealInfo or setStatePromoCodeApplied.
     */
    private void hideCalculatorContent() {
        hideContentGroup.setVisibility(View.GONE);
        secondInsuranceButton.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
        promoDiscountGroup.setVisibility(View.GONE);
        applyPromoButton.setVisibility(View.GONE);
    }

    private void initViews() {
        setContentView(R.layout.activity_ingosstrakh_main);
        ToolbarSettings.Builder builder = ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_dark)
                .setTitleColorId(R.color.on_surface_1)
                .setTitle(getString(R.string.title_insurance_of_responsibility));
        setupToolbar(builder.build());

        scrollView = findViewById(R.id.scroll_view);

        calculatorContainer = findViewById(R.id.container_calculator);
        calculatorInner = findViewById(R.id.container_calculator_inner);
        cardOnlineButton = findViewById(R.id.btn_get_card_online);
        secondInsuranceButton = findViewById(R.id.btn_get_insurance_second);
        calculatorInfoButton = findViewById(R.id.btn_calculator_info);
        totalPriceView = findViewById(R.id.tv_sum);
        pricesList = findViewById(R.id.rv_prices);
        optionsList = findViewById(R.id.rv_options);
        errorView = findViewById(R.id.layout_request_error);
        hideContentGroup = findViewById(R.id.group_container_calculator_inner_hide_content);
        conditionButton = findViewById(R.id.btn_insurance_condition);
        eventBlankButton = findViewById(R.id.btn_download_insurance_event_blank);
        additionalConditionButton = findViewById(R.id.btn_insurance_additional_condition);
        calculateCostText = findViewById(R.id.tv_calculate_cost);
        faqButton = findViewById(R.id.btn_faq);
        insuranceCaseButton = findViewById(R.id.btn_insurance_case);
        promoCodeInput = findViewById(R.id.til_promo_code);
        applyPromoButton = findViewById(R.id.btn_apply_promo_code);
        promoDiscountGroup = findViewById(R.id.group_promo_code_discount);
        promoDiscountPrice = findViewById(R.id.tv_promo_code_discount_price);
        separatorView = findViewById(R.id.separator_promo_bottom);

        applyPromoButton.setOnClickListener(applyPromoClickListener);
        cardOnlineButton.setOnClickListener(cardOnlineClickListener);
        secondInsuranceButton.setOnClickListener(secondInsuranceClickListener);
        calculatorInfoButton.setOnClickListener(calculatorInfoClickListener);
        conditionButton.setOnClickListener(conditionClickListener);
        eventBlankButton.setOnClickListener(eventBlankClickListener);
        additionalConditionButton.setOnClickListener(additionalConditionClickListener);
        faqButton.setOnClickListener(faqClickListener);
        insuranceCaseButton.setOnClickListener(insuranceCaseClickListener);
        // The error view gets calculatorInner as its container and the same retry listener that
        // the error handlers pass, which calls presenter.retryRequest.
        errorView.setRetryListener(retryClickListener);
        errorView.setContainer(calculatorInner);
        promoCodeInput.addTextWatcher(promoTextWatcher);

        // Two fixed character ranges of the title, 21 to 41 and 50 to 61 with the end excluded,
        // get the RobotoRegular14 appearance. The string resource must be at least 61 characters
        // long or setSpan throws IndexOutOfBoundsException, and any change to the text shifts
        // which words are styled.
        SpannableString title = new SpannableString(getString(R.string.title_calculate_cost));
        TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.RobotoRegular14);
        title.setSpan(span, 21, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A new span object is needed because calling setSpan again with the same object moves the
        // existing span instead of adding a second range.
        span = new TextAppearanceSpan(this, R.style.RobotoRegular14);
        title.setSpan(span, 50, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        calculateCostText.setText(title);
    }

    //region On Click

    private void onCardOnlineClick(View view) {
        presenter.showTariffInfo();
    }

    private void onSecondInsuranceClick(View view) {
        presenter.openCreateScreen();
    }

    private void onOptionSelected(InsuranceOptionViewModel option, int position) {
        presenter.showOptionDetails(option);
    }

    private void onFaqClick(View view) {
        presenter.showLiabilityInfo();
    }

    private void onApplyPromoClick(View view) {
        // Hides the keyboard first, then sends whatever text the field holds at the moment of the
        // click.
        DeviceHelper.hideKeyboardFromView(this, promoCodeInput.getEditText());
        presenter.applyPromo(promoCodeInput.getInputText());
    }

    private void onCancelPromoClick(View view) {
        presenter.removePromo();
    }

    /**
     * The parameters follow TextWatcher.onTextChanged, where before is the number of characters
     * that were replaced. An empty field disables apply and removes the clear icon and its touch
     * listener. Otherwise the icon and listener are added only when nothing was replaced: typing
     * "A" into an empty field gives length 1 and before 0, so apply is enabled, while deleting
     * "AB" down to "A" gives before 1 and leaves everything unchanged. An error is cleared on any
     * edit while helper text is enabled.
     */
    private void onPromoTextChanged(CharSequence src, int start, int before, int count) {
        if (promoCodeInput.isHelperTextEnabled()) {
            promoCodeInput.clearError();
        }

        if (src.length() == 0) {
            applyPromoButton.setEnabled(false);
            promoCodeInput.clearCompoundDrawables();
            promoCodeInput.removeTouchListener();
        } else if (src.length() >= 1 && before == 0) {
            applyPromoButton.setEnabled(true);

            promoCodeInput.setEndDrawableRes(R.drawable.ic_cross_clear);
            promoCodeInput.setDrawableTouchListener(new PromoClearIconListener(this, promoCodeInput.getEditText()));
        }
    }

    private void onCalculatorInfoClick(View view) {
        presenter.openPromoInfo();
    }

    /**
     * position is the index in the tariff list. The presenter later passes the old and new index
     * to updatePricesStates.
     */
    private void onPriceItemClick(View view, int position) {
        presenter.selectTariff(position);
    }

    private void onRetryClick(View view) {
        presenter.retryRequest();
    }

    /**
     * The three document buttons each pass their localized title to their own presenter method, so
     * the title text comes from resources here and not from the presenter.
     */
    private void onConditionClick(View view) {
        presenter.openPravila(getString(R.string.insurance_condition_title));
    }

    private void onEventBlankClick(View view) {
        presenter.openSs(getString(R.string.insurance_event_blank_title));
    }

    private void onAdditionalConditionClick(View view) {
        presenter.openPrilog(getString(R.string.insurance_additional_condition_title));
    }

    private void onInsuranceCaseClick(View view) {
        presenter.openInsuranceCase();
    }

    private void onOptionClick(InsuranceOptionViewModel option, int position) {
        presenter.toggleOption(option, position);
    }

    //endregion

    @Override
    public void setStatePromoCodeDefault() {
        // Four promo states share the apply button, and each one resets its text, enabled flag and
        // click listener, because setStatePromoCodeApplied turns it into a cancel button. Default
        // means an empty, editable field with apply disabled until something is typed.
        promoCodeInput.clearHelperText();
        promoCodeInput.clearText();
        promoCodeInput.setEnabled(true);
        promoCodeInput.clearCompoundDrawables();
        promoCodeInput.removeTouchListener();
        applyPromoButton.setText(R.string.common_apply);
        applyPromoButton.setEnabled(false);
        applyPromoButton.setOnClickListener(applyPromoClickListener);
        promoDiscountGroup.setVisibility(View.GONE);
    }

    @Override
    public void setStatePromoCodeCancelled() {
        // Unlike the default state, the cancelled state keeps the typed code and shows the clear
        // icon with apply enabled. The field's touch listener is left as it is.
        promoCodeInput.clearHelperText();
        promoCodeInput.setEnabled(true);
        promoCodeInput.setEndDrawableRes(R.drawable.ic_cross_clear);
        applyPromoButton.setText(R.string.common_apply);
        applyPromoButton.setEnabled(true);
        applyPromoButton.setOnClickListener(applyPromoClickListener);
        promoDiscountGroup.setVisibility(View.GONE);
    }

    @Override
    public void setStatePromoCodeError(InsurancePremium premium) {
        // Puts the rejected code back into the field and shows the premium's message as the field
        // error. The error is cleared first, so the previous error is reset before the new one is
        // set.
        promoCodeInput.setInputText(premium.getPromoCode());
        promoCodeInput.clearError();
        promoCodeInput.setError(premium.getMessage());
        promoCodeInput.setEndDrawableRes(R.drawable.ic_cross_clear);
        applyPromoButton.setText(R.string.common_apply);
        applyPromoButton.setEnabled(true);
        applyPromoButton.setOnClickListener(applyPromoClickListener);
        promoDiscountGroup.setVisibility(View.GONE);
    }

    @Override
    public void setStatePromoCodeApplied(InsurancePremium premium) {
        // The field is locked with a check icon, and the apply button turns into a cancel button
        // wired to presenter.removePromo. The discount row becomes visible, but its amount is set
        // only by showSelectedDealInfo.
        promoCodeInput.setInputText(premium.getPromoCode());
        promoCodeInput.setHelperText(premium.getMessage());
        promoCodeInput.setEnabled(false);
        promoCodeInput.setEndDrawableRes(R.drawable.ic_check_mark);
        applyPromoButton.setText(R.string.common_to_cancel);
        applyPromoButton.setEnabled(true);
        applyPromoButton.setOnClickListener(cancelPromoClickListener);
        promoDiscountGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewsAfterRetry() {
        // Undoes only the separator and apply-button part of hideCalculatorContent. The discount
        // row stays hidden until a deal or applied promo shows it.
        separatorView.setVisibility(View.VISIBLE);
        applyPromoButton.setVisibility(View.VISIBLE);
    }

    //region Analytics
    private void trackScreenOpen(FromType from) {
        AnalyticsHelper.getInstance().logOpenFrom("ingosstrakh_main_open", from);
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged only on a fresh start, not when the activity is recreated with saved state, so
        // recreation does not count as another open. MAIN_MENU is the fallback argument given to
        // getStartFromIntent.
        if (savedInstanceState == null) {
            trackScreenOpen(getStartFromIntent(FromType.MAIN_MENU));
        }

        initViews();
    }

    InsuranceTariffsPresenter createPresenter() {
        return new InsuranceTariffsPresenter(
                DownloadController.create(this),
                InsuranceApiClient.getInstance(),
                new SearchPeriodProvider(),
                getPromoCodeFromIntent()
        );
    }

    @Override
    public void handleNoConnection(String error) {
        // Both error handlers first hide the calculator content and then show the error view,
        // using different icons and texts but the same retry listener.
        hideCalculatorContent();

        errorView.setContent(R.drawable.ic_no_connection,
                R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle,
                retryClickListener)
                .show();
    }

    @Override
    public void handleRequestError(String error) {
        hideCalculatorContent();

        errorView.setContent(R.drawable.ic_retry,
                R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle, retryClickListener)
                .show();
    }

    @Override
    public void handleErrorStateVisibility(boolean isVisible) {
        // true hides the promo controls and the discount row. false shows only the separator and
        // apply button, and leaves the discount row to showSelectedDealInfo or
        // setStatePromoCodeApplied.
        if (isVisible) {
            separatorView.setVisibility(View.GONE);
            applyPromoButton.setVisibility(View.GONE);
            promoDiscountGroup.setVisibility(View.GONE);
        } else {
            separatorView.setVisibility(View.VISIBLE);
            applyPromoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleRetry() {
        // Reverses the first two steps of hideCalculatorContent and hides the error view, then
        // calls presenter.showNoTariffs. The separator and apply button are restored separately.
        hideContentGroup.setVisibility(View.VISIBLE);
        secondInsuranceButton.setVisibility(View.VISIBLE);
        errorView.hide();
        presenter.showNoTariffs();
    }

    @Override
    public void setLayoutReadyListener() {
        // Registered on calculatorInner so that restoreView runs only after that container has
        // been measured, which gives showTariffs a real width.
        ViewTreeObserver observer = calculatorInner.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void showTariffs(List<InsuranceTariffItem> tariffs) {
        // The first call creates the adapter with calculatorInner's current width (0 if layout has
        // not run yet) and a horizontal layout manager. Later calls only swap items, so the width
        // from the first call stays fixed.
        if (pricesAdapter == null) {
            pricesAdapter = new PriceSelectAdapter(this, priceItemListener, calculatorInner.getWidth());
            BaseHolderAdapter.setup(pricesList, pricesAdapter,
                    new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }
        pricesAdapter.setItems(tariffs);
    }

    @Override
    public void showOptionsInfo(List<InsuranceOptionViewModel> options) {
        // Created on the first call. A row tap toggles the option through toggleOption, and the
        // second listener asks the presenter for the option's details.
        if (optionsAdapter == null) {
            optionsAdapter = new InsuranceOptionAdapter(this, optionClickListener, optionSelectListener);
            BaseHolderAdapter.setup(optionsList, optionsAdapter, new LinearLayoutManager(this));
        }
        optionsAdapter.setItems(options);
    }

    @Override
    public void showSelectedDealInfo(boolean isDiscount, float discountPrice, float totalPrice) {
        // isDiscount decides whether the discount row is shown and filled, and the total is
        // updated in both cases, so a call with false also clears a previously shown discount.
        if (isDiscount) {
            promoDiscountGroup.setVisibility(View.VISIBLE);
            promoDiscountPrice.setPrice(discountPrice);
        } else {
            promoDiscountGroup.setVisibility(View.GONE);
        }
        totalPriceView.setPrice(totalPrice);
    }

    @Override
    public void scrollToCalculator() {
        // Posted to the scroll view's message queue, so the scroll runs after the current message
        // and pending layout has a chance to place calculatorContainer first.
        scrollView.post(this::smoothScrollToCalculator);
    }

    //region Dialogs
    @Override
    public void showCalculatorInfoDialog() {
        CalculatorInfoDialog.newInstance().show(getSupportFragmentManager());
    }

    @Override
    public void showInsuranceOptionInfo(String title, String message) {
        InsuranceOptionInfoDialog.newInstance()
                .setTitle(title)
                .setMessage(message)
                .show(getSupportFragmentManager());
    }

    //endregion

    @Override
    public void openFaq() {
        Intent intent = new Intent(this, IngosstrakhFaqActivity.class);
        // Matches the "KEY_FAQ_TYPE" extra that IngosstrakhFaqActivity.createPresenter reads.
        intent.putExtra("KEY_FAQ_TYPE", FaqType.INGOSSTRAKH);
        startActivity(intent);
    }

    @Override
    public void changeOptionPriceColor(int position) {
        // Rebinds one option row so that its price colour follows the toggle the presenter just
        // made.
        optionsAdapter.notifyItemChanged(position);
    }

    @Override
    public void updatePricesStates(int lastSelected, int newSelected) {
        // Rebinds the new selection and the previous one, so one row gains the selected look and
        // the other loses it. If both indexes are equal, the same row is simply rebound twice.
        pricesAdapter.notifyItemChanged(newSelected);
        pricesAdapter.notifyItemChanged(lastSelected);
    }

    @Override
    public void openScreenInsuranceCase() {
        Intent intent = new Intent(this, IngosstrakhInsuranceCaseActivity.class);
        startActivity(intent);
    }

    @Override
    public void openPolicyBlank(InsuranceTariff tariff, InsurancePremium premium, List<InsuranceOptionViewModel> options, String promoCode) {
        Intent intent = new Intent(this, IngosstrakhPolicyBlankActivity.class);
        // The extra keys must match what IngosstrakhPolicyBlankActivity reads. The raw cast to
        // ArrayList requires the presenter to pass an ArrayList, otherwise a ClassCastException is
        // thrown before the activity starts.
        intent.putExtra("KEY_TARIFF", tariff);
        intent.putExtra("KEY_PREMIUM", premium);
        intent.putParcelableArrayListExtra("KEY_SELECTED_OPTION", (ArrayList)options);
        startActivity(intent);
    }

    @Override
    public void showMessageDownloadCompleted() {
        // Shown after a document download started from one of the three condition buttons
        // finishes.
        showSnackbarWithText(R.string.file_downloading_complete, R.string.common_ok);
    }

    //region Scroll

    private void smoothScrollToCalculator() {
        // Scrolls vertically to calculatorContainer's top offset within its parent, keeping the
        // horizontal position at 0.
        scrollView.smoothScrollTo(0, calculatorContainer.getTop());
    }

    //endregion

    private ViewGroup getCalculatorInner() {
        return calculatorInner;
    }

    public static void onPromoTextChanged(IngosstrakhMainActivity activity, CharSequence src, int start, int before, int count) {
        // Static bridge to the private handler, for callers that hold a reference to the activity.
        activity.onPromoTextChanged(src, start, before, count);
    }
}
