/*
 * Declares lookup of a PartnerProduct by its integer id.
 */
package app.storage;

import ru.torlenia.models.PartnerProduct;

public interface PartnerProductProvider {
    PartnerProduct getPartnerProduct(int id);

}
