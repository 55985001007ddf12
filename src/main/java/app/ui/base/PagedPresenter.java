package app.ui.base;

import app.core.CollectionUtils;

import java.util.Collection;

import ui.profile.BaseSectionsView;

/**
 * Пресентер для показа списка, для которого необходимо подгружать данные постранично.
 */
public abstract class PagedPresenter<T extends BaseSectionsView> extends EventBusErrorPresenter<T> {

    /**
     * The first page is index 0.
     */
    protected int pageIndex = 0;
    protected int pageSize = 10;

    protected boolean loading;
    protected boolean exhausted;

    /**
     * @return true, если список пуст или его размер меньше размера страницы. Иначе false.
     */
    protected boolean canLoadMore(Collection objects) {
        // With the default pageSize of 10, an empty batch or one of 7 items gives true; exactly 10
        // items gives false.
        return CollectionUtils.isEmpty(objects) || objects.size() < pageSize;
    }
}
