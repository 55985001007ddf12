/*
 * Handles a successful device-token upload by marking the token as sent in UserPrefs and removing
 * the cached entry for the user/device_token URL from the queue's cache.
 */
package ru.torlenia.fcm;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import ru.torlenia.models.UserPrefs;
import ru.torlenia.network.FileDownloader;

final class DeviceTokenListener implements Response.Listener {
    private MyFirebaseInstanceIDService service;
    private RequestQueue queue;

    DeviceTokenListener(MyFirebaseInstanceIDService service, RequestQueue queue) {
        this.service = service;
        this.queue = queue;
    }

    @Override
    public void onResponse(Object response) {
        final UserPrefs userPrefs = UserPrefs.getInstance(service);
        userPrefs.setFcmUpdated(true);

        // The cache entry is removed by the full URL built from the same relative path that
        // MyFirebaseInstanceIDService posts to.
        final String urlToInvalidateCache = FileDownloader.buildUrl("user/device_token");
        queue.getCache().remove(urlToInvalidateCache);
    }
}
