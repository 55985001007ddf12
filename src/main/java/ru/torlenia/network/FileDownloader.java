/*
 * Two separate jobs share this class. Its static helpers build backend API URLs and queue
 * authenticated Volley GET and POST requests with a 30-second timeout. Its instances stream one
 * remote file to a local path, sending the FEMB session cookie from the download manager;
 * BookDownloadTask and PageDownloadTask use them for index and page files.
 */
package ru.torlenia.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.json.JSONObject;

import ru.torlenia.SpravochnikVracha;
import ru.torlenia.common.AppUtils;
import ru.torlenia.common.Logger;
import ru.torlenia.models.UserPrefs;

/**
 * Downloads single files to a local path and builds authorized API requests.
 */
public class FileDownloader {
    private final String url;
    private final String destinationPath;
    private FembDownloadManager manager;

    public FileDownloader(FembDownloadManager context, String url, String destinationPath) {
        this.manager = context;
        this.url = url;
        this.destinationPath = destinationPath;
    }

    /**
     * The base URL comes from the "ru.torlenia.api.url" system property, falling back to the
     * default, with "/api/v3/" in between. For example, path "books" becomes
     * "<base>/api/v3/books".
     */
    public static String buildUrl(String path) {
        return System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v3/" + path;
    }

    public static String buildUrlWithParams(String path, HashMap params) {
        return System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v3/" + path + buildQueryString(params);
    }

    /**
     * Each key is added as "key=value&", or as "key&" when its value is an empty string, and the
     * last character is then dropped. For example, {a:"1", b:""} gives "?a=1&b&", trimmed to
     * "?a=1&b"; an empty map gives "?" trimmed to "". Parameter order follows HashMap iteration.
     */
    private static String buildQueryString(HashMap params) {
        String url = "?";
        for (Object e : params.keySet()) {
            String key = (String) e;
            if (!params.get(key).equals(""))
                url += key + "=" + params.get(key) + "&";
            else
                url += key + "&";
        }
        url = url.substring(0, url.length() - 1);
        return url;
    }

    public static void enqueueGet(RequestQueue queue, String path, HashMap params, Response.Listener respListener, Response.ErrorListener errorListener) {
        // Cached variant: tag is null and the response may come from Volley's cache.
        enqueueGetTagged(queue, path, params, respListener, errorListener, true, null);
    }

    public static void enqueueGetUncached(RequestQueue queue, String path, HashMap params, Response.Listener respListener, Response.ErrorListener errorListener, boolean tryRefresh) {
        // Always sends uncached and untagged.
        enqueueGetTagged(queue, path, params, respListener, errorListener, false, null);
    }

    public static void enqueueGetTagged(RequestQueue queue, String path, HashMap params, Response.Listener respListener, Response.ErrorListener errorListener, boolean tryFromCache, String tag) {

        // The query string joins the path before buildUrl, so the base and "/api/v3/" come before
        // it.
        if (params != null)
            path = path + buildQueryString(params);

        UserPrefs userPrefs = UserPrefs.getInstance(SpravochnikVracha.getAppContext());
        String url = buildUrl(path);

        AuthGetRequest request = new AuthGetRequest(Request.Method.GET, url, null, respListener, errorListener, userPrefs);
        Logger.logDebug("API", request.toString());

        // Thirty-second timeout, one retry, and a backoff multiplier of 1, so the retry also waits
        // 30 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));

        if (tag != null) {
            // A tag lets callers cancel this request as a group through RequestQueue.cancelAll.
            request.setTag(tag);
        }
        request.setShouldCache(tryFromCache);
        queue.add(request);
    }

    public static void enqueuePost(RequestQueue queue, String path, JSONObject data, Response.Listener respListener, Response.ErrorListener errorListener) {
        String url = buildUrl(path);
        // Adding a POST request
        UserPrefs userPrefs = UserPrefs.getInstance(SpravochnikVracha.getAppContext());
        AuthPostRequest request = new AuthPostRequest(Request.Method.POST, url, data, respListener, errorListener, userPrefs);
        Logger.logDebug("API", request.toString());

        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        queue.add(request);
    }

    /**
     * Copies the URL's body to destinationPath in 8 KB chunks, overwriting any existing file.
     * Connection and read errors propagate as IOException to the calling task.
     */
    public final void download() throws IOException {
        final File file = new File(destinationPath);

        if (!file.exists()) {
            // This creates the file, and presumably its parent folders, before FileOutputStream
            // opens it.
            AppUtils.createFileIfMissing(destinationPath);
        }

        URL u = new URL(url);
        URLConnection c = u.openConnection();
        // The manager's current cookie is read at each download, so a cookie set later applies to
        // later files.
        c.addRequestProperty("Cookie", "FembIntegration=" + manager.sessionCookie);
        c.setDoInput(true);
        c.connect();

        InputStream in = new BufferedInputStream(c.getInputStream(), 8192);
        OutputStream out = new FileOutputStream(destinationPath);

        byte data[] = new byte[8192];

        int count;

        // read returns -1 only at end of stream. Each chunk writes only count bytes, because the
        // last read may fill the buffer only partly.
        while ((count = in.read(data)) != -1) {
            out.write(data, 0, count);
        }

        // The streams are closed only after a full copy; an exception thrown inside the loop skips
        // these lines.
        out.flush();
        out.close();
        in.close();
    }
}
