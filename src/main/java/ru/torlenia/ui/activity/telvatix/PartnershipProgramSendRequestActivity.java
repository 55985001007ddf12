/*
 * Screen where the user checks agreements and submits a request to join a partnership program. The
 * program arrives as a parcelable intent extra and, together with the shared API client, is handed
 * to the presenter. The layout uses the "list" screen binding with a checkbox list, a submit
 * button, a title and an error view. Each click and checkbox toggle is forwarded to the presenter.
 * The presenter drives the screen back through the view methods: loader, errors, agreement items,
 * title, button state, and closing the screen with a result message returned to the caller.
 */
package ru.torlenia.ui.activity.telvatix;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.views.PartnershipProgramSendRequestView;

import app.databinding.ScreenListBinding;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;
import ru.torlenia.views.RequestErrorView;

import ui.adapters.CheckboxAdapter;

import app.common.SnackbarUtils;

import recycler.RecyclerSetup;

import partnership.PartnershipProgramSendRequestPresenter;

import items.ListItem2;

public class PartnershipProgramSendRequestActivity extends MvpBaseActivity implements PartnershipProgramSendRequestView {

    /**
     * Package-private so that PartnershipProgramSendRequestPresenterProvider can assign it. It
     * stays null until that binding runs.
     */
    PartnershipProgramSendRequestPresenter presenter;

    private ScreenListBinding binding;
    private RequestErrorView errorView;

    private CheckboxAdapter<PartnershipProgramRequestAgreement> adapter;

    /**
     * Held in fields so the same retry listener instance is given to RequestErrorView.create and
     * to every later showDefaultError and showNoConnectionError call.
     */
    private View.OnClickListener errorRetryListener = view -> PartnershipProgramSendRequestActivity.this.onRetryClicked(view);
    private View.OnClickListener submitClickListener = view -> PartnershipProgramSendRequestActivity.this.onSubmitClicked(view);
    /**
     * Every checkbox in the adapter shares this listener. The row is identified by the button's
     * tag, not by the listener instance.
     */
    private CompoundButton.OnCheckedChangeListener agreementCheckedListener = (button, isChecked) ->
            PartnershipProgramSendRequestActivity.this.onAgreementChecked(button, isChecked);

    /**
     * Returns null when the intent carries no "KEY_PARTNERSHIP_PROGRAM" extra.
     */
    private PartnershipProgram getProgram() {
        Intent intent = getIntent();
        return intent.getParcelableExtra("KEY_PARTNERSHIP_PROGRAM");
    }

    private void initViews() {
        // The content view must be set before findViewById can locate container_error for the
        // error view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_program_send_request);
        errorView = RequestErrorView.create(this, (ViewGroup) findViewById(R.id.container_error), errorRetryListener);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_send_request_title))
                .setup(this);

        // The adapter receives the shared checked listener, so every row reports to
        // onAgreementChecked.
        adapter = new CheckboxAdapter<>(agreementCheckedListener);
        RecyclerSetup.setup(binding.recyclerView, adapter, new LinearLayoutManager(this));
        binding.actionButton.setOnClickListener(submitClickListener);
    }

    private void onRetryClicked(View view) {
        presenter.onRetryClicked();
    }

    private void onSubmitClicked(View view) {
        presenter.onSubmitClicked();
    }

    private void onAgreementChecked(CompoundButton button, boolean isChecked) {
        // Expects the row's tag to be an Integer position. Any other tag type makes this cast
        // throw.
        Integer position = (Integer) button.getTag();
        presenter.onAgreementChecked(position, isChecked);
    }

    PartnershipProgramSendRequestPresenter createPresenter() {
        // Must be called only after the activity has its intent, because the program is read from
        // the extras at this point.
        return new PartnershipProgramSendRequestPresenter(getProgram(), TelvaTixApiClient.getInstance());
    }

    @Override
    public void showLoader() {
        SnackbarUtils.setVisible(binding.shadowPreloader, true);
    }

    @Override
    public void hideLoader() {
        SnackbarUtils.setVisible(binding.shadowPreloader, false);
    }

    @Override
    public void handleRequestError(String error) {
        // The incoming error text is not displayed; the generic error view appears with retry
        // wired to presenter.onRetryClicked.
        errorView.showDefaultError(errorRetryListener).show();
    }

    @Override
    public void handleRetry() {
        // Hides the error view when the presenter starts a retry.
        errorView.hide();
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setSendButtonEnabled(boolean isEnabled) {
        binding.actionButton.setEnabled(isEnabled);
    }

    @Override
    public void closeScreenWithResult(String message) {
        // The caller receives RESULT_OK and the message under "KEY_RESULT_MESSAGE", and the screen
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("KEY_RESULT_MESSAGE", message);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleNoConnection(String error) {
        errorView.showNoConnectionError(errorRetryListener).show();
    }

    @Override
    public void showAgreements(List<ListItem2<PartnershipProgramRequestAgreement>> agreements) {
        adapter.setItems(agreements);
    }

    @Override
    public void setTitle(PartnershipProgram program) {
        String requestFor = getString(R.string.screen_partnership_program_send_request_title_request_for_program_participation_part_1);
        String programName = program.getName();
        String in = getString(R.string.screen_partnership_program_send_request_title_request_for_program_participation_part_2);
        String partnerName = program.getPartner().getName();

        // Worked example: if requestFor is 7 characters and programName is 5, the text reads
        // requestFor, a space, "«" at 8, the name at 9–13, "»" at 14, a space at 15, and in from
        // index 16.
        String titleText = requestFor + " «" + programName + "» " + in + " " + partnerName;
        SpannableString spannableString = new SpannableString(titleText);

        // Only the two fixed string parts get the RobotoRegular16 style. The program and partner
        // names keep the TextView's own appearance.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.RobotoRegular16), 0, requestFor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In the example above, this span covers 16 up to 16 plus in.length(), found by searching
        // for the first occurrence of in.
        spannableString.setSpan(
                new TextAppearanceSpan(this, R.style.RobotoRegular16),
                titleText.indexOf(in),
                titleText.indexOf(in) + in.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.titleText.setText(spannableString);
    }


    @Override
    public void setSubtitleVisible(boolean visible) {
        SnackbarUtils.setVisible(binding.subtitleText, visible);
    }

    @Override
    public void setWarningVisible(boolean visible) {
        // The warning visibility flag toggles the whole contentLayout.
        SnackbarUtils.setVisible(binding.contentLayout, visible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding, errorView and adapter are null until initViews runs, and the view methods above
        // dereference them.
        initViews();
    }
}
