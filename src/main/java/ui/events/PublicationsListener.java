/*
 * A view contract to show a list of publications and to open a publication's source URL in a
 * browser.
 */
package ui.events;

import java.util.List;

import ru.torlenia.models.GedeonProductPublication;
import ui.profile.BaseSectionsView;

public interface PublicationsListener extends BaseSectionsView {
    void showPublications(List<GedeonProductPublication> publications);
    void openPublicationSourceUrlInBrowser(String url);
}
