package app.views;

import ru.torlenia.models.analyses.Analysis;

/**
 * This single-method variant follows the same order: a.b, each view in b, then a.a only if b held
 * views.
 */
public class AnalysisEvents extends s1.a_2<AnalysisView> implements AnalysisView {

    @Override
    public void showAnalysisDetails(Analysis analysisMainInfo) {
        ShowAnalysisMainInfoEvent event = new ShowAnalysisMainInfoEvent(analysisMainInfo);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (AnalysisView view : b) {
                view.showAnalysisDetails(analysisMainInfo);
            }
            a.a(event);
        }
    }

    public class ShowAnalysisMainInfoEvent extends s1.b_2<AnalysisView> {

        public final Analysis analysis;

        /**
         * The constructor parameter is stored under the field name analysis.
         */
        ShowAnalysisMainInfoEvent(Analysis analysisMainInfo) {
            super("showAnalysisMainInfo", t1.a_2.class);
            this.analysis = analysisMainInfo;
        }

        @Override
        public void a(AnalysisView view) {
            view.showAnalysisDetails(analysis);
        }
    }

}
