package app.views;

import java.util.List;
import java.util.Set;

import app.items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;

/**
 * Same order as the other dispatchers here: a.b first, then each view in b, then a.a only if b
 * held at least one view. Every event in this class passes t1.a_2.
 */
public class PartnershipPatientDispatcher extends s1.a_2<PartnershipProgramPatientsView> implements
        PartnershipProgramPatientsView {

    @Override
    public void showPatientPrograms(PartnershipProgramPatient patient, List<PartnershipDocumentItem> items) {
        // patient and items are stored by reference, so edits made to items after this call are
        // seen when the event is replayed.
        PartnershipShowPatientInfoEvent event = new PartnershipShowPatientInfoEvent(patient, items);
        a.b(event);

        Set<PartnershipProgramPatientsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                // Views are called in the set's iteration order. If one throws, the remaining
                // views are not called and a.a is skipped.
                view.showPatientPrograms(patient, items);
            }
            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        PartnershipHideLoaderEvent event = new PartnershipHideLoaderEvent();
        a.b(event);

        Set<PartnershipProgramPatientsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.hideLoader();
            }
            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        PartnershipHandleRequestErrorEvent event = new PartnershipHandleRequestErrorEvent(message);
        a.b(event);

        Set<PartnershipProgramPatientsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.handleRequestError(message);
            }
            a.a(event);
        }
    }

    @Override
    public void handleRetry() {
        PartnershipHandleRetryEvent event = new PartnershipHandleRetryEvent();
        a.b(event);

        Set<PartnershipProgramPatientsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.handleRetry();
            }
            a.a(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        PartnershipHandleNoConnectionEvent event = new PartnershipHandleNoConnectionEvent(message);
        a.b(event);

        Set<PartnershipProgramPatientsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.handleNoConnection(message);
            }
            a.a(event);
        }
    }

    @Override
    public void showLoader() {
        PartnershipShowLoaderEvent event = new PartnershipShowLoaderEvent();
        a.b(event);

        Set<PartnershipProgramPatientsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.showLoader();
            }
            a.a(event);
        }
    }


    public class PartnershipHandleNoConnectionEvent extends s1.b_2<PartnershipProgramPatientsView> {

        public final String message;

        PartnershipHandleNoConnectionEvent(String message) {
            // The tags "handleNoConnectionEvent", "handleRetry", "handleRequestErrorEvent",
            // "hideLoader" and "showLoader" are also used by the News and Profile dispatchers.
            // Only the event class tells them apart.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(PartnershipProgramPatientsView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class PartnershipHandleRetryEvent extends s1.b_2<PartnershipProgramPatientsView> {

        PartnershipHandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(PartnershipProgramPatientsView mvpView) {
            mvpView.handleRetry();
        }
    }

    public class PartnershipHandleRequestErrorEvent extends s1.b_2<PartnershipProgramPatientsView> {

        public final String message;

        PartnershipHandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(PartnershipProgramPatientsView mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class PartnershipHideLoaderEvent extends s1.b_2<PartnershipProgramPatientsView> {

        PartnershipHideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(PartnershipProgramPatientsView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class PartnershipShowPatientInfoEvent extends s1.b_2<PartnershipProgramPatientsView> {

        public final PartnershipProgramPatient patient;
        public final List<PartnershipDocumentItem> items;

        PartnershipShowPatientInfoEvent(PartnershipProgramPatient patient, List<PartnershipDocumentItem> items) {
            // Tagged "showPatientInfo"; replaying it calls showPatientPrograms with both stored
            // values.
            super("showPatientInfo", t1.a_2.class);
            this.patient = patient;
            this.items = items;
        }

        @Override
        public void a(PartnershipProgramPatientsView mvpView) {
            mvpView.showPatientPrograms(patient, items);
        }
    }

    public class PartnershipShowLoaderEvent extends s1.b_2<PartnershipProgramPatientsView> {

        PartnershipShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(PartnershipProgramPatientsView mvpView) {
            mvpView.showLoader();
        }
    }
}
