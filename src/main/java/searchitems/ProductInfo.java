package searchitems;

import items.ListItem;
import ru.torlenia.models.vidal.VidalProduct;

/**
 * A drug as a row of the search, analogs and fixed-parameter lists.
 */
public class ProductInfo extends ListItem {

    private final VidalProduct product;

    public ProductInfo(VidalProduct product) {
        this.product = product;
    }

    public int getId() {
        return product.getId();
    }

    public VidalProduct getProduct() {
        return product;
    }
}
