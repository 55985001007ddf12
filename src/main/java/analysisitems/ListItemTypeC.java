package analysisitems;

import java.util.List;

import ru.torlenia.models.analyses.Analysis;

/**
 * Content of the "recommended analyses" section of an analysis card.
 */
public class ListItemTypeC {
    private final List<Analysis> items;

    public ListItemTypeC(List<Analysis> items) {
        this.items = items;
    }

    public List<Analysis> getItems() {
        return items;
    }
}
