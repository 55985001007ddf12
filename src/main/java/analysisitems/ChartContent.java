package analysisitems;

/**
 * Content of a text (HTML) section of an analysis card.
 */
public class ChartContent {
    private final String text;

    public ChartContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
