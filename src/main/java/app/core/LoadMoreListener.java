package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging callbacks for a RecyclerView. Requests receive the count of items already loaded; page
 * changes are reported on their own.
 */
public interface LoadMoreListener {

    /**
     * @param currentPage  Текущая страница
     * @param totalCount   Количество загруженных элементов
     * @param recyclerView Вьюха
     */
    boolean onPageRequested(int currentPage
            , int totalCount
            , RecyclerView recyclerView);

    /**
     * Реагируем на изменение статуса страницы
     *
     * @param currentPage  Индекс текущей страницы
     * @param recyclerView Вьюха
     */
    void onPageChanged(int currentPage, RecyclerView recyclerView);
}
