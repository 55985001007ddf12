package raltero.view;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;

/**
 * Fans RalteRoScreenView calls out to every view in b, using the same order as the other
 * dispatchers. The steps are a.b, then each view, then a.a only when b is non-empty.
 */
public class RalteRoScreenDispatcher extends s1.a_2<RalteRoScreenView> implements RalteRoScreenView {

    @Override
    public void closeScreen() {
        CloseScreenEvent methodCall = new CloseScreenEvent();
        // Reached even with no views attached. The a.a step is then skipped.
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoScreenView view : b) {
                // Called directly on each view, so CloseScreenEvent.a must make the same call.
                view.closeScreen();
            }
            a.a(methodCall);
        }
    }

    @Override
    public void setItems(List<RalteRoItem> items) {
        SetItemsEvent methodCall = new SetItemsEvent(items);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoScreenView view : b) {
                view.setItems(items);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        ShowRecommendationEvent methodCall = new ShowRecommendationEvent(item);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoScreenView view : b) {
                view.showRecommendation(item);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter filter) {
        SetAgeFilterEvent methodCall = new SetAgeFilterEvent(filter);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoScreenView view : b) {
                view.setAgeFilter(filter);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void setTitle(int title) {
        // The int is kept unchanged in the event and passed to each view as is.
        SetTitleEvent methodCall = new SetTitleEvent(title);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoScreenView view : b) {
                view.setTitle(title);
            }
            a.a(methodCall);
        }
    }

    public class SetItemsEvent extends s1.b_2<RalteRoScreenView> {

        /**
         * Kept by reference, not copied.
         */
        public final List<RalteRoItem> items;

        SetItemsEvent(List<RalteRoItem> items) {
            super("setItems", t1.a_2.class);
            this.items = items;
        }

        @Override
        public void a(RalteRoScreenView view) {
            view.setItems(items);
        }
    }

    public class CloseScreenEvent extends s1.b_2<RalteRoScreenView> {

        CloseScreenEvent() {
            // Passes t1.c_2, as ShowRecommendationEvent does. The other events here pass t1.a_2.
            super("closeScreen", t1.c_2.class);
        }

        @Override
        public void a(RalteRoScreenView view) {
            view.closeScreen();
        }
    }

    public class ShowRecommendationEvent extends s1.b_2<RalteRoScreenView> {

        public final RalteRoItem item;

        ShowRecommendationEvent(RalteRoItem item) {
            super("showRecommendationViewScreen", t1.c_2.class);
            this.item = item;
        }

        @Override
        public void a(RalteRoScreenView view) {
            view.showRecommendation(item);
        }
    }

    public class SetAgeFilterEvent extends s1.b_2<RalteRoScreenView> {

        public final RalteRoAgeFilter filter;

        SetAgeFilterEvent(RalteRoAgeFilter filter) {
            super("setAgeFilter", t1.a_2.class);
            this.filter = filter;
        }

        @Override
        public void a(RalteRoScreenView view) {
            view.setAgeFilter(filter);
        }
    }

    public class SetTitleEvent extends s1.b_2<RalteRoScreenView> {

        public final int title;

        SetTitleEvent(int title) {
            super("setTitle", t1.a_2.class);
            this.title = title;
        }

        @Override
        public void a(RalteRoScreenView view) {
            view.setTitle(title);
        }
    }
}
