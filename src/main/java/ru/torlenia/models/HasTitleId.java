/*
 * Combines an integer id, a title and Parcelable support in one type.
 */
package ru.torlenia.models;

import android.os.Parcelable;

public interface HasTitleId extends HasId, TitledItem, Parcelable {

}
