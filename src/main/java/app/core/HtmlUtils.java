package app.core;

/**
 * Prepares server HTML for HtmlTextView.
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * Null gives an empty text; surrounding whitespace is dropped so it adds no blank lines.
     */
    public static String prepareHtml(String html) {
        return html == null ? "" : html.trim();
    }
}
