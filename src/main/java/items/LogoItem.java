package items;

/**
 * Row showing a partner logo at the top of a list.
 */
public class LogoItem extends ListItem {

    private final int logoId;

    public LogoItem(int logoId) {
        this.logoId = logoId;
    }

    public int getLogoId() {
        return logoId;
    }
}
