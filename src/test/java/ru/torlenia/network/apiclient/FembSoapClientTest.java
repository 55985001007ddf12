/*
 * Runs a book search through FembSoapClient against the shared StubServer and checks that only the
 * single medical-book match reaches the listener, together with a session id that shows the client
 * logged in first. Results arrive asynchronously, so the listener copies them into fields that the
 * test polls.
 */
package ru.torlenia.network.apiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.ConnectivityChecker;
import app.fragments.StubAccounts;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.models.femb.FembDocType;
import ru.torlenia.models.femb.FembQuery;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FembSoapClientTest {

    private List<FembBook> found;
    private int total;

    @Test
    public void searchLogsInAndFiltersByDocumentType() throws Exception {
        StubServer.shared();
        FembSoapClient client = FembSoapClient.getInstance(new ConnectivityChecker(RuntimeEnvironment.getApplication()));
        client.setSearchListener(new FembSoapClient.SearchListener() {
            public void onResult(List<FembBook> results, int totalCount, boolean hasMore, boolean firstPage) { found = results; total = totalCount; }
            public void onError(boolean firstPage) {}
            public void onNoConnectionError(boolean firstPage) {}
            public void onEmpty() {}
        });
        FembQuery query = new FembQuery();
        query.setQuery("кардиология");
        query.setDocType(FembDocType.MEDICAL_BOOKS);

        client.startBookSearch(query);
        // Only onResult sets found, so an error, a lost connection or an empty result never
        // satisfies this wait.
        StubAccounts.await(() -> found != null);

        assertEquals(1, total);
        assertEquals("Кардиология Национальное руководство", found.get(0).title);
        assertEquals("b101", found.get(0).id);
        // A session id held by the client is the sign that the search went through a login before
        // it ran.
        assertTrue(client.getFembSessionId() != null);
    }
}
