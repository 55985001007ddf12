package raltero.view;

import ru.torlenia.models.RalteRoItem;

/**
 * Uses the same pattern as RalteRoViewBroadcaster, applied to the two CategoryListView
 * methods.
 */
public class CategoryListViewBroadcaster extends s1.a_2<CategoryListView> implements CategoryListView {

    @Override
    public void showCategoryListScreen() {
        ShowCategoryListScreenEvent event = new ShowCategoryListScreenEvent();
        // a.b sees the event even when no view is attached. The views and a.a are reached only
        // when b is non-empty.
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (CategoryListView currentView : b)
                currentView.showCategoryListScreen();

            a.a(event);
        }
    }

    @Override
    public void showRecommendationViewScreen(RalteRoItem item) {
        ShowRecommendationViewScreenEvent event = new ShowRecommendationViewScreenEvent(item);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (CategoryListView currentView : b)
                currentView.showRecommendationViewScreen(item);

            a.a(event);
        }
    }

    /************************* EVENTS **************************/

    public class ShowCategoryListScreenEvent extends s1.b_2<CategoryListView> {

        ShowCategoryListScreenEvent() {
            // Both events here pass t1.c_2.
            super("showCategoryListScreen", t1.c_2.class);
        }

        @Override
        public void a(CategoryListView view) {
            view.showCategoryListScreen();
        }
    }

    public class ShowRecommendationViewScreenEvent extends s1.b_2<CategoryListView> {
        public final RalteRoItem item;

        ShowRecommendationViewScreenEvent(RalteRoItem item) {
            super("showRecommendationViewScreen", t1.c_2.class);
            this.item = item;
        }

        @Override
        public void a(CategoryListView view) {
            view.showRecommendationViewScreen(item);
        }
    }

}
