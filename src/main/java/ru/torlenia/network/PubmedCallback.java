/*
 * Receives PubmedClient progress: start, hit count, finished articles, or a failed request.
 */
package ru.torlenia.network;

import java.util.ArrayList;

public interface PubmedCallback {
    void onError();
    void onCount(int count);
    void onResults(ArrayList results);
    void onStart();
}
