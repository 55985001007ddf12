/*
 * Hands out unique view ids by delegating to the platform's View.generateViewId.
 */
package app.core;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {

    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static int generateId() {
        return View.generateViewId();
    }
}
