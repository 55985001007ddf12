/*
 * Forwards image-picking actions to the view. On first attach the title goes to the error slot,
 * and the stored photo paths can be shown. Adding an image asks FileUtils for a new file with the
 * JPG extension and hands it to the view.
 */
package presenters;

import app.core.FileUtils;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.FileView;

import java.util.List;

import ru.torlenia.models.FileExtensions;

public class ImagePickerPresenter extends SkipFirstUpdatePresenter<FileView> {
    private final FileUtils imageFileHelper;
    private final List<String> photoPaths;
    private final String photoTitle;

    public ImagePickerPresenter(FileUtils imageFileHelper,
                                List<String> photoPaths,
                                String photoTitle) {
        this.imageFileHelper = imageFileHelper;
        this.photoPaths = photoPaths;
        this.photoTitle = photoTitle;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showError(photoTitle);
    }

    public void showPhotos() {
        getViewState().showMessages(photoPaths);
    }

    public void onAddImage() {
        getViewState().showFile(imageFileHelper.createFileWithExtension(FileExtensions.Image.JPG.toString()));
    }

    /**
     * Only forwards the flag; the presenter keeps no loading state of its own.
     */
    public void setLoading(boolean value) {
        getViewState().setLoading(value);
    }
}
