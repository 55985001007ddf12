package analysisitems;

/**
 * Content of the "main information" section of an analysis card: the analysis id.
 */
public class AnalysisIdViewModel {
    private final int id;

    public AnalysisIdViewModel(int id) {
        this.id = id;
    }

    public int getData() {
        return id;
    }
}
