package vidalitems;

import java.util.List;

import ru.torlenia.models.vidal.NosologyCode;
import ru.torlenia.models.vidal.VidalProduct;

/**
 * The drug card's section of ICD-10 codes of its indications.
 */
public class NosologyItem extends DetailsItem {

    private final VidalProduct product;

    public NosologyItem(int titleRes, VidalProduct product) {
        super(titleRes);
        this.product = product;
    }

    public List<NosologyCode> getCodes() {
        return product.getNosologyCodes();
    }
}
