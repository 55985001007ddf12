/*
 * Runs paged book searches against a SOAP catalogue service on a background thread and hands
 * results to one listener through a Handler bound to the creating thread's Looper. startBookSearch
 * resets the page offset and stores the query, and continueBookSearch reuses that stored query.
 * Both go through findBooks, which logs in first when no session id is held, builds the query
 * tree, calls the service and parses the returned record list. The offset, first-page flag, last
 * query and session id are instance state shared by these calls. A page's offset only advances
 * after its response has been parsed.
 */
package ru.torlenia.network.apiclient;

import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import ru.torlenia.models.femb.FembBook;
import ru.torlenia.models.femb.FembDocType;
import ru.torlenia.models.femb.FembQuery;

import app.core.AppUtils;
import app.core.CollectionUtils;
import app.common.ConnectivityChecker;

public class FembSoapClient {
    private static final String TAG = "FEMBSoapClient";
    private static final String NAMESPACE = "http://www.ditm.ru/extra/web/femb/integration/";
    /**
     * Read once when the class loads: the ru.torlenia.api.url system property overrides the
     * default host, and the integration path is appended to either value.
     */
    private static final String URL = System.getProperty("ru.torlenia.api.url", "https://femb.ru") + "/opacg.femb.integration/";
    private static final String SOAP_ACTION = "http://femb.ru/opacg.femb.integration/";
    private static final String SOAP_METHOD_LOGIN = "LogIn";
    private static final String SOAP_METHOD_SEARCH = "Search";
    /**
     * Sent as portionLength, so each call asks for at most this many records.
     */
    private static final int BOOKS_PER_PAGE = 10;

    /**
     * Lazily created in getInstance, so only the ConnectivityChecker passed on the first call is
     * ever kept; later arguments are ignored.
     */
    private static FembSoapClient instance;

    private final ConnectivityChecker networkChecker;
    private final Handler handler = new Handler();

    private SearchListener searchListener;
    private String currentSessionId;
    private FembQuery lastQuery;
    private List<FembBook> books;

    /**
     * Index of the next record to request, sent as portionStart. It is reset to 0 by
     * startBookSearch and advanced by the number of records each response returns.
     */
    private int offset;
    /**
     * Passed unchanged to every listener callback so the listener can tell the first page of a
     * search from a continuation.
     */
    private boolean firstPage;

    public static FembSoapClient getInstance(ConnectivityChecker connectivityChecker) {
        if (instance == null) {
            instance = new FembSoapClient(connectivityChecker);
        }
        return instance;
    }

    private FembSoapClient(ConnectivityChecker connectivityChecker) {
        networkChecker = connectivityChecker;
    }

    /**
     * A condition element carries the search text, the comparison mode and the field it applies to
     * as its value, comparer and point properties.
     */
    private SoapObject addCondition(String search, String comparer, String point) {
        SoapObject condition = new SoapObject(NAMESPACE, "condition");
        condition.addProperty("value", search);
        condition.addProperty("comparer", comparer);
        condition.addProperty("point", point);
        return condition;
    }

    /**
     * Wraps a single condition in an "or" element; the builder below adds it beside a plain
     * condition so either field can match.
     */
    private SoapObject addOrCondition(String search, String comparer, String point) {
        SoapObject orCondition = new SoapObject(NAMESPACE, "or");
        orCondition.addSoapObject(addCondition(search, comparer, point));
        return orCondition;
    }

    private void findBooks(FembQuery fembQuery) {
        // Each search runs on a new thread because HttpTransportSE.call blocks until the response
        // arrives; results leave this thread only through onResult or onError.
        new Thread(() -> {
            try {
                // The session id is fetched lazily and then reused by every later search on this
                // instance.
                if (currentSessionId == null) {
                    login();
                }
                // запрос
                SoapObject search = new SoapObject(NAMESPACE, SOAP_METHOD_SEARCH);
                search.addProperty("sessionId", currentSessionId);
                SoapObject q = new SoapObject(NAMESPACE, "query");
                SoapObject currentObject = q;

                String query = fembQuery.getQuery();

                // With a specific doc type, the docType condition sits directly in q and the
                // search-by conditions go into a new "and" element. For example, a doc type plus
                // SERIES gives query{condition(docType), and{condition(series)}}, while doc type
                // ANY puts the series condition straight into q.
                if (fembQuery.getDocType() != FembDocType.ANY) {
                    q.addSoapObject(addCondition(fembQuery.getDocType().getKey(), "contains", "docType"));
                    currentObject = new SoapObject(NAMESPACE, "and");
                }

                switch (fembQuery.getSearchBy()) {
                    case ANY:
                        currentObject.addSoapObject(addCondition(query, "contains", "any"));
                        break;
                    case AUTHOR_TITLE:
                        currentObject.addSoapObject(addCondition(query, "contains", "title"));
                        // The title condition is followed by an "or" holding the author condition,
                        // so a record matches on title or author; SUBJECT_SUBJECT_HEADERS pairs
                        // subjectHeaders and subject the same way.
                        currentObject.addSoapObject(addOrCondition(query, "contains", "author"));
                        break;
                    case SUBJECT_SUBJECT_HEADERS:
                        currentObject.addSoapObject(addCondition(query, "contains", "subjectHeaders"));
                        currentObject.addSoapObject(addOrCondition(query, "contains", "subject"));
                        break;
                    case SERIES:
                        currentObject.addSoapObject(addCondition(query, "contains", "series"));
                        break;
                }

                // The "and" element only exists when a doc type was added, and only then does it
                // need attaching under q.
                if (currentObject != q) {
                    q.addSoapObject(currentObject);
                }

                search.addSoapObject(q);
                Logger.t(TAG).i("Query : " + q.toString());
                //параметры выдачи
                SoapObject options = new SoapObject(NAMESPACE, "options");
                // Boxed so that addProperty receives a Boolean object for both flags.
                Boolean boolTrue = true;
                options.addProperty("onlyElCopy", boolTrue);
                options.addProperty("getElCopyUrl", boolTrue);
                options.addProperty("portionLength", BOOKS_PER_PAGE);
                options.addProperty("portionStart", offset);
                search.addSoapObject(options);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(search);
                HttpTransportSE transport = new HttpTransportSE(URL);
                // With debug on, the transport keeps the request and response text that the
                // finally block below logs.
                transport.debug = true;

                SoapObject response = null;

                try {
                    transport.call(SOAP_ACTION, envelope);
                } catch (EOFException e) {
                    e.printStackTrace();
                    // On EOF the whole search is started again on a new thread with the same query
                    // and offset, and the current thread returns without reporting anything.
                    findBooks(fembQuery); // retry the request on EOF
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other transport failure is reported through onError, which picks the
                    // error type by connectivity.
                    onError(firstPage);
                    return;
                } finally {
                    Logger.t(TAG).i("requestDump : " + transport.requestDump);
                    Logger.t(TAG).i("responseDump : " + transport.responseDump);
                }
                // recordsList holds one child per returned book, and its size attribute is the
                // total number of matches across all pages.
                response = (SoapObject) ((SoapObject) envelope.bodyIn).getProperty("recordsList");
                int recordsCount = Integer.parseInt((String) response.getAttribute("size"));
                // For example, with a total of 25 and offset 10, a 10-record page gives 25 > 20,
                // so there are more pages; a later page at offset 20 returning 5 gives 25 > 25, so
                // there are none.
                boolean hasNextPage = recordsCount > offset + response.getPropertyCount();
                offset = offset + response.getPropertyCount();
                books = new ArrayList<>();

                for (int i = 0; i < response.getPropertyCount(); i++) {
                    SoapObject soapBook = (SoapObject) response.getProperty(i);
                    FembBook book = new FembBook();
                    // elCopy and title are read without checks, while author is optional and only
                    // read when hasProperty finds it.
                    book.url = soapBook.getProperty("elCopy").toString();
                    if (soapBook.hasProperty("author")) {
                        book.author = soapBook.getProperty("author").toString();
                    }
                    // Every dot is removed and the ends trimmed, for example "Vol. 1." becomes
                    // "Vol 1".
                    book.title = soapBook.getProperty("title").toString().replaceAll("[.]", "").trim();
                    // The id is derived from the electronic-copy URL, so books with the same URL
                    // get the same id.
                    book.id = AppUtils.getIdFromUrl(book.url);
                    books.add(book);
                }
                onResult(books, recordsCount, hasNextPage, firstPage);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Failures outside the transport call, such as a malformed response, become an
                // empty first-page result, which reaches the listener as onEmpty rather than as an
                // error.
                onResult(new ArrayList<FembBook>(), 0, false, true);
            }
        }).start();
    }

    /**
     * Sends LogIn and stores the returned sessionId. Any failure is only printed, and
     * currentSessionId keeps its previous value, so the search continues with that value.
     */
    private void login() {
        try {
            SoapObject login = new SoapObject(NAMESPACE, SOAP_METHOD_LOGIN);
            login.addProperty("userId", "YOUR_FEMB_USER_ID");
            login.addProperty("pass", "YOUR_FEMB_PASSWORD");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(login);
            HttpTransportSE transport = new HttpTransportSE(URL);
            transport.debug = true;

            try {
                transport.call(SOAP_ACTION, envelope);
                SoapObject response = (SoapObject) envelope.bodyIn;
                String sessionId = response.getProperty("sessionId").toString();
                this.currentSessionId = sessionId;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posted to the handler so the listener runs on the handler's thread. A non-empty list goes to
     * onResult. An empty list calls onEmpty only on the first page, so an empty later page
     * produces no callback at all.
     */
    private void onResult(final List<FembBook> result, final int totalCount, final boolean hasMore, final boolean firstPage) {
        handler.post(() -> {
            if (searchListener != null) {
                if (CollectionUtils.isNotEmpty(result)) {
                    searchListener.onResult(result, totalCount, hasMore, firstPage);
                } else if (firstPage) {
                    searchListener.onEmpty();
                }
            }
        });
    }

    /**
     * Connectivity is checked when the posted task runs, not when the failure happened.
     */
    private void onError(final boolean firstPage) {
        handler.post(() -> {
            if (searchListener != null) {
                if (networkChecker.isConnected()) {
                    searchListener.onError(firstPage);
                } else {
                    searchListener.onNoConnectionError(firstPage);
                }
            }
        });
    }

    /**
     * Null until a login has succeeded.
     */
    public String getFembSessionId() {
        return currentSessionId;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Resets paging and stores the query so that continueBookSearch can fetch the following pages.
     */
    public void startBookSearch(FembQuery fembQuery) {
        offset = 0;
        firstPage = true;
        lastQuery = fembQuery;

        findBooks(fembQuery);
    }

    /**
     * Relies on lastQuery and offset left by startBookSearch and earlier pages; it only clears the
     * first-page flag.
     */
    public void continueBookSearch() {
        firstPage = false;

        findBooks(lastQuery);
    }

    /**
     * All callbacks arrive on the thread whose Looper the client's Handler was created on.
     */
    public interface SearchListener {
        void onResult(List<FembBook> results, int totalCount, boolean hasMore, boolean firstPage);

        void onError(boolean firstPage);

        void onNoConnectionError(boolean firstPage);

        void onEmpty();
    }
}
