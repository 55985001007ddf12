package raltero.view;

import java.util.List;

import ru.torlenia.models.RalteRoContent;
import ru.torlenia.models.RalteRoItem;

/**
 * Forwards every RalteRoView call to each view held in b, and wraps the call in an event
 * object that is handed to a before and after delivery. Every method below follows the same steps.
 * A new interface method needs both a method here and a matching event class.
 */
public class RalteRoViewBroadcaster extends s1.a_2<RalteRoView> implements RalteRoView {
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        // a.b receives the event even when no view is attached. The views and a.a are reached only
        // when b is non-null and non-empty.
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.handleNoConnection(message);

            // a.a runs only after every attached view has been called. It is skipped entirely when
            // b is null or empty.
            a.a(event);
        }
    }

    @Override
    public void showNewVersionDialog(RalteRoItem recItem) {
        ShowNewVersionDialogEvent event = new ShowNewVersionDialogEvent(recItem);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.showNewVersionDialog(recItem);

            a.a(event);
        }
    }

    @Override
    public void setSaveButtonVisible(boolean visible) {
        SetSaveButtonVisibleEvent event = new SetSaveButtonVisibleEvent(visible);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.setSaveButtonVisible(visible);

            a.a(event);
        }
    }

    @Override
    public void setAssociations(String associations) {
        SetAssociationsEvent event = new SetAssociationsEvent(associations);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.setAssociations(associations);

            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.handleRequestError(message);

            a.a(event);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.handleRetry();

            a.a(event);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent event = new ShowLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.showLoader();

            a.a(event);
        }
    }

    @Override
    public void setYear(String year) {
        SetYearEvent event = new SetYearEvent(year);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.setYear(year);

            a.a(event);
        }
    }

    @Override
    public void setIcdCode(String icdCode) {
        SetIcdCodeEvent event = new SetIcdCodeEvent(icdCode);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.setIcdCode(icdCode);

            a.a(event);
        }
    }

    @Override
    public void jumpToContentPosition(int position) {
        JumpToContentPositionEvent event = new JumpToContentPositionEvent(position);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.jumpToContentPosition(position);

            a.a(event);
        }
    }

    @Override
    public void showSnackbarResource(int messageId) {
        ShowSnackbarEvent event = new ShowSnackbarEvent(messageId);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.showSnackbarResource(messageId);

            a.a(event);
        }
    }

    @Override
    public void showRalteRoNotFoundDialog(RalteRoItem item) {
        ShowRalteRoNotFoundDialogEvent event = new ShowRalteRoNotFoundDialogEvent(item);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.showRalteRoNotFoundDialog(item);

            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (RalteRoView currentView : b)
                currentView.hideLoader();

            a.a(event);
        }
    }

    @Override
    public void setContent(List<RalteRoContent> content) {
        // The list reference goes to the views and into the event unchanged. Later changes to it
        // by the caller also show up when the event's a method runs.
        SetContentEvent event = new SetContentEvent(content);
        a.b(event);
        if(b != null && !b.isEmpty()) {
            for(RalteRoView currentView : b)
                currentView.setContent(content);

            a.a(event);
        }
    }

    @Override
    public void setAgeCategory(boolean adult, boolean child) {
        // Both flags are passed on separately. Nothing here rejects both being true or both being
        // false.
        SetAgeCategoryEvent event = new SetAgeCategoryEvent(adult, child);
        a.b(event);
        if(b != null && !b.isEmpty()) {
            for(RalteRoView currentView : b)
                currentView.setAgeCategory(adult, child);

            a.a(event);
        }
    }

    @Override
    public void setRecTitle(String title) {
        SetRecTitleEvent event = new SetRecTitleEvent(title);
        a.b(event);
        if(b != null && !b.isEmpty()) {
            for(RalteRoView currentView : b)
                currentView.setRecTitle(title);

            a.a(event);
        }
    }

    /************************ EVENTS ************************/

    public class SetIcdCodeEvent extends s1.b_2<RalteRoView> {
        public final String icdCode;

        /**
         * The package-private constructor limits creation to this package. As a non-static inner
         * class, each event also holds a reference to the broadcaster that made it.
         */
        SetIcdCodeEvent(String icdCode) {
            // Every event passes a tag string and a class token to s1.b_2. The tag here matches
            // the interface method name, but some events below use a different tag.
            super("setIcdCode", t1.a_2.class);
            this.icdCode = icdCode;
        }

        @Override
        public void a(RalteRoView view) {
            view.setIcdCode(icdCode);
        }
    }

    public class SetRecTitleEvent extends s1.b_2<RalteRoView> {
        public final String title;

        SetRecTitleEvent(String title) {
            super("setRecTitle", t1.a_2.class);
            this.title = title;
        }

        @Override
        public void a(RalteRoView view) {
            view.setRecTitle(title);
        }
    }

    public class SetAgeCategoryEvent extends s1.b_2<RalteRoView> {
        /**
         * The two flags are stored as given, with no check between them.
         */
        public final boolean adult;
        public final boolean child;

        SetAgeCategoryEvent(boolean adult, boolean child) {
            super("setAgeCategory", t1.a_2.class);
            this.adult = adult;
            this.child = child;
        }

        @Override
        public void a(RalteRoView view) {
            view.setAgeCategory(adult, child);
        }
    }

    public class SetYearEvent extends s1.b_2<RalteRoView> {
        public final String year;

        SetYearEvent(String year) {
            super("setYear", t1.a_2.class);
            this.year = year;
        }

        @Override
        public void a(RalteRoView view) {
            view.setYear(year);
        }
    }

    public class SetAssociationsEvent extends s1.b_2<RalteRoView> {
        public final String associations;

        SetAssociationsEvent(String associations) {
            super("setAssociations", t1.a_2.class);
            this.associations = associations;
        }

        @Override
        public void a(RalteRoView view) {
            view.setAssociations(associations);
        }
    }

    public class SetContentEvent extends s1.b_2<RalteRoView> {
        public final List<RalteRoContent> content;

        SetContentEvent(List<RalteRoContent> content) {
            super("setContent", t1.a_2.class);
            // The list is stored by reference, not copied, so the event sees any later change to
            // it.
            this.content = content;
        }

        @Override
        public void a(RalteRoView view) {
            view.setContent(content);
        }
    }

    public class SetSaveButtonVisibleEvent extends s1.b_2<RalteRoView> {
        public final boolean visible;

        SetSaveButtonVisibleEvent(boolean visible) {
            super("setSaveButtonVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(RalteRoView view) {
            view.setSaveButtonVisible(visible);
        }
    }

    public class ShowSnackbarEvent extends s1.b_2<RalteRoView> {
        public final int messageId;

        ShowSnackbarEvent(int messageId) {
            // The tag is showSnackbar, not the method name showSnackbarResource. Like the dialog
            // and jump events, this one passes t1.c_2 rather than t1.a_2.
            super("showSnackbar", t1.c_2.class);
            this.messageId = messageId;
        }

        @Override
        public void a(RalteRoView view) {
            view.showSnackbarResource(messageId);
        }
    }

    public class ShowNewVersionDialogEvent extends s1.b_2<RalteRoView> {
        public final RalteRoItem item;

        ShowNewVersionDialogEvent(RalteRoItem item) {
            // The tag differs from the interface method name showNewVersionDialog.
            super("showNewVersionAvailableDialog", t1.c_2.class);
            this.item = item;
        }

        @Override
        public void a(RalteRoView view) {
            view.showNewVersionDialog(item);
        }
    }

    public class ShowRalteRoNotFoundDialogEvent extends s1.b_2<RalteRoView> {
        public final RalteRoItem item;

        ShowRalteRoNotFoundDialogEvent(RalteRoItem item) {
            super("showRalteRoNotFoundDialog", t1.c_2.class);
            this.item = item;
        }

        @Override
        public void a(RalteRoView view) {
            view.showRalteRoNotFoundDialog(item);
        }
    }

    public class JumpToContentPositionEvent extends s1.b_2<RalteRoView> {
        public final int position;

        JumpToContentPositionEvent(int position) {
            // This event passes t1.c_2, unlike the setters and loader events, which pass t1.a_2.
            super("jumpToContentPosition", t1.c_2.class);
            this.position = position;
        }

        @Override
        public void a(RalteRoView view) {
            view.jumpToContentPosition(position);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<RalteRoView> {
        /**
         * There is no payload, so the tag alone identifies the event.
         */
        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(RalteRoView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends s1.b_2<RalteRoView> {
        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(RalteRoView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends s1.b_2<RalteRoView> {
        public final String message;

        HandleNoConnectionEvent(String message) {
            // The tag carries an Event suffix that the interface method name lacks.
            // HandleRequestErrorEvent does the same.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(RalteRoView view) {
            view.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<RalteRoView> {
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(RalteRoView view) {
            view.handleRequestError(message);
        }
    }

    public class HandleRetryEvent extends s1.b_2<RalteRoView> {
        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(RalteRoView view) {
            view.handleRetry();
        }
    }
}
