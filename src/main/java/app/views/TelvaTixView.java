package app.views;

import java.util.List;

import items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

/**
 * Adds partnership program commands to ErrorLoaderView. Loading, refreshing, empty and error
 * states each have their own method.
 */
public interface TelvaTixView extends ErrorLoaderView {

    void showNothing();

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showAccountingDocument(PartnershipProgramAccountingDocument document, List<PartnershipDocumentItem> items);

    void hideRefreshing();

    void showEmptyState();

    void showError(String message);

    void showRefreshing();

    void setTabIndex(int tabIndex);

    void setPageSize(int pageSize);

    void setPosition(int position);

    void setCount(int count);
}
