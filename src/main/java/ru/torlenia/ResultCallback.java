/*
 * Generic callback that receives one result value.
 */
package ru.torlenia;

public interface ResultCallback<T> {

    void onResult(T result);

}
