/*
 * Declares a view that, besides ErrorLoaderView calls, shows one list of components.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.NestleComponent;

public interface NestleComponentsView extends ErrorLoaderView {
    void showComponents(List<NestleComponent> data);
}
