/*
 * Calls a highlights view receives: a list to show, the empty, error and loading states, hiding
 * the list, and an image given by Uri.
 */
package ui.profile;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.highlights.HighlightItem;

public interface HighlightsView extends BaseView {

    void showHighlights(List<HighlightItem> highlights);

    void showEmptyHighlights();

    void hideHighlights();

    void showHighlightError(String message);

    void showHighlightsLoader();

    void showHighlightImage(Uri imageUri);
}
