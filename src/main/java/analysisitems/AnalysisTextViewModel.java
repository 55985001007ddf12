package analysisitems;

/**
 * Content of a text (HTML) section of an analysis card.
 */
public class AnalysisTextViewModel {
    private final String text;

    public AnalysisTextViewModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
