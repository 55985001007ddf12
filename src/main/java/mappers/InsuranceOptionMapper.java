/*
 * Copies the id, title, description, price and coverage of each insurance option into a view
 * model, field by field, rather than wrapping the option object itself.
 */
package mappers;

import mapping.ListMapper;
import ru.torlenia.models.insurance.InsuranceOption;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;

public class InsuranceOptionMapper
    extends ListMapper<InsuranceOption, InsuranceOptionViewModel> {
  @Override
  public InsuranceOptionViewModel map(InsuranceOption insuranceOption) {
    return new InsuranceOptionViewModel(
        insuranceOption.getId(),
        insuranceOption.getTitle(),
        insuranceOption.getDescription(),
        insuranceOption.getPrice(),
        insuranceOption.getCoverage());
  }
}
