/*
 * Single-method callback that receives a BaseActivity and acts on it.
 */
package ru.torlenia.activities.base;

public interface ActivityConsumer {
    void accept(BaseActivity activity);
}
