/*
 * Records each HighlightsView call as a command and forwards the call to every attached view. Each
 * interface method builds its own inner command holding the call's arguments and passes it to
 * viewCommands.beforeApply. Only while views holds a view does it call the same method on each
 * view and pass the command to viewCommands.afterApply. A command's apply(view) repeats exactly
 * that one interface call with its stored fields, and the strategy class given to its super call
 * goes with it into viewCommands.
 */
package app.views;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.highlights.HighlightItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps each call in a command, registers it and passes the call on to the attached views.
 */
public class HighlightsViewDispatcher extends ErrorLoaderViewState<HighlightsView> implements HighlightsView { @Override
public void handleNoConnection(String errorMessage) {
		// The order is the same as in every method of this class. The command goes to viewCommands.beforeApply first.
		// The views and viewCommands.afterApply run only when views has at least one view, and a view that throws ends the
		// loop before viewCommands.afterApply.
		HandleNoConnectionEvent cmd = new HandleNoConnectionEvent(errorMessage);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.handleNoConnection(errorMessage);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void handleRequestError(String errorText) {
		// errorText is kept as given in HandleRequestErrorEvent.errorText, and nothing here checks
		// for null or empty text, so either one reaches every view and any later apply(view).
		HandleRequestErrorEvent cmd = new HandleRequestErrorEvent(errorText);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.handleRequestError(errorText);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void openWebLink(String arg1) {
		// OpenWebLinkEvent calls openWebLink with the same string, so the pairing is set by
		// apply(view), not by the class name.
		OpenWebLinkEvent cmd = new OpenWebLinkEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.openWebLink(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showBookmarksEditDialog() {
		// The command has no fields, so each call creates a new object that carries nothing but
		// its tag and OneExecutionStateStrategy.
		ShowBookmarksEditDialogEvent cmd = new ShowBookmarksEditDialogEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.showBookmarksEditDialog();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showFavoritesActivity() {
		ShowFavoritesActivityEvent cmd = new ShowFavoritesActivityEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.showFavoritesActivity();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showUnknownHighlightTypeUpdateNeeded() {
		ShowUnknownHighlightTypeUpdateNeededEvent cmd = new ShowUnknownHighlightTypeUpdateNeededEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.showUnknownHighlightTypeUpdateNeeded();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void handleDeepLink(Uri arg1) {
		// The Uri is kept by reference in HandleDeepLinkEvent.uri. This method, openWebLink,
		// showBookmarksEditDialog, showFavoritesActivity and showUnknownHighlightTypeUpdateNeeded
		// build commands with OneExecutionStateStrategy, while the loader, error and highlights
		// commands use AddToEndSingleStrategy.
		HandleDeepLinkEvent cmd = new HandleDeepLinkEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.handleDeepLink(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void hideLoader() {
		HideLoaderEvent cmd = new HideLoaderEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.hideLoader();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showHighlights(List<HighlightItem> arg1) {
		// The list reference itself goes into ShowHighlightsEvent.highlights, not a copy, so items
		// the caller adds or removes afterwards are what a later apply(view) passes to
		// showHighlights; an empty list is stored and forwarded like any other.
		ShowHighlightsEvent cmd = new ShowHighlightsEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (HighlightsView v : views) {
				v.showHighlights(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}

public class HandleDeepLinkEvent extends ViewCommand<HighlightsView> {
    public final Uri uri;
    HandleDeepLinkEvent(Uri uri) {
		// The tag handleDeepLink matches the interface method name, and uri is final and set only
		// in this package-private constructor.
		super("handleDeepLink", OneExecutionStateStrategy.class);
		this.uri = uri;
    }

    @Override
    public void apply(HighlightsView view) {
        view.handleDeepLink(uri);
    }
}

public class ShowHighlightsEvent extends ViewCommand<HighlightsView> {
    public final List<HighlightItem> highlights;
    ShowHighlightsEvent(List<HighlightItem> highlights) {
		// AddToEndSingleStrategy is used here, in contrast to the deep link command above, and
		// highlights reaches showHighlights unchanged.
		super("showHighlights", AddToEndSingleStrategy.class);
		this.highlights = highlights;
    }

    @Override
    public void apply(HighlightsView view) {
        view.showHighlights(highlights);
    }
}

public class ShowFavoritesActivityEvent extends ViewCommand<HighlightsView> {
    ShowFavoritesActivityEvent() {
		super("showFavoritesActivity", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(HighlightsView view) {
        view.showFavoritesActivity();
    }
}

public class ShowBookmarksEditDialogEvent extends ViewCommand<HighlightsView> {
    ShowBookmarksEditDialogEvent() {
		super("showBookmarksEditDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(HighlightsView view) {
        view.showBookmarksEditDialog();
    }
}

public class OpenWebLinkEvent extends ViewCommand<HighlightsView> {
    /**
     * url may be null or any string, since neither the constructor nor apply(view) checks it.
     */
    public final String url;
    OpenWebLinkEvent(String url) {
		super("openWebLink", OneExecutionStateStrategy.class);
		this.url = url;
    }

    @Override
    public void apply(HighlightsView view) {
        view.openWebLink(url);
    }
}

public class ShowUnknownHighlightTypeUpdateNeededEvent extends ViewCommand<HighlightsView> {
    ShowUnknownHighlightTypeUpdateNeededEvent() {
		super("showUnknownHighlightTypeUpdateNeeded", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(HighlightsView view) {
        view.showUnknownHighlightTypeUpdateNeeded();
    }
}

public class HideLoaderEvent extends ViewCommand<HighlightsView> {
    HideLoaderEvent() {
		super("hideLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(HighlightsView view) {
        view.hideLoader();
    }
}

public class HandleNoConnectionEvent extends ViewCommand<HighlightsView> {
    public final String errorMessage;
    HandleNoConnectionEvent(String errorMessage) {
		// The tag is handleNoConnectionEvent, not the method name handleNoConnection, and
		// handleRequestErrorEvent below has the same form, so anything matching commands by tag
		// needs these exact strings.
		super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
		this.errorMessage = errorMessage;
    }

    @Override
    public void apply(HighlightsView view) {
        view.handleNoConnection(errorMessage);
    }
}

public class HandleRequestErrorEvent extends ViewCommand<HighlightsView> {
    public final String errorText;
    HandleRequestErrorEvent(String errorText) {
		super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
		this.errorText = errorText;
    }

    @Override
    public void apply(HighlightsView view) {
        view.handleRequestError(errorText);
    }
}
}
