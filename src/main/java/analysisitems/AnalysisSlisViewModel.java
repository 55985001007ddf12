package analysisitems;

import java.util.List;

import ru.torlenia.models.analyses.AnalysisSlis;

/**
 * Content of the "parameters and norms" section of an analysis card.
 */
public class AnalysisSlisViewModel {
    private final List<AnalysisSlis> items;

    public AnalysisSlisViewModel(List<AnalysisSlis> items) {
        this.items = items;
    }

    public List<AnalysisSlis> getItems() {
        return items;
    }
}
