package vidalitems;

/**
 * A text section of the drug card: its body (HTML, possibly with tables) and the drug's name.
 */
public class TitleSubtitleItem extends DetailsItem {

    private final String subtitle;
    private final String title;

    public TitleSubtitleItem(int titleRes, String subtitle, String title) {
        super(titleRes);
        this.subtitle = subtitle;
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Shown under the title of a table opened from this section.
     */
    public String getSectionName() {
        return title;
    }

    public boolean hasTitle() {
        return title != null;
    }

    public boolean isTitleHtml() {
        return false;
    }

    public boolean hasTable() {
        return subtitle != null && subtitle.contains("<table");
    }
}
