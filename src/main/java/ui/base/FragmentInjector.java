/*
 * Contract that HiltFragment casts its generated component to before injecting itself.
 */
package ui.base;

public interface FragmentInjector {

    void injectBaseFavorite(BaseFavoriteFragment fragment);
}
