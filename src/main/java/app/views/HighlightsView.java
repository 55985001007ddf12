/*
 * Declares the highlights screen callbacks: showing items, following deep or web links, and
 * telling the user that an unknown highlight type needs an update.
 */
package app.views;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.highlights.HighlightItem;

/**
 * Adds highlight, link, favorites and bookmark-dialog callbacks to ErrorLoaderView.
 */
public interface HighlightsView extends ErrorLoaderView {
  void handleDeepLink(Uri uri);

  void openWebLink(String url);

  void showFavoritesActivity();

  void showUnknownHighlightTypeUpdateNeeded();

  void showHighlights(List<HighlightItem> items);

  void showBookmarksEditDialog();
}
