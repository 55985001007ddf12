package ui.events;

import java.util.List;

import ru.torlenia.models.GedeonProductPublication;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each PublicationsListener call to every listener in views. Each call is wrapped in its own
 * event type.
 */
public class PublicationsBroadcaster extends MvpViewState<PublicationsListener> implements PublicationsListener {

    public class ShowPublicationsEvent extends ViewCommand<PublicationsListener> {
        public final List<GedeonProductPublication> publications;

        ShowPublicationsEvent(List<GedeonProductPublication> publications) {
            super("showPublications", AddToEndSingleStrategy.class);
            // Stores the list reference as given. Listeners and the replayed event share it.
            this.publications = publications;
        }

        @Override
        public void apply(PublicationsListener viewPublications) {
            viewPublications.showPublications(publications);
        }
    }

    @Override
    public void showPublications(List<GedeonProductPublication> publications) {
        ShowPublicationsEvent event = new ShowPublicationsEvent(publications);
        // The event goes to viewCommands.beforeApply before any listener sees it. It goes to viewCommands.afterApply only after every
        // listener has been called.
        viewCommands.beforeApply(event);
        // With no listeners, this returns early and viewCommands.afterApply is skipped.
        if (views == null || views.isEmpty()) {
            return;
        }
        for (PublicationsListener listener : views) {
            listener.showPublications(publications);
        }
        viewCommands.afterApply(event);
    }

    public class OpenPublicationSourceUrlEvent extends ViewCommand<PublicationsListener> {
        public final String url;

        OpenPublicationSourceUrlEvent(String url) {
            // Uses OneExecutionStateStrategy, unlike showPublications, which passes AddToEndSingleStrategy.
            super("openPublicationSourceUrlInBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PublicationsListener viewPublications) {
            viewPublications.openPublicationSourceUrlInBrowser(url);
        }
    }

    @Override
    public void openPublicationSourceUrlInBrowser(String url) {
        OpenPublicationSourceUrlEvent event = new OpenPublicationSourceUrlEvent(url);
        viewCommands.beforeApply(event);
        if (views == null || views.isEmpty()) {
            return;
        }
        for (PublicationsListener listener : views) {
            listener.openPublicationSourceUrlInBrowser(url);
        }
        viewCommands.afterApply(event);
    }
}
