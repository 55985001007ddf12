/*
 * List mapper that wraps each suggested address model in an address list item, one per suggestion.
 */
package mappers;

import mapping.ListMapper;
import items.AddressItem;
import ru.torlenia.models.SuggestionAddress;

public class SuggestionAddressMapper extends ListMapper<SuggestionAddress, AddressItem> {

    @Override
    public AddressItem map(SuggestionAddress suggestionAddress) {
        return new AddressItem(suggestionAddress);
    }
}
