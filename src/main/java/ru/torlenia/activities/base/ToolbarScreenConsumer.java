/*
 * Single-method callback that receives a BaseFavoriteActivity and acts on it.
 */
package ru.torlenia.activities.base;

public interface ToolbarScreenConsumer {
    void apply(BaseFavoriteActivity activity);

}
