package covid;

import java.util.Arrays;
import java.util.List;

/**
 * Ids of the news categories that make up the COVID-19 news.
 */
public final class CovidNewsCategories {

    public static final List<Integer> categories = Arrays.asList(4);
}
