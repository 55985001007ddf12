package items;

/**
 * One step of a vertical status timeline: its title, its time (null while not reached) and the
 * colours of its title, dot and the line down to the next step.
 */
public class PartnershipDocumentItem {

    private final String title;
    private final String subtitle;
    private final int titleColor;
    private int lineColor;
    private final int circleColor;

    public PartnershipDocumentItem(String title, String subtitle, int titleColor, int lineColor, int circleColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.titleColor = titleColor;
        this.lineColor = lineColor;
        this.circleColor = circleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getCircleColor() {
        return circleColor;
    }
}
