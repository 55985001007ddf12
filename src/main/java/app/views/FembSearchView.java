/*
 * Declares the search screen calls: running a search by document type, search field and
 * exact-match flag, and filling both option lists with a preselected value.
 */
package app.views;

import ru.torlenia.models.femb.FembDocType;
import ru.torlenia.models.femb.FembSearchBy;

public interface FembSearchView extends MessageView {
    void applySearch(FembDocType docType, FembSearchBy by, boolean isExactMatch);

    void setDocTypes(FembDocType[] values, FembDocType selectedDocType);

    void setSearchByOptions(FembSearchBy[] values, FembSearchBy selectedSearchByOption);
}
