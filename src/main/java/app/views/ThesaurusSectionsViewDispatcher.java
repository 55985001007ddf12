package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.ThesaurusSection;

// Records each command in the view state and forwards it to the attached views.
public class ThesaurusSectionsViewDispatcher extends s1.a_2<ThesaurusSectionsView> implements ThesaurusSectionsView {
    /**
     * Every method here passes its event to this.a.b first, whether or not a view is attached.
     * this.a.a is reached only after every view in this.b has received the call. With no views, or
     * if a view throws, it is not called.
     */
    @Override
    public void handleNoConnection(String message) {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent(message);
        this.a.b(noConnectionEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.handleNoConnection(message);
            }
            this.a.a(noConnectionEvent);
        }
    }

    /**
     * Stores the message so that a(...) can repeat handleNoConnection with the same text.
     */
    public class NoConnectionEvent extends s1.b_2<ThesaurusSectionsView> {
        public final String message;

        NoConnectionEvent(String message) {
            // NoConnectionEvent in the news and partnership dispatchers uses this same tag string.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.handleNoConnection(message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        RequestErrorEvent requestErrorEvent = new RequestErrorEvent(message);
        this.a.b(requestErrorEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.handleRequestError(message);
            }
            this.a.a(requestErrorEvent);
        }
    }

    public class RequestErrorEvent extends s1.b_2<ThesaurusSectionsView> {
        public final String message;

        RequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.handleRequestError(message);
        }
    }

    @Override
    public void handleRetry() {
        RetryEvent retryEvent = new RetryEvent();
        this.a.b(retryEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.handleRetry();
            }
            this.a.a(retryEvent);
        }
    }

    public class RetryEvent extends s1.b_2<ThesaurusSectionsView> {
        RetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.handleRetry();
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent showLoaderEvent = new ShowLoaderEvent();
        this.a.b(showLoaderEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.showLoader();
            }
            this.a.a(showLoaderEvent);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<ThesaurusSectionsView> {
        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.showLoader();
        }
    }

    @Override
    public void openElsInfo() {
        OpenElsInfoEvent openElsInfoEvent = new OpenElsInfoEvent();
        this.a.b(openElsInfoEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.openElsInfo();
            }
            this.a.a(openElsInfoEvent);
        }
    }

    /**
     * Opening commands in this class, this one and OpenArticlesEvent, pass t1.c_2 to super. The
     * display and loader commands pass t1.a_2.
     */
    public class OpenElsInfoEvent extends s1.b_2<ThesaurusSectionsView> {
        OpenElsInfoEvent() {
            super("openScreenElsInfo", t1.c_2.class);
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.openElsInfo();
        }
    }

    /**
     * The list is stored as given, not copied. Replay passes it back through the sections field.
     */
    @Override
    public void showSections(List<ListItem> items) {
        ShowSectionsEvent showSectionsEvent = new ShowSectionsEvent(items);
        this.a.b(showSectionsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.showSections(items);
            }
            this.a.a(showSectionsEvent);
        }
    }

    public class ShowSectionsEvent extends s1.b_2<ThesaurusSectionsView> {
        public final List<ListItem> sections;

        ShowSectionsEvent(List<ListItem> sections) {
            super("showSections", t1.a_2.class);
            this.sections = sections;
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.showSections(sections);
        }
    }

    /**
     * The event is named OpenArticlesEvent, but replaying it calls openSection with the stored
     * section.
     */
    @Override
    public void openSection(ThesaurusSection section) {
        OpenArticlesEvent openArticlesEvent = new OpenArticlesEvent(section);
        this.a.b(openArticlesEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.openSection(section);
            }
            this.a.a(openArticlesEvent);
        }
    }

    public class OpenArticlesEvent extends s1.b_2<ThesaurusSectionsView> {
        public final ThesaurusSection section;

        OpenArticlesEvent(ThesaurusSection section) {
            super("openScreenThesaurusArticles", t1.c_2.class);
            this.section = section;
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.openSection(section);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent hideLoaderEvent = new HideLoaderEvent();
        this.a.b(hideLoaderEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (ThesaurusSectionsView view : this.b) {
                view.hideLoader();
            }
            this.a.a(hideLoaderEvent);
        }
    }

    public class HideLoaderEvent extends s1.b_2<ThesaurusSectionsView> {
        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(ThesaurusSectionsView view) {
            view.hideLoader();
        }
    }
}
