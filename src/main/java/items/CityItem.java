package items;

import ru.torlenia.models.City;

/**
 * A city row of the city search list.
 */
public class CityItem extends ListItem {

    private final City city;

    public CityItem(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
