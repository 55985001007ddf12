/*
 * Puts up a feedback form, sends the user's actions to a FeedbackPresenter, and updates the form
 * through the FeedbackFormView callbacks. newInstance packs the ticket mode, an opened-from-menu
 * flag and a list of preset files into the arguments. createPresenter reads the same three keys
 * back and connects the presenter to a remote repository, a field validator and file helpers.
 * onViewCreated runs setupViews, which attaches listeners, builds the error view and the
 * attachments list, and last sets the header from the mode. The subject popup and the size-limit
 * dialog are kept in fields so onDestroy can dismiss them.
 */
package app.screens;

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

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.AttachmentsAdapter;
import app.adapters.SubjectsAdapter;
import app.base.PresenterFragment;
import app.core.DeviceHelper;
import app.core.FileUtils;
import app.core.FormatUtils;
import app.common.SnackbarUtils;
import app.core.AccountPreferences;
import app.data.FeedbackRemoteRepository;
import app.databinding.FeedbackBinding;
import exceptions.EnumValueException;
import app.converters.FileInfoConverter;
import app.files.MimeTypeResolver;
import app.items.SubjectItem;
import listeners.ItemClickListener;
import app.presenters.FeedbackPresenter;
import recycler.RecyclerSetup;
import app.validation.FieldValidator;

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

import app.views.FeedbackFormView;

public class FeedbackFragment extends PresenterFragment implements FeedbackFormView {

    public static final String TAG = "n1";
    /**
     * Public and never assigned in this class. Every click handler dereferences it, so it must be
     * set before any listener can fire.
     */
    public FeedbackPresenter presenter;
    private AttachmentsAdapter attachmentsAdapter;
    private FeedbackBinding binding;
    /**
     * Rebuilt on each showSubjects call. It is held so showPhotoPicker and onDestroy can dismiss
     * the current popup.
     */
    private ListPopupWindow subjectPopup;
    private RequestErrorView errorView;
    /**
     * The size-limit dialog most recently built by removeDocument, held so onDestroy can dismiss
     * it.
     */
    private Dialog dialog;

    /**
     * Each listener is created once as a final field, so the same instance is reused. For example,
     * retryClickListener is passed when the error view is created and again on every setContent.
     */
    private final View.OnClickListener sendClickListener = view -> onSendClicked(view);
    private final View.OnClickListener subjectClickListener = view -> onSubjectClicked(view);
    private final ItemClickListener<File> fileRemoveListener = (file, position) ->
            onFileRemoved(file, position);
    private final View.OnClickListener attachClickListener = view -> onAttachClicked(view);
    private final FilePickerDialog.ResultCallback filePickListener = uri ->
            onFilePicked(uri);
    private final View.OnClickListener retryClickListener = view -> onRetryClicked(view);

    /**
     * The popup is anchored under the subject field but takes its width from the message field,
     * which reads 0 before layout. It is called only from showSubjects. Being modal, the popup
     * takes outside taps and closes instead of passing them to the views beneath.
     */
    private ListPopupWindow createSubjectPopup(List<SubjectItem> list) {

        ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        popupWindow.setAnchorView(binding.subjectInput);
        popupWindow.setWidth(binding.messageInput.getWidth());
        popupWindow.setModal(true);
        popupWindow.setAdapter(new SubjectsAdapter(getContext(), list));

        return popupWindow;
    }

    /**
     * Sets the header image and text from the KEY_MODE argument. With no arguments the header
     * stays as inflated. With arguments but a null mode, or a mode other than CONTACT_US or
     * REVIEW, it throws EnumValueException.
     */
    private void applyModeHeader() {
        if (getArguments() != null) {
            FeedbackTicket.Type mode = (FeedbackTicket.Type) getArguments().getSerializable("KEY_MODE");
            if (mode != null) {
                switch (mode) {
                    case CONTACT_US:
                        binding.headerImage.setImageResource(R.drawable.ic_review);
                        binding.headerMessage.setText(R.string.fragment_feedback_message);
                        break;
                    case REVIEW:
                        binding.headerImage.setImageResource(R.drawable.ic_star_big);
                        binding.headerMessage.setText(R.string.fragment_rate_us_feedback_message);
                        break;
                    default:
                        throw new EnumValueException(mode.toString());
                }
            } else {
                throw new EnumValueException();
            }

        }
    }

    /**
     * Dereferences binding, so it must run after onCreateView. applyModeHeader runs last, after
     * all listeners and adapters are in place.
     */
    private void setupViews() {

        // getActivity() is not null-checked here, so the fragment must be attached.
        getActivity().setTitle(R.string.title_feedback);

        binding.sendButton.setOnClickListener(sendClickListener);
        binding.subjectInput.setOnClickListener(subjectClickListener);
        binding.attachButton.setOnClickListener(attachClickListener);

        SnackbarUtils.setStartIcon(getContext(), binding.attachButton, R.drawable.ic_attachment_green);

        // The error view is built inside the layout's container_error group. showDefaultError and
        // showNoConnectionError later replace its icon and texts.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryClickListener);

        // Remove taps in a row arrive at fileRemoveListener with the file and its adapter
        // position, and go straight on to presenter.removeFile.
        attachmentsAdapter = new AttachmentsAdapter(getContext(), new FileUtils(getContext()), fileRemoveListener);

        RecyclerSetup.setup(binding.attachmentsList, attachmentsAdapter, new LinearLayoutManager(getContext()));

        applyModeHeader();
    }

    /**
     * Reads the current raw text of the name, email and message fields at click time. This class
     * runs no checks on them and hands them to the presenter as they are.
     */
    private void onSendClicked(View view) {
        presenter.send(binding.nameInput.getInputText(), binding
                .emailInput.getInputText(), binding.messageInput.getInputText());
    }

    private void onAttachClicked(View view) {
        presenter.attachFile();
    }


    private void onFileRemoved(File file, int position) {
        presenter.removeFile(file, position);
    }

    private void onSubjectClicked(View view) {
        presenter.openSubjects();
    }

    private void onFilePicked(Uri uri) {
        presenter.addFile(uri);
    }

    private void onRetryClicked(View view) {
        presenter.retry();
    }

    /**
     * The dialog and button index are ignored; pressing OK just tells the presenter.
     */
    private void onFileLimitDialogOk(DialogInterface dialog, int which) {
        presenter.confirmFileSizeLimit();
    }

    /**
     * Only the position is passed on, so it indexes the list given to the latest showSubjects
     * call.
     */
    private void onSubjectSelected(AdapterView<?> parent, View view, int position, long id) {
        presenter.selectSubject(position);
    }

    /**
     * The three keys written here must match the ones read in applyModeHeader and createPresenter.
     * The files list is stored as Serializable and read back there as List<File>. A null mode
     * makes applyModeHeader throw.
     */
    public static FeedbackFragment newInstance(FeedbackTicket.Type mode, boolean isOpenedFromMenu, ArrayList<File> files) {

        Bundle args = new Bundle();
        args.putSerializable("KEY_MODE", mode);
        args.putBoolean("KEY_OPENED_FROM_MENU", isOpenedFromMenu);
        args.putSerializable("KEY_DEFAULT_ATTACHMENTS", files);

        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only closes the subject popup, and only if one was ever created. Before the first
     * showSubjects call it does nothing.
     */
    @Override
    public void showPhotoPicker() {
        if (subjectPopup != null) {
            subjectPopup.dismiss();
        }
    }

    /**
     * Shows the file-type-not-allowed toast; the screen itself stays open.
     */
    @Override
    public void closeScreen() {
        showToast(R.string.fragment_feedback_error_message_file_type_not_allowed);
    }

    /**
     * Shows a fixed literal snackbar text that does not come from resources.
     */
    @Override
    public void showDocumentPicker() {
        showSnackbar("Ошибка отправки");
    }

    /**
     * Fills the subject field with the chosen subject's title and sets its description as helper
     * text. document.getSubject() must be non-null.
     */
    @Override
    public void showDocument(SubjectItem document) {
        binding.subjectInput.setInputText(document.getSubject().getTitle());
        binding.subjectInput.setHelperText(document.getSubject().getDescription());
    }

    /**
     * Marks the subject field as mandatory and scrolls the form so that field is in view.
     */
    @Override
    public void showEmptyState() {
        binding.subjectInput.setErrorRes(R.string.fragment_feedback_error_message_field_is_mandatory);
        SnackbarUtils.scrollTo(binding.contentScroll, binding.subjectInput);
    }

    /**
     * Hands the whole list to the adapter, which then shows exactly those files.
     */
    @Override
    public void showSelectedFiles(List<File> files) {
        attachmentsAdapter.setFiles(files);
    }

    /**
     * Fills the error view with generic retry resources and shows it. The error string passed in
     * is not displayed.
     */
    @Override
    public void showDefaultError(String error) {
        errorView.setContent(R.drawable.ic_retry,
                R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle,
                retryClickListener)
                .show();
    }

    /**
     * Hides the attach button, the attachments list and the hint together. Nothing in this class
     * makes them visible again.
     */
    @Override
    public void clearFiles() {
        binding.attachButton.setVisibility(View.GONE);
        binding.attachmentsList.setVisibility(View.GONE);
        binding.attachmentsHint.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorView() {
        errorView.hide();
    }

    /**
     * Leaves this screen through navigateBack.
     */
    @Override
    public void hideEmptyState() {
        navigateBack();
    }

    /**
     * Prefills name and email from the account. account.getUser() must be non-null.
     */
    @Override
    public void showAccountInfo(Account account) {
        binding.nameInput.setInputText(account.getUser().getFullName());
        binding.emailInput.setInputText(account.getEmail());
    }

    /**
     * Formats maxFileSize for display and inserts it into the size-limit string resource, which
     * becomes the attachments hint.
     */
    @Override
    public void openDocument(long maxFileSize) {
        binding.attachmentsHint.setText(String.format(getString(R.string.fragment_feedback_text_file_size_limit),
                FormatUtils.formatFileSize(getContext(), maxFileSize)));
    }

    /**
     * Only hides the soft keyboard for this fragment's view.
     */
    @Override
    public void refresh() {
        SnackbarUtils.hideKeyboard(getView());
    }

    /**
     * Navigates to the HOME menu destination.
     */
    @Override
    public void showDeleteDialog() {
        navigateTo(NavigationMenuItemType.HOME);
    }

    /**
     * Reads the same keys newInstance writes, without a null check on getArguments(). A fragment
     * created without arguments fails here, whereas applyModeHeader would skip. Every collaborator
     * is new per call, including three separate FileUtils instances for the presenter, the upload
     * client and the converter.
     */
    public FeedbackPresenter createPresenter() {

        return new FeedbackPresenter((FeedbackTicket.Type) getArguments().getSerializable("KEY_MODE"),
                getArguments().getBoolean("KEY_OPENED_FROM_MENU"),
                (List<File>) getArguments().getSerializable("KEY_DEFAULT_ATTACHMENTS"),
                new FileUtils(getContext()),
                new DeviceHelper(getContext()),
                AccountPreferences.getInstance(),
                new FeedbackRemoteRepository(MedApiClient.getInstance(),
                        FileUploadApiClient.getInstance(new FileUtils(getContext())),
                        new FileInfoConverter(new FileUtils(getContext()))),
                new FieldValidator(),
                new MimeTypeResolver());
    }

    @Override
    public void showSendError(String error) {
        showSnackbar(error);
    }

    @Override
    public void showSubjects(List<SubjectItem> items) {

        // Overwrites any earlier popup reference, so only the newest popup can be dismissed later.
        subjectPopup = createSubjectPopup(items);
        subjectPopup.setOnItemClickListener((parent, view, position, id) ->
                onSubjectSelected(parent, view, position, id));

        SnackbarUtils.showPopup(subjectPopup);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        binding = FeedbackBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Dismisses any open popup and dialog before the fragment is destroyed, so their windows do
     * not outlive it.
     */
    @Override
    public void onDestroy() {

        if (subjectPopup != null) {
            subjectPopup.dismiss();
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Shows a dialog naming the formatted size limit; its OK button goes through
     * onFileLimitDialogOk to presenter.confirmFileSizeLimit. The dialog is stored so onDestroy can
     * dismiss it.
     */
    @Override
    public void removeDocument(long maxFileSize) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.DialogStyle)
                .setTitle(R.string.fragment_feedback_dialog_title_file_size_limit)
                .setMessage(getFormattedString(R.string.fragment_feedback_dialog_message_file_size_limit, FormatUtils.formatFileSize(getContext(), maxFileSize)))
                .setPositiveButton(R.string.common_ok,
                        (dialog, which) ->
                                onFileLimitDialogOk(dialog, which));

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the error as a toast and then finishes the whole host activity, not just this
     * fragment. When detached, only the toast is shown.
     */
    @Override
    public void showUploadError(String error) {

        showToastText(error);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Marks the message field as mandatory and scrolls to it.
     */
    @Override
    public void showUploadSuccess() {
        binding.messageInput.setErrorRes(R.string.fragment_feedback_error_message_field_is_mandatory);
        SnackbarUtils.scrollTo(binding.contentScroll, binding.messageInput);
    }

    /**
     * Returns the given string to the activity's caller under KEY_MESSAGE with RESULT_OK, then
     * finishes the activity. If the fragment is detached, nothing happens.
     */
    @Override
    public void showTitle(String subject) {
        if (getActivity() != null) {
            Intent result = new Intent();
            result.putExtra("KEY_MESSAGE", subject);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    /**
     * Opens a file picker limited to the given MIME types. The list must really be an ArrayList,
     * or the cast throws ClassCastException. Picked URIs come back through filePickListener to
     * presenter.addFile.
     */
    @Override
    public void showTags(List<String> tags) {
        if (getActivity() != null) {
            FilePickerDialog dialog = FilePickerDialog.create().
                    setMimeTypes((ArrayList<String>) tags).setCallback(filePickListener).
                    getFragment();
            dialog.show(getActivity().getSupportFragmentManager(), FilePickerDialog.TAG);
        }
    }

    /**
     * When the file-count limit is reached, it shows the limit-reached hint and disables the
     * attach button with the muted tint. Otherwise it shows the size hint and enables the button
     * with the accent tint. The nullable maxFileSize is read only in the else branch.
     */
    @Override
    public void setUploading(boolean isFileLimitOverlapped, @Nullable Long maxFileSize) {

        if (isFileLimitOverlapped) {
            binding.attachmentsHint.setText(R.string.fragment_feedback_hint_file_amount_limit_achieved);
        } else {
            binding.attachmentsHint.setText(String.format(getString(R.string.fragment_feedback_text_file_size_limit),
                    FormatUtils.formatFileSize(getContext(), maxFileSize)));
        }

        SnackbarUtils.setEnabledWithTint(getContext(),
                binding.attachButton,
                !isFileLimitOverlapped,
                R.color.colorAccent,
                R.color.on_surface_4);
    }

    /**
     * Same pattern as showDefaultError, but with the no-connection icon and texts.
     */
    @Override
    public void showNoConnectionError(String error) {
        errorView.setContent(R.drawable.ic_no_wifi,
                R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle,
                retryClickListener)
                .show();
    }
}
