/*
 * Marks parcelable objects that expose an integer id.
 */
package ru.torlenia.models;

import android.os.Parcelable;

public interface HasId extends Parcelable {
    int getId();
}
