package items;

import ru.torlenia.models.SuggestionAddress;

/**
 * An address suggestion row; the adapter marks the chosen one as selected.
 */
public class AddressItem {

    private final SuggestionAddress address;
    private boolean selected;

    public AddressItem(SuggestionAddress address) {
        this.address = address;
    }

    public SuggestionAddress getAddress() {
        return address;
    }

    public SuggestionAddress getSuggestion() {
        return address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
