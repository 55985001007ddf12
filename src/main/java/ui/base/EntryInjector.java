/*
 * Contract for a component that injects a BaseListFavoriteFragment instance.
 */
package ui.base;

public interface EntryInjector {
    void injectListFavorite(BaseListFavoriteFragment fragment);
}
