/*
 * Shows a dialog with two choices, taking a photo with the camera or picking a file, and reports
 * the resulting Uri through a ResultCallback. A caller gets a builder from create(), which writes
 * mime types and title into the dialog's arguments and the callback into a field. createPresenter
 * reads those arguments. The presenter calls back into launchFilePicker or onCameraFileReady, and
 * the outcome arrives in onActivityResult. There an OK result is passed to the callback and the
 * dialog closes. Storage permission is requested when the view is created, and the window width is
 * set on each resume.
 */
package app.screens;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.BaseDialogFragment;

import app.core.DeviceHelper;
import app.core.FileUtils;
import app.core.DimenUtils;
import app.core.LinkOpener;

import presentation.FilePickerPresenter;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.R;

import ui.FilePickerView;

public class FilePickerDialog extends BaseDialogFragment implements FilePickerView {

    public static final String TAG = "t1";

    /**
     * Separate request codes let onActivityResult and onRequestPermissionsResult tell the picker,
     * permission and camera answers apart.
     */
    private static final int REQUEST_PICK_FILE_FROM_EXTERNAL_STORAGE = 1014;
    private static final int REQUEST_STORAGE_PERMISSION = 2456;
    private static final int REQUEST_TAKE_IMAGE = 7204;

    public interface ResultCallback {
        void onResult(Uri uri);
    }

    /**
     * Inner, non-static class. Each builder is tied to the dialog create() made, and every setter
     * writes straight into it.
     */
    public class FilePickerDialogBuilder {

        private FilePickerDialogBuilder() {
        }

        /**
         * Arguments are created on first use, so the setters can be called in any order.
         */
        private Bundle getOrCreateArguments() {
            Bundle args = FilePickerDialog.this.getArguments();
            if (args == null) {
                args = new Bundle();
                FilePickerDialog.this.setArguments(args);
            }

            return args;
        }

        public FilePickerDialog getFragment() {
            return FilePickerDialog.this;
        }

        /**
         * The callback is held only in a field, not in the arguments. A dialog that the system
         * recreates therefore starts without it.
         */
        public FilePickerDialogBuilder setCallback(ResultCallback callback) {
            FilePickerDialog.this.callback = callback;
            return this;
        }

        /**
         * Wraps one type in a one-item list under the same key that setMimeTypes uses, so
         * whichever of the two is called last wins.
         */
        public FilePickerDialogBuilder setMimeType(String mimeType) {
            ArrayList<String> tmp = new ArrayList<>();
            tmp.add(mimeType);
            getOrCreateArguments().putStringArrayList(KEY_MIME_TYPES, tmp);

            return this;
        }

        public FilePickerDialogBuilder setMimeTypes(ArrayList<String> mimeTypes) {
            getOrCreateArguments().putStringArrayList(KEY_MIME_TYPES, mimeTypes);
            return this;
        }

        public FilePickerDialogBuilder setTitle(String title) {
            getOrCreateArguments().putString(KEY_TITLE, title);
            return this;
        }
    }

    FilePickerPresenter presenter;

    private View takePhotoButton;

    private View loadPhotoButton;
    private TextView titleView;

    /**
     * Set when the camera is launched so the file location is still known when the result arrives.
     * A picker result also overwrites it.
     */
    private Uri pendingImageUri;
    private DeviceHelper displayHelper;
    private ResultCallback callback;

    private static final String KEY_MIME_TYPES = "KEY_MIME_TYPES";
    private static final String KEY_TITLE = "KEY_TITLE";

    private View.OnClickListener takePhotoListener = v -> FilePickerDialog.this.onTakePhotoClick(v);
    private View.OnClickListener loadPhotoListener = v -> FilePickerDialog.this.onLoadPhotoClick(v);

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public FilePickerDialog() {
    }

    /**
     * Creates the dialog first, then the inner builder bound to it.
     */
    public static FilePickerDialogBuilder create() {
        return new FilePickerDialog().new FilePickerDialogBuilder();
    }

    public FilePickerPresenter createPresenter() {
        return new FilePickerPresenter(
                new FileUtils(getContext()),
                getMimeTypes(),
                getTitleText()
        );
    }

    /**
     * Returns null if no mime type was set, and the presenter receives that unchanged.
     */
    private List<String> getMimeTypes() {
        return getArguments().getStringArrayList(KEY_MIME_TYPES);
    }

    private String getTitleText() {
        // Falls back to the default title resource when no title was set.
        return getArguments().getString(KEY_TITLE, getString(R.string.dialog_file_picker_title_select_file));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_image_dialog, group, false);

        bindViews(root);

        displayHelper = new DeviceHelper(getContext());

        // Asks only when write permission is missing. The answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }

        return root;
    }

    private void bindViews(View view) {
        takePhotoButton = view.findViewById(R.id.btn_take_photo);
        loadPhotoButton = view.findViewById(R.id.btn_load_photo);
        titleView = view.findViewById(R.id.tv_title);

        takePhotoButton.setOnClickListener(takePhotoListener);
        loadPhotoButton.setOnClickListener(loadPhotoListener);
    }

    private void onTakePhotoClick(View view) {
        presenter.onTakePhotoClicked();
    }

    private void onLoadPhotoClick(View view) {
        presenter.onLoadPhotoClicked();
    }

    @Override
    public void launchFilePicker(List<String> mimeTypes) {
        LinkOpener.pickFile(this, REQUEST_PICK_FILE_FROM_EXTERNAL_STORAGE, mimeTypes);
    }

    @Override
    public void onCameraFileReady(File temporaryFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Two URIs point to the same file. The file URI is kept to report to the callback, while
        // the camera app gets a FileProvider content URI whose authority is the package name plus
        // ".fileprovider".
        pendingImageUri = Uri.fromFile(temporaryFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", temporaryFile));
        startActivityForResult(intent, REQUEST_TAKE_IMAGE);
    }

    static void setCallback(FilePickerDialog dialog, ResultCallback callback) {
        dialog.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves the dialog open and reports nothing.
        if (resultCode == Activity.RESULT_OK) {
            Uri result = null;
            switch (requestCode) {
                // There is no break, so the picked Uri falls through into the camera case. Both
                // paths then share the null fallback and the callback step.
                case REQUEST_PICK_FILE_FROM_EXTERNAL_STORAGE:
                    result = data.getData();
                    pendingImageUri = result;

                case REQUEST_TAKE_IMAGE: {
                    // For a camera result, result is still null here, so the Uri saved in
                    // onCameraFileReady is used instead.
                    if (result == null) {
                        result = pendingImageUri;
                    }

                    if (callback != null) {
                        callback.onResult(result);
                    }

                    break;
                }
            }

            // Any OK result dismisses the dialog, including one with an unknown request code.
            dismiss();
        }
    }

    @Override
    public void onStoragePermissionResult(boolean success) {
        if (!success) {
            showPermissionSettingsDialog();
        } else {
            Toast.makeText(getActivity(), R.string.message_permission_storage_needed, Toast.LENGTH_SHORT).show();
        }

        dismiss();
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    private void showPermissionSettingsDialog() {
        new AlertDialog.Builder(getActivity(), R.style.DialogStyle)
                .setMessage(R.string.dialog_storage_permission_rational_message)
                .setPositiveButton(R.string.common_settings, FilePickerDialog::onSettingsClick)
                .show();
    }

    /**
     * Static and uses the application instance, so it does not need the dialog to still be
     * attached when the button is tapped.
     */
    private static void onSettingsClick(DialogInterface dialog, int which) {
        LinkOpener.openAppSettings(DoctorsHandbookApplication.getInstance());
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial of the storage request reaches the presenter; a grant produces no call.
        // The rationale flag is read right after the denial.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    presenter.onStoragePermissionDenied(shouldShowRationale);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, once the dialog window exists.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = calculateDialogWidth();

        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Takes the smaller of the screen width and 340dp. For example, if 340dp is 1020 px, a 1080 px
     * screen gives 1020 and a 720 px screen gives 720.
     */
    private int calculateDialogWidth() {
        final int maxWidthPx = DimenUtils.dpToPx(getContext(), 340.0F);

        int screenWidth = displayHelper.getScreenWidth();
        int width = screenWidth <= maxWidthPx ? screenWidth : maxWidthPx;

        return width;
    }
}
