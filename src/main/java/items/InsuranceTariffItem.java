package items;

/**
 * Selectable tariff in the price grid: the price of the policy and the sum it covers.
 */
public class InsuranceTariffItem extends ListItem {

    private final float price;
    private final float coverage;
    private boolean selected;

    public InsuranceTariffItem(float price, float coverage) {
        this.price = price;
        this.coverage = coverage;
    }

    public float getPrice() {
        return price;
    }

    /**
     * The coverage, shown in the title of the selected tariff.
     */
    public float getCoverage() {
        return coverage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
