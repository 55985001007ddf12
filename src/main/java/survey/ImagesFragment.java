/*
 * Answers an image-type survey question as a child fragment whose state lives in
 * ImagesAnswerPresenter. User actions (the add button, a row's remove button, a file picked,
 * dialog buttons) are forwarded to the presenter, which calls back through the ImagesAnswerView
 * methods to open the picker, confirm a removal, push the current file list or show an error. The
 * presenter is injected by ImagesPresenterProvider via createPresenter, which reads the maximum
 * image count from the arguments. The parent survey screen reads the result through getAnswer and
 * validate, and both of these query the presenter, not the adapter.
 */
package survey;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SurveyAnswerImageBinding;

import views.ImagesAnswerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.screens.FilePickerDialog;

import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.models.survey.input.ImagesAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;

import adapters.ImagesAdapter;

import app.core.FileUtils;
import app.core.FormatUtils;

import answers.AnswerInputView;
import presenters.ImagesAnswerPresenter;

public class ImagesFragment extends BaseFragment implements ImagesAnswerView, AnswerInputView<ImagesAnswerInput> {

    /**
     * Argument key for the image limit; it is left out of the Bundle when newInstance gets null,
     * so createPresenter falls back to 5.
     */
    private static final String PARAM_MAX_IMAGE_COUNT = "PARAM_MAX_IMAGE_COUNT";
    public static final String TAG = "y";

    private SurveyAnswerImageBinding binding;
    private ImagesAdapter adapter;
    /**
     * Held in a field so every picker dialog gets the same callback, which routes the chosen Uri
     * to the presenter.
     */
    private FilePickerDialog.ResultCallback pickerListener = uri -> onImageSelected(uri);

    /**
     * Not private because ImagesPresenterProvider.PresenterBinding assigns it directly in bind.
     */
    ImagesAnswerPresenter presenter;

    /**
     * Needs the binding from onCreateView; the adapter stays null until this runs, so addImages
     * depends on the view having been created first.
     */
    private void setupRecycler() {
        binding.imageView.setOnClickListener(this::onAddImageClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ImagesAdapter(getActivity(), this::onImageRemoveClick);
        // The list does not take part in nested scrolling, so scroll gestures are left to the
        // enclosing layout.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onAddImageClick(View v) {
        presenter.onAddImageClick();
    }

    private void onImageRemoveClick(File image, int position) {
        presenter.onRemoveImageClick(image, position);
    }

    private void onImageSelected(Uri uri) {
        presenter.onImageSelected(uri);
    }

    /**
     * Only the position captured when confirmRemoveImage built the dialog is used; the other
     * parameters just match the click-listener shape.
     */
    private void onRemoveConfirmed(int position, DialogInterface dialog, int which) {
        presenter.onRemoveImageConfirmed(position);
    }

    private static void onRemoveCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onSizeLimitOk(DialogInterface dialog, int which) {
        presenter.onFileSizeLimitDialogClosed();
    }

    /**
     * A null maxCount leaves the key unset, so newInstance(null) gives a limit of 5 and
     * newInstance(3) gives 3; a Bundle is always set, which createPresenter relies on.
     */
    public static ImagesFragment newInstance(Integer maxCount) {
        Bundle args = new Bundle();
        if(maxCount != null) {
            args.putInt(PARAM_MAX_IMAGE_COUNT, maxCount);
        }
        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showImageChooser(List<String> mimeTypes) {
        // When the fragment is detached there is no activity, and the request is dropped without
        // showing anything.
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FilePickerDialog.create()
                    .setCallback(pickerListener)
                    .setMimeTypes((ArrayList<String>) mimeTypes)
                    .build()
                    .show(fragmentManager, FilePickerDialog.TAG);
        }
    }

    @Override
    public void showFileTypeError() {
        showMessageRes(R.string.screen_survey_image_error_message_file_type_not_allowed);
    }

    @Override
    public void confirmRemoveImage(int position) {
        // Confirming sends the position back through onRemoveConfirmed so the presenter removes
        // that entry; cancelling only dismisses the dialog.
        new AlertDialog.Builder(getActivity(), R.style.DialogStyle)
                .i(getString(R.string.screen_survey_image_answer_dialog_remove_img_confirm_message))
                .o(
                        getString(R.string.screen_survey_image_answer_dialog_remove_img_confirm_action_remove),
                        (dialog, which) -> onRemoveConfirmed(position, dialog, which))
                .l(
                        getString(R.string.screen_survey_image_answer_dialog_remove_img_confirm_action_cancel),
                        (dialog, which) -> onRemoveCancelled(dialog, which))
                .a()
                .show();
    }

    @Override
    public void showMaxCountError() {
        showErrorMessage(getString(R.string.screen_survey_image_answer_max_count_error_message));
    }

    @Override
    public ImagesAnswerInput getAnswer() {
        // Built from the presenter's list, so the answer reflects confirmed additions and removals
        // even if the adapter has not been refreshed.
        return new ImagesAnswerInput(presenter.getImages());
    }

    @Override
    public void addImages(List<File> images) {
        // Replaces the adapter's contents with the whole list; the presenter always sends the full
        // set, not a delta.
        adapter.setItems(images);
    }

    ImagesAnswerPresenter createPresenter() {
        // Called from ImagesPresenterProvider.providePresenter; the arguments are always non-null
        // because newInstance sets a Bundle.
        int maxLimit = getArguments().getInt(PARAM_MAX_IMAGE_COUNT, 5);
        return new ImagesAnswerPresenter(
                maxLimit,
                new FileUtils(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SurveyAnswerImageBinding.inflate(inflater, container, false);
        return binding.n();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    @Override
    public void showFileSizeError(long maxFileSize) {
        // maxFileSize is turned into a readable size by FormatUtils before being inserted into the
        // message; OK tells the presenter the dialog was closed.
        new AlertDialog
                .Builder(getContext(), R.style.DialogStyle)
                .r(R.string.screen_survey_image_dialog_title_file_size_limit)
                .i(getFormattedString(R.string.screen_survey_image_dialog_message_file_size_limit,
                        FormatUtils.formatFileSize(getContext(), maxFileSize)))
                .n(R.string.common_ok, this::onSizeLimitOk)
                .a()
                .show();
    }

    @Override
    public ValidationState validate() {
        // Only checks for emptiness; going over the image limit is reported through
        // showMaxCountError instead.
        if (!presenter.hasImages()) {
            return ValidationState.createForEmptyInput();
        }
        return ValidationState.createForValidInput();
    }
}
