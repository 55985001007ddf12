/*
 * Runs a feedback form whose text fields, attachment list and category choice are forwarded to a
 * FeedbackPresenter, and the presenter drives the screen back through the AccountDocumentsView
 * callbacks. newInstance packs the ticket type, the opened-from-menu flag and the default
 * attachment files into the arguments. applyMode and createPresenter read those arguments back, so
 * the fragment is meant to be built through newInstance. Listeners are built once in the
 * constructor and attached in setupViews, after onCreateView has produced the binding. The
 * category popup and the size-limit dialog are kept in fields so they can be dismissed when the
 * fragment is destroyed.
 */
package app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.PresenterFragment;
import app.core.DeviceHelper;
import app.core.AccountPreferences;
import app.core.FileUtils;
import app.core.FormatUtils;
import app.core.ViewUtils;
import app.databinding.FeedbackFragmentBinding;
import app.models.FeedbackCategoryItem;
import app.views.AccountDocumentsView;
import app.converters.FileInfoConverter;
import app.converters.PresignedUrlMapper;
import data.FeedbackRepository;
import exceptions.EnumValueException;
import listeners.ItemClickListener;
import mappers.FeedbackCategoryMapper;
import presenters.FeedbackPresenter;
import ui.adapters.AttachmentAdapter;
import ui.adapters.FeedbackCategoryAdapter;
import base.BaseHolderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.Account;
import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.views.RequestErrorView;

public class FeedbackFragment extends PresenterFragment implements AccountDocumentsView {
    public static final String TAG = "n1";
    /**
     * Argument keys shared by newInstance, applyMode and createPresenter; a key changed in one
     * place but not the others makes the matching read return null or false.
     */
    private static final String KEY_MODE = "KEY_MODE";
    private static final String KEY_OPENED_FROM_MENU = "KEY_OPENED_FROM_MENU";
    private static final String KEY_DEFAULT_ATTACHMENTS = "KEY_DEFAULT_ATTACHMENTS";

    /**
     * Each listener is created once in the constructor as a method reference, so setupViews and
     * the error view reuse the same instances instead of allocating new ones per call.
     */
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener suggestionsClickListener;
    private final ItemClickListener<File> fileSelectedListener;
    private final View.OnClickListener attachClickListener;
    private final ImagePickerDialog.ImageSelectedListener uriPickedListener;
    private final View.OnClickListener retryClickListener;

    /**
     * Replaced on every showDocuments call; the field keeps only the latest popup so hideError and
     * onDestroy can dismiss it.
     */
    private ListPopupWindow suggestionPopup;

    /**
     * Set by showDocumentId so onDestroy can dismiss a dialog that is still open.
     */
    private Dialog sizeLimitDialog;

    private FeedbackFragmentBinding binding;
    private RequestErrorView errorView;
    private AttachmentAdapter attachmentAdapter;

    /**
     * Public and assigned from outside this class; every click handler dereferences it without a
     * null check, so it must be set before any view callback fires.
     */
    public FeedbackPresenter presenter;

    public FeedbackFragment() {
        sendClickListener = this::onSendClicked;
        suggestionsClickListener = this::onSuggestionsClicked;
        fileSelectedListener = this::onFileSelected;
        attachClickListener = this::onAttachClicked;
        uriPickedListener = this::onUriPicked;
        retryClickListener = this::onRetryClicked;
    }

    /**
     * Anchored below tilName but sized to tilPhone's current width, which is 0 until that view has
     * been laid out. Modal, so while shown the popup receives all touch and key input.
     */
    private ListPopupWindow createSuggestionPopup(final List<FeedbackCategoryItem> suggestions) {
        final ListPopupWindow popup = new ListPopupWindow(getActivity());

        popup.setAnchorView(binding.tilName);
        popup.setWidth(binding.tilPhone.getWidth());
        popup.setModal(true);
        popup.setAdapter(new FeedbackCategoryAdapter(getContext(), suggestions));

        return popup;
    }

    /**
     * Without arguments the layout defaults stay as they are. With arguments, a missing mode or
     * any mode other than CONTACT_US or REVIEW throws EnumValueException.
     */
    private void applyMode() {
        if (getArguments() == null) {
            return;
        }

        final FeedbackTicket.Type mode = (FeedbackTicket.Type) getArguments().getSerializable(KEY_MODE);

        if (mode == null) throw new EnumValueException();

        // Each mode sets only the header image on ivClear and the title text; every other view is
        // left untouched.
        switch (mode) {
            case CONTACT_US:
                binding.ivClear.setImageResource(R.drawable.ic_review);
                binding.tvTitle.setText(R.string.fragment_feedback_message);
                break;
            case REVIEW:
                binding.ivClear.setImageResource(R.drawable.ic_star_big);
                binding.tvTitle.setText(R.string.fragment_rate_us_feedback_message);
                break;
            default:
                throw new EnumValueException(mode.toString());
        }
    }

    /**
     * Every line reads binding, so this can only run after onCreateView, which is why
     * onViewCreated calls it. applyMode runs last, after listeners and adapters are in place.
     */
    private void setupViews() {
        getActivity().setTitle(R.string.title_feedback);

        // Wiring follows the binding names as they are: btnCancel submits the form, tilName opens
        // the category list and btnSend starts attachment picking.
        binding.btnCancel.setOnClickListener(sendClickListener);
        binding.tilName.setOnClickListener(suggestionsClickListener);
        binding.btnSend.setOnClickListener(attachClickListener);

        ViewUtils.setStartDrawable(getContext(), binding.btnSend, R.drawable.ic_attachment_green);

        // One error view is created inside container_error and reused by handleNoConnection and
        // handleRequestError; handleRetry hides it again.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryClickListener);

        // Tapping an attachment row reports the file and its position, and onFileSelected passes
        // both to presenter.removeFile.
        attachmentAdapter = new AttachmentAdapter(getContext(), new FileUtils(getContext()), fileSelectedListener);

        BaseHolderAdapter.setup(binding.rvAttachments, attachmentAdapter, new LinearLayoutManager(getContext()));

        applyMode();
    }

    private void onSendClicked(final View view) {
        // The three fields are passed positionally as tilContact, tilMessage, tilPhone; any
        // reordering changes which text the presenter treats as which input.
        presenter.submitFeedback(binding.tilContact.getText(), binding.tilMessage.getText(), binding.tilPhone.getText());
    }

    private void onSuggestionsClicked(final View v) {
        presenter.showCategories();
    }

    private void onFileSelected(final File file, final int i) {
        presenter.removeFile(file, i);
    }

    private void onAttachClicked(final View view) {
        presenter.showAttachmentTypes();
    }

    private void onUriPicked(final Uri uri) {
        presenter.addFile(uri);
    }

    private void onRetryClicked(final View view) {
        presenter.retryCategories();
    }

    /**
     * Callback for the size-limit dialog button; the button index is ignored and the presenter's
     * size error is always cleared.
     */
    private void onSizeDialogOk(final DialogInterface dialog, final int which) {
        presenter.clearSizeError();
    }

    /**
     * Only the row position is forwarded, so it has to index the same list that was handed to
     * showDocuments.
     */
    private void onSuggestionSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        presenter.selectCategory(position);
    }

    /**
     * The type and the list are stored as Serializable and read back by casting in applyMode and
     * createPresenter. A null files list is stored as null and reaches the presenter as null.
     */
    public static FeedbackFragment newInstance(final FeedbackTicket.Type type, final boolean openObFromMenu, final ArrayList<File> files) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_MODE, type);
        args.putBoolean(KEY_OPENED_FROM_MENU, openObFromMenu);
        args.putSerializable(KEY_DEFAULT_ATTACHMENTS, files);

        final FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The message text is not shown; the view uses fixed no-connection resources and the shared
     * retry listener, which calls presenter.retryCategories.
     */
    @Override
    public void handleNoConnection(String message) {
        errorView.setContent(
                R.drawable.ic_no_wifi,
                R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle,
                retryClickListener).show();
    }

    @Override
    public void showEmptyState() {
        showToast(R.string.fragment_feedback_error_message_file_type_not_allowed);
    }

    /**
     * Only shows a fixed snackbar text; no progress view is touched here.
     */
    @Override
    public void hideProgress() {
        showSnackbar("Ошибка отправки");
    }

    /**
     * Marks tilName as a mandatory field and asks ViewUtils to scroll svContent to it so the error
     * is visible; showContent clears the mark.
     */
    @Override
    public void showPhotoPicker() {
        binding.tilName.setError(R.string.fragment_feedback_error_message_field_is_mandatory);
        ViewUtils.postNestedScrollToView(binding.svContent, binding.tilName);
    }

    @Override
    public void showFiles(List<File> files) {
        attachmentAdapter.setFiles(files);
    }

    @Override
    public void handleRequestError(String message) {
        errorView.setContent(
                R.drawable.ic_retry,
                R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle,
                retryClickListener).show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    /**
     * Hides the whole attachment section together: the attach button, the file list and the hint.
     */
    @Override
    public void requestPermission() {
        binding.btnSend.setVisibility(View.GONE);
        binding.rvAttachments.setVisibility(View.GONE);
        binding.tvHint.setVisibility(View.GONE);
    }

    /**
     * Pre-fills tilContact with the user's full name and tilMessage with the account email.
     */
    @Override
    public void showAccountDocuments(Account account) {
        binding.tilContact.setText(account.getUser().getFullName());
        binding.tilMessage.setText(account.getEmail());
    }

    @Override
    public void showRefreshing() {
        getPreloader().show();
    }

    /**
     * The resource string is a format pattern; the byte count is first formatted for display, then
     * substituted into the pattern.
     */
    @Override
    public void showFileSize(long size) {
        binding.tvHint.setText(
                String.format(
                        getString(R.string.fragment_feedback_text_file_size_limit),
                        FormatUtils.formatFileSize(getContext(), size)));
    }

    /**
     * Clears input errors across the whole fragment view, including those set by showPhotoPicker
     * and showDeleteConfirmation.
     */
    @Override
    public void showContent() {
        ViewUtils.clearTextInputError(getView());
    }

    @Override
    public void hideContent() {
        navigateTo(NavigationMenuItemType.HOME);
    }

    /**
     * Reads the three arguments written by newInstance, so it throws NullPointerException on a
     * fragment that has no arguments. The attachment list cast is unchecked, so any stored value
     * of another type only fails when it is used.
     */
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(
                (FeedbackTicket.Type) getArguments().getSerializable(KEY_MODE),
                getArguments().getBoolean(KEY_OPENED_FROM_MENU),
                (List<File>) getArguments().getSerializable(KEY_DEFAULT_ATTACHMENTS),
                new FileUtils(getContext()),
                new DeviceHelper(getContext()),
                AccountPreferences.getInstance(),
                new FeedbackRepository(
                        MedApiClient.getInstance(),
                        FileUploadApiClient.getInstance(new FileUtils(getContext())),
                        new FileInfoConverter(new FileUtils(getContext()))),
                new FeedbackCategoryMapper(),
                new PresignedUrlMapper());
    }

    /**
     * Shows the chosen category's title as the field text and its description as helper text under
     * tilName.
     */
    @Override
    public void showDocument(FeedbackCategoryItem item) {
        binding.tilName.setText(item.getCategory().getTitle());
        binding.tilName.setHelperText(item.getCategory().getDescription());
    }

    @Override
    public void showFileName(String fileName) {
        showSnackbar(fileName);
    }

    /**
     * A fresh popup is built from the given list every time; a click on a row goes through
     * onSuggestionSelected, which sends its position to presenter.selectCategory.
     */
    @Override
    public void showDocuments(final List<FeedbackCategoryItem> objects) {
        suggestionPopup = createSuggestionPopup(objects);
        suggestionPopup.setOnItemClickListener(this::onSuggestionSelected);
        ViewUtils.showPopupDelayed(suggestionPopup);
    }

    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FeedbackFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Dismisses the window-backed UI before the fragment is torn down; either field is null if
     * that UI was never shown.
     */
    @Override
    public void onDestroy() {
        if (suggestionPopup != null) suggestionPopup.dismiss();
        if (sizeLimitDialog != null) sizeLimitDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    /**
     * Builds the size-limit dialog in DialogStyle, with the limit formatted for display, and
     * passes onSizeDialogOk as a button callback. The dialog is kept in sizeLimitDialog so
     * onDestroy can dismiss it.
     */
    @Override
    public void showDocumentId(long size) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);

        builder.r(R.string.fragment_feedback_dialog_title_file_size_limit);
        builder.i(getFormattedString(R.string.fragment_feedback_dialog_message_file_size_limit, FormatUtils.formatFileSize(getContext(), size)));
        builder.n(R.string.common_ok, this::onSizeDialogOk);

        sizeLimitDialog = builder.create();
        sizeLimitDialog.show();
    }

    /**
     * Shows the text as a toast, then finishes the host activity; the null check skips the finish
     * when the fragment is detached.
     */
    @Override
    public void showTitle(String title) {
        showToastText(title);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showDeleteConfirmation() {
        binding.tilPhone.setError(R.string.fragment_feedback_error_message_field_is_mandatory);
        ViewUtils.postNestedScrollToView(binding.svContent, binding.tilPhone);
    }

    /**
     * Hands the text back to the calling activity under KEY_MESSAGE with RESULT_OK and finishes;
     * nothing happens when the fragment is detached.
     */
    @Override
    public void showError(String error) {
        if (getActivity() != null) {
            final Intent intent = new Intent();

            intent.putExtra("KEY_MESSAGE", error);

            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * The cast needs the presenter to pass an ArrayList, otherwise ClassCastException. Picked URIs
     * come back through uriPickedListener to presenter.addFile.
     */
    @Override
    public void showTags(final List<String> tags) {
        if (getActivity() != null) {
            ImagePickerDialog.builder().setMimeTypes((ArrayList<String>) tags).setListener(uriPickedListener).build().show(getActivity().getSupportFragmentManager(), ImagePickerDialog.TAG);
        }
    }

    /**
     * true means the attachment limit is reached, so the hint switches to the limit text and
     * btnSend is disabled. false restores the size hint and enables btnSend, and requires size to
     * be non-null because it is unboxed. Example: (true, null) gives the limit hint with the
     * button disabled.
     */
    @Override
    public void setSelected(final boolean selected, @Nullable final Long size) {
        if (selected) binding.tvHint.setText(R.string.fragment_feedback_hint_file_amount_limit_achieved);
        else {
            binding.tvHint.setText(
                    String.format(
                            getString(R.string.fragment_feedback_text_file_size_limit),
                            FormatUtils.formatFileSize(getContext(), size.longValue())));
        }

        ViewUtils.setButtonEnabled(getContext(), binding.btnSend, !selected, R.color.colorAccent, R.color.on_surface_4);
    }

    /**
     * Only dismisses the category popup; the request error view is hidden separately by
     * handleRetry.
     */
    @Override
    public void hideError() {
        if (suggestionPopup != null) suggestionPopup.dismiss();
    }
}
