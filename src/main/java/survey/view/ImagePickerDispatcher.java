package survey.view;

import java.io.File;
import java.util.List;

/**
 * Implements ImagePickerView by wrapping each call in an event that stores its arguments. The
 * event's a(...) applies the same call to any ImagePickerView.
 */
public class ImagePickerDispatcher extends s1.a_2<ImagePickerView>
        implements ImagePickerView {

    /**
     * Only this event passes t1.a_2 to super; every other event in this class passes t1.c_2.
     */
    public class ShowSelectedImagesEvent extends s1.b_2<ImagePickerView> {

        public final List<File> files;

        ShowSelectedImagesEvent(List<File> files) {
            super("showSelectedImages", t1.a_2.class);
            // The list is kept by reference, not copied. Changes the caller makes to it afterwards
            // show when the event is applied.
            this.files = files;
        }

        @Override
        public void a(ImagePickerView mvpView) {
            mvpView.showSelectedImages(files);
        }
    }

    public class ShowImagePickerEvent extends s1.b_2<ImagePickerView> {

        public final List<String> items;

        ShowImagePickerEvent(List<String> items) {
            super("showImagePickerDialog", t1.c_2.class);
            this.items = items;
        }

        @Override
        public void a(ImagePickerView mvpView) {
            mvpView.showImagePickerDialog(items);
        }
    }

    public class ShowFileTooBigEvent extends s1.b_2<ImagePickerView> {

        public final long maxSize;

        ShowFileTooBigEvent(long maxSize) {
            super("showErrorFileTooBig", t1.c_2.class);
            // maxSize is passed through as given. Nothing here checks its sign or unit.
            this.maxSize = maxSize;
        }

        @Override
        public void a(ImagePickerView mvpView) {
            mvpView.showErrorFileTooBig(maxSize);
        }
    }

    public class ShowFileTypeNotAllowedEvent extends s1.b_2<ImagePickerView> {

        ShowFileTypeNotAllowedEvent() {
            super("showErrorFileTypeNotAllowed", t1.c_2.class);
        }

        @Override
        public void a(ImagePickerView mvpView) {
            mvpView.showErrorFileTypeNotAllowed();
        }
    }

    public class ShowConfirmRemoveItemEvent extends s1.b_2<ImagePickerView> {

        public final int position;

        ShowConfirmRemoveItemEvent(int position) {
            super("showConfirmRemoveItemDialog", t1.c_2.class);
            // position is not range-checked here. The view receives it exactly as passed.
            this.position = position;
        }

        @Override
        public void a(ImagePickerView mvpView) {
            mvpView.showConfirmRemoveItemDialog(position);
        }
    }

    public class ShowMaxCountErrorEvent extends s1.b_2<ImagePickerView> {

        ShowMaxCountErrorEvent() {
            super("showErrorMaxCountImageSelected", t1.c_2.class);
        }

        @Override
        public void a(ImagePickerView mvpView) {
            mvpView.showErrorMaxCountImageSelected();
        }
    }



    /**
     * Every method below keeps one order. The event goes to a.b first, then each view in b gets
     * the call, then a.a gets the event. With b null or empty, no view is called and a.a is
     * skipped, though a.b has already received the event.
     */
    @Override
    public void showErrorMaxCountImageSelected() {
        ShowMaxCountErrorEvent event = new ShowMaxCountErrorEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ImagePickerView view : b) {
                view.showErrorMaxCountImageSelected();
            }

            a.a(event);
        }
    }

    @Override
    public void showErrorFileTypeNotAllowed() {
        ShowFileTypeNotAllowedEvent event = new ShowFileTypeNotAllowedEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ImagePickerView view : b) {
                view.showErrorFileTypeNotAllowed();
            }

            a.a(event);
        }
    }

    @Override
    public void showErrorFileTooBig(long maxSize) {
        ShowFileTooBigEvent event = new ShowFileTooBigEvent(maxSize);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ImagePickerView view : b) {
                view.showErrorFileTooBig(maxSize);
            }

            a.a(event);
        }
    }

    @Override
    public void showSelectedImages(List<File> files) {
        ShowSelectedImagesEvent event = new ShowSelectedImagesEvent(files);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ImagePickerView view : b) {
                // Every view receives the same list instance, so a change one view makes to it is
                // seen by the others.
                view.showSelectedImages(files);
            }

            a.a(event);
        }
    }

    @Override
    public void showConfirmRemoveItemDialog(int position) {
        ShowConfirmRemoveItemEvent event = new ShowConfirmRemoveItemEvent(position);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ImagePickerView view : b) {
                view.showConfirmRemoveItemDialog(position);
            }

            a.a(event);
        }
    }

    @Override
    public void showImagePickerDialog(List<String> items) {
        ShowImagePickerEvent event = new ShowImagePickerEvent(items);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ImagePickerView view : b) {
                // items is not copied or checked. An empty or null list reaches each view as
                // given.
                view.showImagePickerDialog(items);
            }

            a.a(event);
        }
    }
}
