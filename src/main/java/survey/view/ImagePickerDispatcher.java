/*
 * Drives image picker views whether or not any are attached, using the views set and viewCommands
 * queue inherited through MessageViewState. Each public method feeds one new event to that queue
 * and calls the attached views with the same arguments, so the queue and the views see identical
 * values. Under Moxy, AddToEndSingleStrategy keeps only the newest queued command of a class,
 * while OneExecutionStateStrategy keeps a command only until it has been applied once. A view that
 * attaches later therefore gets the latest selected files, while dialogs and errors reach a view
 * at most once per call.
 */
package survey.view;

import java.io.File;
import java.util.List;
import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements ImagePickerView by wrapping each call in an event that stores its arguments. The
 * event's apply(...) applies the same call to any ImagePickerView.
 */
public class ImagePickerDispatcher extends MessageViewState<ImagePickerView>
        implements ImagePickerView {

    /**
     * Only this event passes AddToEndSingleStrategy to super; every other event in this class passes OneExecutionStateStrategy.
     */
    public class ShowSelectedImagesEvent extends ViewCommand<ImagePickerView> {

        /**
         * The caller's list itself, not a copy, so changes made to it after the call show up when
         * a queued event is replayed.
         */
        public final List<File> files;

        ShowSelectedImagesEvent(List<File> files) {
            super("showSelectedImages", AddToEndSingleStrategy.class);
            this.files = files;
        }

        @Override
        public void apply(ImagePickerView mvpView) {
            // Replays the stored list; since a newer showSelectedImages call removes this event
            // from the queue, a view attaching later sees only the latest selection.
            mvpView.showSelectedImages(files);
        }
    }

    public class ShowImagePickerEvent extends ViewCommand<ImagePickerView> {

        /**
         * Also the caller's own list, so a change to it before replay changes the options shown.
         */
        public final List<String> items;

        ShowImagePickerEvent(List<String> items) {
            super("showImagePickerDialog", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ImagePickerView mvpView) {
            mvpView.showImagePickerDialog(items);
        }
    }

    public class ShowFileTooBigEvent extends ViewCommand<ImagePickerView> {

        /**
         * Taken as is, with no range check, and given unchanged to every view and to a replay.
         */
        public final long maxSize;

        ShowFileTooBigEvent(long maxSize) {
            super("showErrorFileTooBig", OneExecutionStateStrategy.class);
            this.maxSize = maxSize;
        }

        @Override
        public void apply(ImagePickerView mvpView) {
            mvpView.showErrorFileTooBig(maxSize);
        }
    }

    public class ShowFileTypeNotAllowedEvent extends ViewCommand<ImagePickerView> {

        /**
         * Carries no data, so two calls made while no view is attached leave two queued copies,
         * and the error is shown twice on attach, once per call.
         */
        ShowFileTypeNotAllowedEvent() {
            super("showErrorFileTypeNotAllowed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImagePickerView mvpView) {
            mvpView.showErrorFileTypeNotAllowed();
        }
    }

    public class ShowConfirmRemoveItemEvent extends ViewCommand<ImagePickerView> {

        /**
         * Passed back unchanged to showConfirmRemoveItemDialog, whose ImagePickerView parameter is
         * named item; no bounds check happens here.
         */
        public final int position;

        ShowConfirmRemoveItemEvent(int position) {
            super("showConfirmRemoveItemDialog", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ImagePickerView mvpView) {
            mvpView.showConfirmRemoveItemDialog(position);
        }
    }

    public class ShowMaxCountErrorEvent extends ViewCommand<ImagePickerView> {

        ShowMaxCountErrorEvent() {
            super("showErrorMaxCountImageSelected", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImagePickerView mvpView) {
            mvpView.showErrorMaxCountImageSelected();
        }
    }



    /**
     * Every method below keeps one order. The event goes to viewCommands.beforeApply first, then each view in views gets
     * the call, then viewCommands.afterApply gets the event. With views null or empty, no view is called and viewCommands.afterApply is
     * skipped, though viewCommands.beforeApply has already received the event.
     */
    @Override
    public void showErrorMaxCountImageSelected() {
        ShowMaxCountErrorEvent event = new ShowMaxCountErrorEvent();
        viewCommands.beforeApply(event);
        // The event is queued before this check, so with no view attached a one-time event waits
        // for the next view instead of being lost.
        if (views != null && !views.isEmpty()) {
            for (ImagePickerView view : views) {
                view.showErrorMaxCountImageSelected();
            }

            // Reached once per call, after the whole loop; for a one-time event this removes the
            // queued copy, so a view attaching later does not show the error again.
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showErrorFileTypeNotAllowed() {
        ShowFileTypeNotAllowedEvent event = new ShowFileTypeNotAllowedEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ImagePickerView view : views) {
                view.showErrorFileTypeNotAllowed();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showErrorFileTooBig(long maxSize) {
        ShowFileTooBigEvent event = new ShowFileTooBigEvent(maxSize);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ImagePickerView view : views) {
                view.showErrorFileTooBig(maxSize);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showSelectedImages(List<File> files) {
        // Under AddToEndSingleStrategy, beforeApply here drops any earlier
        // ShowSelectedImagesEvent, so the queue never holds more than one selection.
        ShowSelectedImagesEvent event = new ShowSelectedImagesEvent(files);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ImagePickerView view : views) {
                view.showSelectedImages(files);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showConfirmRemoveItemDialog(int position) {
        ShowConfirmRemoveItemEvent event = new ShowConfirmRemoveItemEvent(position);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ImagePickerView view : views) {
                view.showConfirmRemoveItemDialog(position);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showImagePickerDialog(List<String> items) {
        ShowImagePickerEvent event = new ShowImagePickerEvent(items);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ImagePickerView view : views) {
                // Each view gets the same list instance that the event keeps.
                view.showImagePickerDialog(items);
            }

            viewCommands.afterApply(event);
        }
    }
}
