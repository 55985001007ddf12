package searchitems;

import ru.torlenia.models.vidal.VidalProductSearchMode;

/**
 * A search mode of the drug search as a row of the filter popup; one of them is selected.
 */
public class SearchModeItem {

    private final VidalProductSearchMode mode;
    private boolean selected;

    public SearchModeItem(VidalProductSearchMode mode, boolean selected) {
        this.mode = mode;
        this.selected = selected;
    }

    public int getModeId() {
        return mode.getId();
    }

    public int getTitleId() {
        return mode.getTitleId();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
