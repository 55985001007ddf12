package analysisitems;

import ru.torlenia.models.analyses.AnalysisSlis;

/**
 * One parameter row of an analysis's norms list; a click expands or collapses its attributes.
 */
public class AnalysisSlisItem {
    private final AnalysisSlis slis;
    private boolean expanded;

    public AnalysisSlisItem(AnalysisSlis slis) {
        this.slis = slis;
    }

    public AnalysisSlis getSlis() {
        return slis;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
    }
}
