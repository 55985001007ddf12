/*
 * Shows the images picked for a survey answer and passes every user action on them to a
 * SurveyPhotoPresenter, which the fragment asks for the files. The presenter calls back through
 * the ImagePickerView methods to refresh the list, open the file picker, and show errors and
 * confirmation dialogs. onCreateView inflates the binding, and onViewCreated then builds the list
 * and its adapter, so callbacks that touch the adapter need a created view. Through
 * ValidatedAnswerView, a parent screen checks and reads the answer using only the presenter's
 * files. The image limit comes from the fragment arguments and defaults to 5.
 */
package survey2;

import ui.adapters.SurveyImageAdapter;
import app.base.PresenterFragment;
import app.core.FileUtils;
import app.core.FormatUtils;
import app.databinding.SurveyAnswerImageBinding;
import app.screens.FilePickerDialog;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import answers.ValidatedAnswerView;

import survey.SurveyPhotoPresenter;
import survey.view.ImagePickerView;

import ru.torlenia.R;
import ru.torlenia.models.survey.input.ImagesAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;

public class ImagesAnswerFragment
        extends PresenterFragment
        implements
        ImagePickerView,
        ValidatedAnswerView<ImagesAnswerInput> {

    public static final String TAG = "y";

    private SurveyAnswerImageBinding binding;

    private SurveyImageAdapter imagesAdapter;

    /**
     * Kept in a field so every picker dialog opened by showImagePickerDialog reports its chosen
     * Uri to the same listener, which forwards it to the presenter.
     */
    private FilePickerDialog.ResultCallback imagePickedListener = uri -> onImageUri(uri);

    SurveyPhotoPresenter presenter;

    public ImagesAnswerFragment() {

    }

    /**
     * Needs binding to be set, so it runs from onViewCreated after onCreateView. It is also the
     * only place imagesAdapter is assigned.
     */
    private void setupRecycler() {

        // The image view acts as the add button. The presenter decides whether to open the picker
        // or report that the limit is reached.
        binding.imageView.setOnClickListener(v -> onAddClick(v));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each tap on a listed image reports its file and adapter position to the presenter.
        imagesAdapter = new SurveyImageAdapter(getActivity(), (file, position) -> onImageClick(file, position));

        // Turned off so the list scrolls together with its parent instead of on its own.
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setAdapter(imagesAdapter);
    }

    private void onAddClick(View v) {
        this.presenter.onAddClicked();
    }

    /**
     * A tap only reports the file. Within this fragment, removeFile is called only from the
     * positive button of showConfirmRemoveItemDialog.
     */
    private void onImageClick(File file, int position) {
        this.presenter.onFileRemoved(file, position);
    }

    private void onImageUri(Uri uri) {
        this.presenter.onPicked(uri);
    }

    private void onRemoveConfirmed(int position, DialogInterface dialog, int which) {
        this.presenter.removeFile(position);
    }

    /**
     * Static because it needs no fragment state; it only closes the dialog.
     */
    private static void onRemoveCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Tells the presenter the size-limit dialog from showErrorFileTooBig was acknowledged.
     */
    private void onSizeDialogConfirmed(DialogInterface dialog, int which) {
        this.presenter.onFileSizeDialogClosed();
    }

    /**
     * A null limit leaves the key out of the bundle, so createPresenter falls back to 5. For
     * example, newInstance(null) gives a limit of 5 and newInstance(3) gives 3.
     */
    public static ImagesAnswerFragment newInstance(Integer maxImageCount) {
        Bundle args = new Bundle();
        if (maxImageCount != null) {
            args.putInt("PARAM_MAX_IMAGE_COUNT", maxImageCount);
        }
        ImagesAnswerFragment fragment = new ImagesAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showErrorFileTypeNotAllowed() {
        showToast(R.string.screen_survey_image_error_message_file_type_not_allowed);
    }

    /**
     * The result depends only on whether the presenter holds any file: none gives the empty-input
     * state and one or more gives the valid state.
     */
    @Override
    public ValidationState validate() {
        if (!this.presenter.hasFiles()) {
            return ValidationState.createForEmptyInput();
        }
        return ValidationState.createForValidInput();
    }

    @Override
    public void showErrorMaxCountImageSelected() {
        showLongToastText(getString(R.string.screen_survey_image_answer_max_count_error_message));
    }

    /**
     * The position is captured by the positive-button lambda and passed unchanged to removeFile.
     */
    @Override
    public void showConfirmRemoveItemDialog(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);

        builder.setMessage(getString(R.string.screen_survey_image_answer_dialog_remove_img_confirm_message));

        builder.setPositiveButton(getString(R.string.screen_survey_image_answer_dialog_remove_img_confirm_action_remove),
                (dialog, which) -> onRemoveConfirmed(position, dialog, which));

        builder.setNegativeButton(getString(R.string.screen_survey_image_answer_dialog_remove_img_confirm_action_cancel),
                (dialog, which) -> onRemoveCancelled(dialog, which));

        builder.create().show();
    }

    /**
     * Wraps whatever file list the presenter returns at the time of the call.
     */
    @Override
    public ImagesAnswerInput createAnswerInput() {
        return new ImagesAnswerInput(this.presenter.getFiles());
    }

    /**
     * Fails before onViewCreated, because imagesAdapter is only created in setupRecycler.
     */
    @Override
    public void showSelectedImages(List<File> images) {
        this.imagesAdapter.setItems(images);
    }

    /**
     * The list is cast to ArrayList for setMimeTypes, so callers must pass an ArrayList. Nothing
     * is shown while the fragment is detached from an activity.
     */
    @Override
    public void showImagePickerDialog(List<String> permissions) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FilePickerDialog.FilePickerDialogBuilder builder = FilePickerDialog.create();
            builder.setCallback(imagePickedListener)
                    .setMimeTypes((ArrayList<String>) permissions)
                    .getFragment().show(fragmentManager, FilePickerDialog.TAG);
        }
    }

    @Override
    public void showErrorFileTooBig(long maxFileSizeBytes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.DialogStyle);
        builder.setTitle(R.string.screen_survey_image_dialog_title_file_size_limit);
        // The byte limit is turned into readable text by FormatUtils and inserted into the
        // localized message.
        String fileSizeMessage = getFormattedString(R.string.screen_survey_image_dialog_message_file_size_limit, FormatUtils.formatFileSize(getContext(), maxFileSizeBytes));
        builder.setMessage(fileSizeMessage);
        builder.setPositiveButton(R.string.common_ok, (dialog, which) -> onSizeDialogConfirmed(dialog, which));
        builder.create().show();
    }

    /**
     * Reads the limit written by newInstance, defaulting to 5 when it is absent. Called by the
     * presenter binder.
     */
    SurveyPhotoPresenter createPresenter() {
        return new SurveyPhotoPresenter(getArguments().getInt("PARAM_MAX_IMAGE_COUNT", 5), new FileUtils(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds it to the container.
        binding = SurveyAnswerImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }
}
