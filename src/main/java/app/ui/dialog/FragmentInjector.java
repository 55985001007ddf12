package app.ui.dialog;

/**
 * интерфейс для внедрения зависимостей в списочный фрагмент
 */
public interface FragmentInjector {

    /**
     * внедряет зависимости во фрагмент
     * @param fragment фрагмент
     */
    void injectBaseListFavoriteFragment(BaseListFavoriteFragment fragment);
}
