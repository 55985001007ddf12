/*
 * Callback run when a retry is requested, by the overlay's retry button or by showMessage.
 */
package ru.torlenia.views;

public interface OnRetryListener {
    void onRetry();
}
