package app.views;

import java.util.List;
import java.util.Set;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;

/**
 * Each AnalysesView2 call is wrapped in an event, passed to a.b, sent to every view in b, and then
 * passed to a.a. a.a is skipped when b is null or empty.
 */
public class AnalysesViewDispatcher extends s1.a_2<AnalysesView2> implements AnalysesView2 {

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> analyses) {
        ShowAnalysesEvent command = new ShowAnalysesEvent(analyses);
        // This runs before the empty check, so it gets the event even with no views attached.
        a.b(command);
        Set<AnalysesView2> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (AnalysesView2 analysesView2 : b) {
            analysesView2.showAnalyses(analyses);
        }
        a.a(command);
    }

    @Override
    public void openAnalysisScreen(Analysis model) {
        OpenAnalysisEvent command = new OpenAnalysisEvent(model);
        a.b(command);
        Set<AnalysesView2> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (AnalysesView2 analysesView2 : b) {
            analysesView2.openAnalysisScreen(model);
        }
        a.a(command);
    }

    public class ShowAnalysesEvent extends s1.b_2<AnalysesView2> {
        public final List<ListItem2<Analysis>> analyses;

        ShowAnalysesEvent(List<ListItem2<Analysis>> analyses) {
            super("showAnalyses", t1.a_2.class);
            this.analyses = analyses;
        }

        @Override
        public void a(AnalysesView2 view) {
            view.showAnalyses(this.analyses);
        }
    }

    public class OpenAnalysisEvent extends s1.b_2<AnalysesView2> {
        public final Analysis analysis;

        OpenAnalysisEvent(Analysis analysis) {
            // The tag reads openScreenAnalysis, and this is the only event here that passes
            // t1.c_2.
            super("openScreenAnalysis", t1.c_2.class);
            this.analysis = analysis;
        }

        @Override
        public void a(AnalysesView2 view) {
            view.openAnalysisScreen(this.analysis);
        }
    }
}
