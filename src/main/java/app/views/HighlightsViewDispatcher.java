package app.views;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.highlights.HighlightItem;

/**
 * Wraps each call in a command, registers it and passes the call on to the attached views.
 */
public class HighlightsViewDispatcher extends s1.a_2<HighlightsView> implements HighlightsView { @Override
public void handleNoConnection(String errorMessage) {
		// The order is the same as in every method of this class. The command goes to a.b first.
		// The views and a.a run only when b has at least one view, and a view that throws ends the
		// loop before a.a.
		HandleNoConnectionEvent cmd = new HandleNoConnectionEvent(errorMessage);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.handleNoConnection(errorMessage);
			}
			a.a(cmd);
		}
	}@Override
public void handleRequestError(String errorText) {
		HandleRequestErrorEvent cmd = new HandleRequestErrorEvent(errorText);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.handleRequestError(errorText);
			}
			a.a(cmd);
		}
	}@Override
public void showSearchQuery(String arg1) {
		// OpenWebLinkEvent calls showSearchQuery with the same string, so the pairing is set by
		// a(view), not by the class name.
		OpenWebLinkEvent cmd = new OpenWebLinkEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.showSearchQuery(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showEmptyHighlights() {
		ShowBookmarksEditDialogEvent cmd = new ShowBookmarksEditDialogEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.showEmptyHighlights();
			}
			a.a(cmd);
		}
	}@Override
public void hideHighlightsLoader() {
		ShowFavoritesActivityEvent cmd = new ShowFavoritesActivityEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.hideHighlightsLoader();
			}
			a.a(cmd);
		}
	}@Override
public void showRetryButton() {
		ShowUnknownHighlightTypeUpdateNeededEvent cmd = new ShowUnknownHighlightTypeUpdateNeededEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.showRetryButton();
			}
			a.a(cmd);
		}
	}@Override
public void showHighlightImage(Uri arg1) {
		// The command holds the same Uri reference that every view receives, unchanged.
		HandleDeepLinkEvent cmd = new HandleDeepLinkEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.showHighlightImage(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void hideLoader() {
		HideLoaderEvent cmd = new HideLoaderEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.hideLoader();
			}
			a.a(cmd);
		}
	}@Override
public void showHighlights(List<HighlightItem> arg1) {
		ShowHighlightsEvent cmd = new ShowHighlightsEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (HighlightsView v : b) {
				v.showHighlights(arg1);
			}
			a.a(cmd);
		}
	}

/**
 * This is a non-static nested class, so each instance keeps a reference to this dispatcher.
 */
public class HandleDeepLinkEvent extends s1.b_2<HighlightsView> {
    public final Uri uri;
    HandleDeepLinkEvent(Uri uri) {
		super("handleDeepLink", t1.c_2.class);
		this.uri = uri;
    }

    @Override
    public void a(HighlightsView view) {
        view.showHighlightImage(uri);
    }
}

/**
 * highlights is stored as given, so later changes to that list are visible through this field.
 */
public class ShowHighlightsEvent extends s1.b_2<HighlightsView> {
    public final List<HighlightItem> highlights;
    ShowHighlightsEvent(List<HighlightItem> highlights) {
		super("showHighlights", t1.a_2.class);
		this.highlights = highlights;
    }

    @Override
    public void a(HighlightsView view) {
        view.showHighlights(highlights);
    }
}

public class ShowFavoritesActivityEvent extends s1.b_2<HighlightsView> {
    ShowFavoritesActivityEvent() {
		super("showFavoritesActivity", t1.c_2.class);
    }

    @Override
    public void a(HighlightsView view) {
        view.hideHighlightsLoader();
    }
}

public class ShowBookmarksEditDialogEvent extends s1.b_2<HighlightsView> {
    ShowBookmarksEditDialogEvent() {
		super("showBookmarksEditDialog", t1.c_2.class);
    }

    @Override
    public void a(HighlightsView view) {
        view.showEmptyHighlights();
    }
}

public class OpenWebLinkEvent extends s1.b_2<HighlightsView> {
    public final String url;
    OpenWebLinkEvent(String url) {
		super("openWebLink", t1.c_2.class);
		this.url = url;
    }

    @Override
    public void a(HighlightsView view) {
        view.showSearchQuery(url);
    }
}

public class ShowUnknownHighlightTypeUpdateNeededEvent extends s1.b_2<HighlightsView> {
    ShowUnknownHighlightTypeUpdateNeededEvent() {
		super("showUnknownHighlightTypeUpdateNeeded", t1.c_2.class);
    }

    @Override
    public void a(HighlightsView view) {
        view.showRetryButton();
    }
}

/**
 * This type is separate from the HideLoaderEvent classes nested in the other dispatchers, even
 * though they share a simple name.
 */
public class HideLoaderEvent extends s1.b_2<HighlightsView> {
    HideLoaderEvent() {
		super("hideLoader", t1.a_2.class);
    }

    @Override
    public void a(HighlightsView view) {
        view.hideLoader();
    }
}

public class HandleNoConnectionEvent extends s1.b_2<HighlightsView> {
    public final String errorMessage;
    HandleNoConnectionEvent(String errorMessage) {
		super("handleNoConnectionEvent", t1.a_2.class);
		this.errorMessage = errorMessage;
    }

    @Override
    public void a(HighlightsView view) {
        view.handleNoConnection(errorMessage);
    }
}

public class HandleRequestErrorEvent extends s1.b_2<HighlightsView> {
    public final String errorText;
    HandleRequestErrorEvent(String errorText) {
		super("handleRequestErrorEvent", t1.a_2.class);
		this.errorText = errorText;
    }

    @Override
    public void a(HighlightsView view) {
        view.handleRequestError(errorText);
    }
}
}
