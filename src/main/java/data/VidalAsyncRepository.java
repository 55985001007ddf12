/*
 * Wraps a Vidal database and a SharedPreferences store. Four kinds of lookup each run on a fresh
 * Thread, and the result reaches the caller's ResultCallback through a Handler post. Product,
 * related-list and search requests each keep their own thread field, and a new request interrupts
 * the thread in its field. searchProductsAsync and fetchFixedParamProducts share searchThread, so
 * either one supersedes a pending run of the other. Each worker checks its interrupt flag only
 * after its query returns, and skips the post if the flag is set. clear() stops and joins every
 * worker, drops queued deliveries and then closes the database.
 */
package data;

import app.core.ThreadUtils;

import android.content.SharedPreferences;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.util.List;

import app.database.VidalDatabase;

import ru.torlenia.ResultCallback;
import ru.torlenia.models.vidal.VidalFixedParamType;
import ru.torlenia.models.vidal.VidalProduct;
import ru.torlenia.models.vidal.VidalProductSearchMode;

/**
 * Runs Vidal database queries on background threads and posts the results to the main thread.
 * A newer request interrupts the previous one, whose result is then dropped.
 */
public class VidalAsyncRepository {
    private final VidalDatabase repository;
    private final SharedPreferences preferences;
    private final String detailsScreenTypeKey = "PREF_DETAILS_SCREEN_TYPE";
    private final String searchModeKey = "PREF_SEARCH_MODE_ID";
    private final String tag = VidalAsyncRepository.class.getSimpleName();
    /**
     * Handler() with no Looper argument binds to the Looper of the thread running the constructor,
     * so deliveries run on that thread; build this class on the main thread to get main-thread
     * callbacks.
     */
    private Handler handler;
    private Thread searchThread;
    private Thread productThread;
    private Thread listThread;

    public VidalAsyncRepository(VidalDatabase database, SharedPreferences preferences) {
        this.repository = database;
        this.preferences = preferences;
        this.handler = new Handler();
    }

    /**
     * Runs on the handler's thread, not on the worker that did the query.
     */
    private static void deliverProduct(ResultCallback<VidalProduct> callback, VidalProduct product) {
        callback.onResult(product);
    }

    private void loadProduct(int productId, ResultCallback<VidalProduct> callback) {
        Logger.d("VIDAL started");
        VidalProduct product = repository.getProduct(productId);
        // Thread.interrupted() both reads and clears the flag. A true value means a newer
        // fetchProduct or clear() interrupted this worker while the query ran, so the stale
        // product is dropped instead of posted.
        if (Thread.interrupted()) {
            return;
        }

        Logger.d("VIDAL posted");
        handler.post(() -> VidalAsyncRepository.deliverProduct(callback, product));
    }

    private static void deliverList(ResultCallback<List<VidalProduct>> callback,
                                    List<VidalProduct> products) {
        callback.onResult(products);
    }

    private void loadList(int productId, ResultCallback<List<VidalProduct>> callback) {
        List<VidalProduct> vidalProducts = repository.getRelatedProducts(productId);
        if (Thread.interrupted()) {
            return;
        }

        handler.post(() -> VidalAsyncRepository.deliverList(callback, vidalProducts));
    }

    private static void deliverSearchResults(ResultCallback<List<VidalProduct>> callback,
                                             List<VidalProduct> products) {
        callback.onResult(products);
    }

    private void searchProducts(VidalProductSearchMode searchMode,
                                String request, int page,
                                ResultCallback<List<VidalProduct>> callback) {
        List<VidalProduct> vidalProducts;
        switch (searchMode) {
            case BY_PHARM_GROUP:
                vidalProducts = repository.getProductsByPharmGroup(request, page);
                break;
            case BY_PRODUCT_NAME_AND_ACTIVE_MATTER:
                vidalProducts = repository.searchProductsByName(request, page);
                break;
            case BY_DISEASE:
                // Any digit anywhere marks the request as an ICD code: "J45" or "J45.0" give true,
                // "asthma" gives false; a null request throws here.
                boolean isICDCode = request.matches(".*\\d.*");
                vidalProducts = repository.getProductsByIcd(request, page, isICDCode);
                Logger.t(tag)
                        .d("getProductsByICD " +  request);
                break;
            default:
                // Thrown on the worker thread, so it ends that thread and never reaches the caller
                // of searchProductsAsync; a null searchMode also fails at the switch on the
                // worker.
                throw new RuntimeException("VidalRepository: no such SearchMode");
        }

        if (Thread.interrupted()) {
            return;
        }

        handler.post(() -> VidalAsyncRepository.deliverSearchResults(callback, vidalProducts));
    }

    private static void deliverFixedParamResults(ResultCallback<List<VidalProduct>> callback,
                                                 List<VidalProduct> products) {
        callback.onResult(products);
    }

    private void loadFixedParamProducts(VidalFixedParamType paramType,
                                        int id, String request, int page,
                                        ResultCallback<List<VidalProduct>> callback) {
        List<VidalProduct> vidalProducts;
        switch (paramType) {
            case ACTIVE_MATTER:
                vidalProducts = repository.searchByActiveMatter(id, request, page);
                break;
            case PHARM_GROUP:
                vidalProducts = repository.getProductsByPharmGroupId(id, request, page);
                break;
            default:
                throw new RuntimeException("VidalRepository: no such VidalFixedParamType");
        }

        if (Thread.interrupted()) {
            return;
        }

        handler.post(() -> VidalAsyncRepository.deliverFixedParamResults(callback,
                vidalProducts));
    }

    public void clear() {
        stopThread(productThread);
        productThread = null;
        stopThread(listThread);
        listThread = null;
        stopThread(searchThread);
        searchThread = null;
        // Passing null removes every pending callback and message on this handler. It runs after
        // the joins, so a result posted by a worker just before it stopped is dropped as well.
        handler.removeCallbacksAndMessages(null);
        // Closed only after every worker has been joined, so no query is still running against it.
        repository.closeDatabase();
    }

    private static void stopThread(Thread thread) {
        if (thread == null) {
            return;
        }
        ThreadUtils.interruptThread(thread);
        boolean interrupted = false;
        // Joins in a loop because an interrupt of the calling thread ends join() early. The loop
        // waits until the worker has really finished, which blocks the caller for as long as the
        // running query takes.
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        // Restores the caller's interrupt status that the catch swallowed.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public int getDetailsScreenType() {
        // 0 is returned when nothing has been stored yet.
        return preferences.getInt(detailsScreenTypeKey, 0);
    }

    public void fetchProduct(int productId, ResultCallback<VidalProduct> callback) {
        // The old thread is only interrupted, not joined, so its query may still be running while
        // the new thread starts.
        ThreadUtils.interruptThread(productThread);
        productThread = null;
        productThread = new Thread(() -> loadProduct(productId, callback));
        productThread.start();
    }

    public void fetchProductList(int productId, ResultCallback<List<VidalProduct>> callback) {
        ThreadUtils.interruptThread(listThread);
        listThread = null;
        listThread = new Thread(() -> loadList(productId, callback));
        listThread.start();
    }

    public VidalProductSearchMode getSearchMode() {
        // -1 is passed to getById when no mode has been saved.
        return VidalProductSearchMode.getById(preferences.getInt(searchModeKey, -1));
    }

    public void setDetailsScreenType(int detailsScreenType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(detailsScreenTypeKey, detailsScreenType);
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate getter call already sees the new value.
        editor.apply();
    }

    public void setSearchMode(VidalProductSearchMode currentSearchMode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(searchModeKey, currentSearchMode.getId());
        editor.apply();
    }

    public void searchProductsAsync(String request, int page,
                                    VidalProductSearchMode searchMode,
                                    ResultCallback<List<VidalProduct>> callback) {
        ThreadUtils.interruptThread(searchThread);
        searchThread = null;
        searchThread = new Thread(() -> searchProducts(searchMode, request, page, callback));
        searchThread.start();
    }

    public void fetchFixedParamProducts(int fixedId, String query, int page,
                                        VidalFixedParamType fixedParamType,
                                        ResultCallback<List<VidalProduct>> callback) {
        ThreadUtils.interruptThread(searchThread);
        searchThread = null;
        searchThread = new Thread(() -> loadFixedParamProducts(fixedParamType, fixedId, query, page,
                callback));
        searchThread.start();
    }
}
