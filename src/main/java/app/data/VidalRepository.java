/*
 * Runs queries on the local drug database on background threads and hands each result to its
 * callback on the thread that created the repository, via a Handler. Single-product loads, list
 * loads and searches each have their own thread slot. Starting a request interrupts the previous
 * one in the same slot, and a worker whose interrupt flag is set after its query drops the result
 * instead of posting it. Both search entry points share one slot, so either search cancels the
 * other. Search mode and details screen type are also kept in the given preferences.
 */
package app.data;

import android.content.SharedPreferences;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.util.List;

import app.common.ThreadUtils;
import app.database.VidalDatabase;

import ru.torlenia.ResultCallback;
import ru.torlenia.models.vidal.VidalFixedParamType;
import ru.torlenia.models.vidal.VidalProduct;
import ru.torlenia.models.vidal.VidalProductSearchMode;

public class VidalRepository {

    private final VidalDatabase dataSource;
    private final SharedPreferences preferences;
    /**
     * Used only as the Logger tag for disease searches.
     */
    private final String logTag = VidalRepository.class.getSimpleName();

    private Thread productThread;
    private Thread listThread;
    private Thread searchThread;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the repository must be
     * built on a thread that has one, and every callback runs there.
     */
    private Handler mainHandler;

    private final String searchModeKey = "PREF_SEARCH_MODE_ID";
    private final String detailsScreenTypeKey = "PREF_DETAILS_SCREEN_TYPE";

    public VidalRepository(VidalDatabase dataSource, SharedPreferences preferences) {
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.mainHandler = new Handler();
    }

    public void clear() {
        dataSource.clear();
    }

    public int getDetailsScreenType() {
        return preferences.getInt(detailsScreenTypeKey, 0);
    }

    public void fetchProduct(int id, ResultCallback<VidalProduct> callback) {
        // The previous load is interrupted so that its post-query check discards the now stale
        // result.
        ThreadUtils.interruptThread(productThread);
        productThread = null;

        productThread = new Thread(() -> loadProduct(id, callback));
        productThread.start();
    }

    public void fetchProducts(int id, ResultCallback<List<VidalProduct>> callback) {
        ThreadUtils.interruptThread(listThread);
        listThread = null;

        listThread = new Thread(() -> loadProducts(id, callback));
        listThread.start();
    }

    public VidalProductSearchMode getSearchMode() {
        // The value -1 is passed when no mode was ever saved.
        return VidalProductSearchMode.getById(preferences.getInt(searchModeKey, -1));
    }

    public void setDetailsScreenType(int detailsScreenType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(detailsScreenTypeKey, detailsScreenType);
        editor.apply();
    }

    public void setSearchMode(VidalProductSearchMode searchMode) {
        SharedPreferences.Editor editor = preferences.edit();
        // searchMode must not be null because its id is read here.
        editor.putInt(searchModeKey, searchMode.getId());
        editor.apply();
    }

    public void startSearch(final String text, final int specialtyId, final VidalProductSearchMode searchMode, ResultCallback<List<VidalProduct>> callback) {
        ThreadUtils.interruptThread(searchThread);
        searchThread = null;

        searchThread = new Thread(() -> searchProducts(searchMode, text, specialtyId, callback));
        searchThread.start();
    }

    public void startFixedParamSearch(final int productId, final String searchText, final int specialtyId, final VidalFixedParamType type, ResultCallback<List<VidalProduct>> callback) {
        // Shares searchThread with startSearch, so a pending text search is cancelled by this call
        // and the reverse.
        ThreadUtils.interruptThread(searchThread);
        searchThread = null;

        // The lambda passes productId into the searchType parameter and specialtyId into the
        // fixedParamId parameter of searchFixedParams.
        searchThread = new Thread(() -> searchFixedParams(type, productId, searchText, specialtyId, callback));
        searchThread.start();
    }

    private void loadProduct(int id, ResultCallback<VidalProduct> callback) {
        Logger.d("VIDAL started");
        VidalProduct product = dataSource.getProduct(id);

        // Thread.interrupted also clears the flag; an interrupt that arrives during the query is
        // noticed only at this point.
        if (Thread.interrupted()) {
            return;
        }

        Logger.d("VIDAL posted");
        // The product is captured by the lambda, and deliverProduct runs on the handler's thread.
        mainHandler.post(() -> deliverProduct(callback, product));
    }

    private static void deliverProduct(ResultCallback<VidalProduct> callback, VidalProduct product) {
        callback.onResult(product);
    }

    private void loadProducts(int id, ResultCallback<List<VidalProduct>> callback) {
        final List<VidalProduct> products = dataSource.getProducts(id);

        if (Thread.interrupted()) {
            return;
        }

        mainHandler.post(() -> deliverList(callback, products));
    }

    private static void deliverList(ResultCallback<List<VidalProduct>> callback, List<VidalProduct> products) {
        callback.onResult(products);
    }

    private void searchProducts(VidalProductSearchMode searchMode, String searchText, int specialtyId, final ResultCallback<List<VidalProduct>> callback) {
        final List<VidalProduct> products;

        // A null mode throws NullPointerException, and any unlisted mode throws RuntimeException;
        // either fails on the worker thread, not in the caller.
        switch (searchMode) {
            case BY_DISEASE:
                // Any digit marks the text as a code: "J45" gives true, while "asthma" gives
                // false.
                boolean isCode = searchText.matches(".*\\d.*");
                products = dataSource.searchByIcd(searchText, specialtyId, isCode);
                Logger.t(logTag).d("getProductsByICD " + searchText);
                break;
            case BY_PHARM_GROUP:
                products = dataSource.searchByPharmGroup(searchText, specialtyId);
                break;
            case BY_PRODUCT_NAME_AND_ACTIVE_MATTER:
                products = dataSource.searchByNameAndActiveMatter(searchText, specialtyId);
                break;
            default:
                throw new RuntimeException("VidalRepository: no such SearchMode");
        }

        // Same stale-result check as in the loads: an interrupted search posts nothing.
        if (Thread.interrupted()) {
            return;
        }

        mainHandler.post(() -> deliverSearchResults(callback, products));
    }

    private static void deliverSearchResults(ResultCallback<List<VidalProduct>> callback, List<VidalProduct> products) {
        callback.onResult(products);
    }

    private void searchFixedParams(VidalFixedParamType type, int searchType, String text, int fixedParamId, final ResultCallback<List<VidalProduct>> callback) {
        final List<VidalProduct> products;

        // Only ACTIVE_MATTER and PHARM_GROUP are handled; other types throw on the worker thread.
        switch (type) {
            case ACTIVE_MATTER:
                products = dataSource.findByActiveMatter(searchType, text, fixedParamId);
                break;
            case PHARM_GROUP:
                products = dataSource.findByPharmGroup(searchType, text, fixedParamId);
                break;
            default:
                throw new RuntimeException("VidalRepository: no such VidalFixedParamType");
        }

        if (Thread.interrupted()) {
            return;
        }

        mainHandler.post(() -> deliverFixedResults(callback, products));
    }

    private static void deliverFixedResults(ResultCallback<List<VidalProduct>> callback, List<VidalProduct> products) {
        callback.onResult(products);
    }
}
