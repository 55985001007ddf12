/*
 * Adds paging state to the error-handling presenter; needsMoreItems is true for an empty
 * collection or one smaller than pageSize, e.g. 7 items with pageSize 10.
 */
package app.ui.base;

import app.core.CollectionUtils;
import app.views.MessageView;

import java.util.Collection;

public abstract class PagedListPresenter<T extends MessageView> extends ErrorHandlingPresenter<T> {
    protected int page = 0;
    protected int pageSize = 10;
    protected boolean lastPageReached;
    protected boolean loading;

    protected boolean needsMoreItems(Collection collection) {
        if (CollectionUtils.isEmpty(collection)) {
            return true;
        }

        return collection.size() < pageSize;
    }
}
