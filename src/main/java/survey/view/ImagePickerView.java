/*
 * Declares the image picker calls that ImagePickerDispatcher queues as events and forwards to
 * every attached view, on top of MessageView.
 */
package survey.view;

import app.views.MessageView;

import java.io.File;
import java.util.List;

public interface ImagePickerView extends MessageView {

    void showErrorMaxCountImageSelected();

    void showConfirmRemoveItemDialog(int item);

    void showSelectedImages(List<File> files);

    void showErrorFileTypeNotAllowed();

    void showErrorFileTooBig(long maxSize);

    void showImagePickerDialog(List<String> items);
}
