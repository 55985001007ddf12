package analysisitems;

import java.util.List;

import ru.torlenia.models.analyses.Analysis;

/**
 * Content of the "recommended analyses" section of an analysis card.
 */
public class RecommendedAnalysesViewModel {
    private final List<Analysis> items;

    public RecommendedAnalysesViewModel(List<Analysis> items) {
        this.items = items;
    }

    public List<Analysis> getItems() {
        return items;
    }
}
