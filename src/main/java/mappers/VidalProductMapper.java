/*
 * Adapts VidalProduct to ProductInfo for the ListMapper base by wrapping each product in a new
 * ProductInfo.
 */
package mappers;

import mapping.ListMapper;

import searchitems.ProductInfo;

import ru.torlenia.models.vidal.VidalProduct;

public class VidalProductMapper extends ListMapper<VidalProduct, ProductInfo> {

    @Override
    public ProductInfo map(VidalProduct from) {
        return new ProductInfo(from);
    }
}
