package app.views;

import java.util.List;

import items.ListEntry;
import ru.torlenia.models.analyses.Analysis;

/**
 * Implements AnalysisListView by wrapping each call in a command. It uses the same steps as the
 * other dispatchers, so each new view method needs an override and a command class.
 */
public class AnalysisListDispatcher extends s1.a_2<AnalysisListView> implements AnalysisListView {
    @Override
    public void openScreenAnalysisDetails(ListEntry<Analysis> item) {
        OpenAnalysisDetailsCommand openAnalysisDetailsCommand = new OpenAnalysisDetailsCommand(item);
        this.a.b(openAnalysisDetailsCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (AnalysisListView view : this.b) {
                view.openScreenAnalysisDetails(item);
            }
            this.a.a(openAnalysisDetailsCommand);
        }
    }

    @Override
    public void showItems(List<ListEntry<Analysis>> list) {
        // The command keeps this same list, not a copy, so later changes to it are seen on replay.
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(list);
        this.a.b(showItemsCommand);
        // With no views in this.b, this.a.a is not called.
        if (this.b != null && !this.b.isEmpty()) {
            for (AnalysisListView view : this.b) {
                view.showItems(list);
            }
            this.a.a(showItemsCommand);
        }
    }

    public class OpenAnalysisDetailsCommand extends s1.b_2<AnalysisListView> {
        public final ListEntry<Analysis> analysis;

        OpenAnalysisDetailsCommand(ListEntry<Analysis> item) {
            // Opening a details screen uses t1.c_2, while ShowItemsCommand uses t1.a_2.
            super("openScreenAnalysisDetails", t1.c_2.class);
            this.analysis = item;
        }

        @Override
        public void a(AnalysisListView analysisListView) {
            analysisListView.openScreenAnalysisDetails(this.analysis);
        }
    }

    public class ShowItemsCommand extends s1.b_2<AnalysisListView> {
        public final List<ListEntry<Analysis>> items;

        ShowItemsCommand(List<ListEntry<Analysis>> list) {
            super("showItems", t1.a_2.class);
            this.items = list;
        }

        @Override
        public void a(AnalysisListView analysisListView) {
            analysisListView.showItems(this.items);
        }
    }
}
