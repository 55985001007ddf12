package ui.events;

import java.util.List;

import ru.torlenia.models.GedeonProductPublication;

/**
 * Forwards each PublicationsListener call to every listener in b. Each call is wrapped in its own
 * event type.
 */
public class PublicationsBroadcaster extends g2.a_2<PublicationsListener> implements PublicationsListener {

    public class ShowPublicationsEvent extends g2.b_2<PublicationsListener> {
        public final List<GedeonProductPublication> publications;

        ShowPublicationsEvent(List<GedeonProductPublication> publications) {
            super("showPublications", h2.a_2.class);
            // Stores the list reference as given. Listeners and the replayed event share it.
            this.publications = publications;
        }

        @Override
        public void a(PublicationsListener viewPublications) {
            viewPublications.showPublications(publications);
        }
    }

    @Override
    public void showPublications(List<GedeonProductPublication> publications) {
        ShowPublicationsEvent event = new ShowPublicationsEvent(publications);
        // The event goes to a.b before any listener sees it. It goes to a.a only after every
        // listener has been called.
        a.b(event);
        // With no listeners, this returns early and a.a is skipped.
        if (b == null || b.isEmpty()) {
            return;
        }
        for (PublicationsListener listener : b) {
            listener.showPublications(publications);
        }
        a.a(event);
    }

    public class OpenPublicationSourceUrlEvent extends g2.b_2<PublicationsListener> {
        public final String url;

        OpenPublicationSourceUrlEvent(String url) {
            // Uses h2.c_2, unlike showPublications, which passes h2.a_2.
            super("openPublicationSourceUrlInBrowser", h2.c_2.class);
            this.url = url;
        }

        @Override
        public void a(PublicationsListener viewPublications) {
            viewPublications.openPublicationSourceUrlInBrowser(url);
        }
    }

    @Override
    public void openPublicationSourceUrlInBrowser(String url) {
        OpenPublicationSourceUrlEvent event = new OpenPublicationSourceUrlEvent(url);
        a.b(event);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (PublicationsListener listener : b) {
            listener.openPublicationSourceUrlInBrowser(url);
        }
        a.a(event);
    }
}
