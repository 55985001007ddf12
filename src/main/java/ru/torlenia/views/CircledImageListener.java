/*
 * Volley image callbacks for a CircledNetworkImageView: a loaded bitmap is shown, and otherwise a
 * fallback resource taken from the view is used when it is nonzero.
 */
package ru.torlenia.views;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

final class CircledImageListener implements ImageListener {
    private CircledNetworkImageView view;
    private boolean animate;

    CircledImageListener(CircledNetworkImageView view, boolean animate) {
        this.view = view;
        this.animate = animate;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A zero value means no error image is set, so the view is left unchanged.
        if (CircledNetworkImageView.access$5200(view) != 0) {
            view.setImageResource(CircledNetworkImageView.access$5200(view));
        }
    }

    @Override
    public final void onResponse(ImageContainer response, boolean isImmediate) {
        // An immediate response during an animated load is reposted to the view's queue through
        // CircledImageUpdater, which replays it as non-immediate.
        if (isImmediate && animate) {
            view.post(new CircledImageUpdater(this, response));
            return;
        }
        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
            return;
        }
        if (CircledNetworkImageView.access$5300(view) != 0) {
            view.setImageResource(CircledNetworkImageView.access$5300(view));
        }
    }
}
