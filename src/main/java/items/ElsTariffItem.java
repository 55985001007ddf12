package items;

import ru.torlenia.models.ElsTariff;

/**
 * A tariff of the legal-support card in the horizontal tariff list; one of them is selected.
 */
public class ElsTariffItem {

    private final ElsTariff tariff;
    private boolean selected;

    public ElsTariffItem(ElsTariff tariff) {
        this.tariff = tariff;
    }

    public ElsTariff getTariff() {
        return tariff;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
