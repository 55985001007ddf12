package app.views;

import java.util.List;

import items.AnalysisListItem;
import ru.torlenia.models.analyses.Analysis;

// Records each command in the view state and forwards it to the attached views.
public class AnalysisViewDispatcher extends s1.a_2<AnalysisListView> implements AnalysisListView {
    /**
     * this.a.b gets the event before the views do. this.a.a runs only after every view in this.b
     * has the call, so it is skipped when this.b is null or empty.
     */
    @Override
    public void showItems(List<AnalysisListItem> items) {
        ShowItemsEvent showItemsEvent = new ShowItemsEvent(items);
        this.a.b(showItemsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AnalysisListView View : this.b) {
                View.showItems(items);
            }
            this.a.a(showItemsEvent);
        }
    }

    /**
     * The list is stored as the same instance, so changes made to it after this call show up on
     * replay.
     */
    public class ShowItemsEvent extends s1.b_2<AnalysisListView> {
        public final List<AnalysisListItem> items;

        ShowItemsEvent(List<AnalysisListItem> items) {
            super("showItems", t1.a_2.class);
            this.items = items;
        }

        @Override
        public void a(AnalysisListView View) {
            View.showItems(items);
        }
    }

    @Override
    public void openSecondaryInfo(Analysis analysis, int position) {
        OpenSecondaryInfoEvent openSecondaryInfoEvent = new OpenSecondaryInfoEvent(analysis, position);
        this.a.b(openSecondaryInfoEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AnalysisListView View : this.b) {
                View.openSecondaryInfo(analysis, position);
            }
            this.a.a(openSecondaryInfoEvent);
        }
    }

    /**
     * This event passes t1.c_2 to super while ShowItemsEvent passes t1.a_2. Keep the class with
     * the command when copying this pattern.
     */
    public class OpenSecondaryInfoEvent extends s1.b_2<AnalysisListView> {
        public final Analysis analysis;
        public final int position;

        OpenSecondaryInfoEvent(Analysis analysis, int position) {
            super("openScreenAnalysisSecondaryInfoListPager", t1.c_2.class);
            this.analysis = analysis;
            this.position = position;
        }

        @Override
        public void a(AnalysisListView View) {
            View.openSecondaryInfo(analysis, position);
        }
    }
}
