/*
 * List mapper that wraps each city model in a city list item.
 */
package mappers;

import mapping.ListMapper;
import items.CityItem;
import ru.torlenia.models.City;

public class CityMapper extends ListMapper<City, CityItem> {

    @Override
    public CityItem map(City city) {
        return new CityItem(city);
    }
}
