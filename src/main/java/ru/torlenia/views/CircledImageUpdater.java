/*
 * Runnable that replays a stored Volley response to CircledImageListener with isImmediate false,
 * so the deferred call skips reposting and goes on to set the image.
 */
package ru.torlenia.views;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

final class CircledImageUpdater implements Runnable {
    private CircledImageListener listener;
    private ImageContainer container;

    CircledImageUpdater(CircledImageListener listener, ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void run() {
        listener.onResponse(container, false);
    }
}
