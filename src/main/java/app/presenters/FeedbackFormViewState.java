/*
 * Records each call FeedbackPresenter makes on the form as a Moxy command and passes it on to the
 * attached views. Calls made through keep use AddToEndSingleTagStrategy, so the latest call for
 * each tag is stored and replayed when a view attaches again. Calls made through once use
 * OneExecutionStateStrategy, so they run a single time and wait in the queue if no view is
 * attached. Every interface method picks one of these two helpers and a tag.
 */
package app.presenters;

import java.io.File;
import java.util.List;

import app.items.SubjectItem;
import app.views.FeedbackFormView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;
import ru.torlenia.models.Account;

/**
 * Keeps FeedbackPresenter's calls for the form: what the form shows is kept (one per kind) and
 * replayed to a view that attaches again; messages, dialogs and leaving the screen run once.
 */
public class FeedbackFormViewState extends MvpViewState<FeedbackFormView> implements FeedbackFormView {

    /**
     * Lets each interface method pass its view call as a lambda or method reference, which is used
     * both for the immediate run and for later replay.
     */
    private interface Call {
        void run(FeedbackFormView view);
    }

    /**
     * Wraps call in a ViewCommand whose replay runs the same call, so the stored command and the
     * direct call behave alike.
     */
    private void apply(String tag, Class<? extends StateStrategy> strategy, Call call) {
        ViewCommand<FeedbackFormView> command = new ViewCommand<FeedbackFormView>(tag, strategy) {
            @Override
            public void apply(FeedbackFormView view) {
                call.run(view);
            }
        };
        // beforeApply lets the strategy queue the command first, so a view that attaches later
        // still gets it.
        viewCommands.beforeApply(command);
        // With no view attached, the command stays queued and afterApply is skipped, so a once
        // command then runs on the next attach.
        if (views != null && !views.isEmpty()) {
            for (FeedbackFormView view : views) {
                call.run(view);
            }
            // afterApply lets the strategy drop the command after it has run, which is how once
            // commands leave the queue.
            viewCommands.afterApply(command);
        }
    }

    private void keep(String tag, Call call) {
        apply(tag, AddToEndSingleTagStrategy.class, call);
    }

    private void once(String tag, Call call) {
        apply(tag, OneExecutionStateStrategy.class, call);
    }

    @Override public void showPhotoPicker() { once("showPhotoPicker", FeedbackFormView::showPhotoPicker); }
    @Override public void closeScreen() { once("closeScreen", FeedbackFormView::closeScreen); }
    @Override public void showDocumentPicker() { once("showDocumentPicker", FeedbackFormView::showDocumentPicker); }
    @Override public void showDocument(SubjectItem document) { keep("showDocument", v -> v.showDocument(document)); }
    @Override public void showEmptyState() { once("showEmptyState", FeedbackFormView::showEmptyState); }
    @Override public void showSelectedFiles(List<File> files) { keep("showSelectedFiles", v -> v.showSelectedFiles(files)); }
    /**
     * showDefaultError, hideErrorView and showNoConnectionError share the errorView tag, so only
     * the last of them is replayed: a show followed by hideErrorView leaves just the hide.
     */
    @Override public void showDefaultError(String error) { keep("errorView", v -> v.showDefaultError(error)); }
    @Override public void clearFiles() { keep("clearFiles", FeedbackFormView::clearFiles); }
    @Override public void hideErrorView() { keep("errorView", FeedbackFormView::hideErrorView); }
    @Override public void hideEmptyState() { once("hideEmptyState", FeedbackFormView::hideEmptyState); }
    @Override public void showAccountInfo(Account account) { once("showAccountInfo", v -> v.showAccountInfo(account)); }
    @Override public void openDocument(long maxFileSize) { keep("openDocument", v -> v.openDocument(maxFileSize)); }
    @Override public void refresh() { once("refresh", FeedbackFormView::refresh); }
    @Override public void showDeleteDialog() { once("showDeleteDialog", FeedbackFormView::showDeleteDialog); }
    @Override public void showSendError(String error) { once("showSendError", v -> v.showSendError(error)); }
    @Override public void showSubjects(List<SubjectItem> items) { once("showSubjects", v -> v.showSubjects(items)); }
    @Override public void removeDocument(long maxFileSize) { once("removeDocument", v -> v.removeDocument(maxFileSize)); }
    @Override public void showUploadError(String error) { once("showUploadError", v -> v.showUploadError(error)); }
    @Override public void showUploadSuccess() { once("showUploadSuccess", FeedbackFormView::showUploadSuccess); }
    @Override public void showTitle(String subject) { once("showTitle", v -> v.showTitle(subject)); }
    @Override public void showTags(List<String> tags) { once("showTags", v -> v.showTags(tags)); }
    @Override public void setUploading(boolean isFileLimitOverlapped, Long maxFileSize) { keep("setUploading", v -> v.setUploading(isFileLimitOverlapped, maxFileSize)); }
    @Override public void showNoConnectionError(String error) { keep("errorView", v -> v.showNoConnectionError(error)); }
}
