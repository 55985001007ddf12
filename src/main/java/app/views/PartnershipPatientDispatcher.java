/*
 * Records each PartnershipProgramPatientsView call as a Moxy ViewCommand and forwards it to the
 * views attached right now, so the patient data, loader and error states can be replayed through
 * each event's apply. The patient and the document list travel together in one event, so a replay
 * restores them as a pair. Every event here keeps the strategy's replace-by-class rule: a new call
 * to a method replaces the earlier queued event of that class, and commands stay queued after
 * delivery.
 */
package app.views;

import java.util.List;
import java.util.Set;

import items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Same order as the other dispatchers here: viewCommands.beforeApply first, then each view in views, then viewCommands.afterApply only if views
 * held at least one view. Every event in this class passes AddToEndSingleStrategy.
 */
public class PartnershipPatientDispatcher extends MessageViewState<PartnershipProgramPatientsView> implements
        PartnershipProgramPatientsView {

    @Override
    public void showPatientPrograms(PartnershipProgramPatient patient, List<PartnershipDocumentItem> items) {
        // The method is showPatientPrograms, but its event is tagged showPatientInfo. apply still
        // calls showPatientPrograms with the stored patient and items.
        PartnershipShowPatientInfoEvent event = new PartnershipShowPatientInfoEvent(patient, items);
        viewCommands.beforeApply(event);

        Set<PartnershipProgramPatientsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                // Views are called in the set's iteration order. If one throws, the remaining
                // views are not called and viewCommands.afterApply is skipped.
                view.showPatientPrograms(patient, items);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideLoader() {
        PartnershipHideLoaderEvent event = new PartnershipHideLoaderEvent();
        // Hide and show use separate classes, so after showLoader then hideLoader the queue holds
        // both, and a replay shows the loader and then hides it.
        viewCommands.beforeApply(event);

        Set<PartnershipProgramPatientsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        PartnershipHandleRequestErrorEvent event = new PartnershipHandleRequestErrorEvent(message);
        // The message is neither checked nor copied, so a null message reaches every view and the
        // event as it is.
        viewCommands.beforeApply(event);

        Set<PartnershipProgramPatientsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRetry() {
        // Retry has its own event class, so it does not remove a queued request-error or
        // no-connection event.
        PartnershipHandleRetryEvent event = new PartnershipHandleRetryEvent();
        viewCommands.beforeApply(event);

        Set<PartnershipProgramPatientsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        // Its event is tagged handleNoConnectionEvent, and the message is stored as given for
        // replay.
        PartnershipHandleNoConnectionEvent event = new PartnershipHandleNoConnectionEvent(message);
        viewCommands.beforeApply(event);

        Set<PartnershipProgramPatientsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showLoader() {
        PartnershipShowLoaderEvent event = new PartnershipShowLoaderEvent();
        viewCommands.beforeApply(event);

        Set<PartnershipProgramPatientsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramPatientsView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(event);
        }
    }


    /**
     * apply passes the stored message back to handleNoConnection, so a replay repeats the same
     * text.
     */
    public class PartnershipHandleNoConnectionEvent extends ViewCommand<PartnershipProgramPatientsView> {

        public final String message;

        PartnershipHandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PartnershipProgramPatientsView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class PartnershipHandleRetryEvent extends ViewCommand<PartnershipProgramPatientsView> {

        PartnershipHandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramPatientsView mvpView) {
            mvpView.handleRetry();
        }
    }

    /**
     * Tagged handleRequestErrorEvent, and apply sends the stored message to handleRequestError.
     */
    public class PartnershipHandleRequestErrorEvent extends ViewCommand<PartnershipProgramPatientsView> {

        public final String message;

        PartnershipHandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PartnershipProgramPatientsView mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class PartnershipHideLoaderEvent extends ViewCommand<PartnershipProgramPatientsView> {

        PartnershipHideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramPatientsView mvpView) {
            mvpView.hideLoader();
        }
    }

    /**
     * Both fields hold the references passed to showPatientPrograms, so a null patient or null
     * items are replayed as null.
     */
    public class PartnershipShowPatientInfoEvent extends ViewCommand<PartnershipProgramPatientsView> {

        public final PartnershipProgramPatient patient;
        public final List<PartnershipDocumentItem> items;

        PartnershipShowPatientInfoEvent(PartnershipProgramPatient patient, List<PartnershipDocumentItem> items) {
            super("showPatientInfo", AddToEndSingleStrategy.class);
            this.patient = patient;
            this.items = items;
        }

        @Override
        public void apply(PartnershipProgramPatientsView mvpView) {
            mvpView.showPatientPrograms(patient, items);
        }
    }

    /**
     * A newer showLoader replaces a queued one, so at most one of these stays in the queue.
     */
    public class PartnershipShowLoaderEvent extends ViewCommand<PartnershipProgramPatientsView> {

        PartnershipShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramPatientsView mvpView) {
            mvpView.showLoader();
        }
    }
}
