package app.views;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.highlights.HighlightItem;

/**
 * Adds highlight, search query and retry callbacks to ErrorLoaderView.
 */
public interface HighlightsView extends ErrorLoaderView {
  void showHighlightImage(Uri uri);

  void showSearchQuery(String title);

  void hideHighlightsLoader();

  void showRetryButton();

  void showHighlights(List<HighlightItem> items);

  void showEmptyHighlights();
}
