/*
 * Downloads the training presentation PDF and lets the view open it. openTrainingPresentation
 * shows a downloading message and enqueues the file with a localized title. When the download
 * completes, onFileDownloaded passes the download id to the view, which can hand it back to
 * openDownloadedFile. onPresentationShown opens the contact screen.
 */
package partnership;

import app.core.ResourceHelper;
import app.downloads.DownloadController;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.CountdownView;

import ru.torlenia.R;

public class TrainingPresentationPresenter extends SkipFirstUpdatePresenter<CountdownView> {

    private final DownloadController fileDownloader;
    private final ResourceHelper resources;

    public TrainingPresentationPresenter(DownloadController fileDownloader, ResourceHelper resources) {
        this.fileDownloader = fileDownloader;
        this.resources = resources;
    }

    private void onFileDownloaded(long fileId) {
        getViewState().showMessageDownloaded(fileId);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void onPresentationShown() {
        getViewState().openContactUs();
    }

    public void openTrainingPresentation() {
        getViewState().showMessageDownloading();
        // The base address comes from the ru.torlenia.api.url system property, or the built-in
        // default when that property is unset.
        fileDownloader.enqueueWithTitle(System.getProperty("ru.torlenia.api.url", "https://storage.example") + "/static/app/docs/pp-edu-android.pdf",
                resources.getString(R.string.screen_partnership_programs_info_title_training_presentation),
                this::onFileDownloaded);
    }

    public void openDownloadedFile(long id) {
        fileDownloader.openCompletedDownload(id);
    }
}
