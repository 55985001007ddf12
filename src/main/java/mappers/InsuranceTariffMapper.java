/*
 * Builds a tariff list item from only the price and coverage of each insurance tariff; no other
 * tariff fields are carried over.
 */
package mappers;

import mapping.ListMapper;
import items.InsuranceTariffItem;
import ru.torlenia.models.insurance.InsuranceTariff;

public class InsuranceTariffMapper extends ListMapper<InsuranceTariff, InsuranceTariffItem> {
    @Override
    public InsuranceTariffItem map(InsuranceTariff insuranceTariff) {
        return new InsuranceTariffItem(insuranceTariff.getPrice(), insuranceTariff.getCoverage());
    }
}
