/*
 * A placeholder node with id -1 that getCurrentNode returns when the path is empty; it carries no
 * other data.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable

/*
 * Returned when there is no current node.
 */
class EmptyNode : Node(-1) {
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyNode?> = object : Parcelable.Creator<EmptyNode?> {
            // Ignores the parcel contents and returns a new instance.
            override fun createFromParcel(`in`: Parcel): EmptyNode {
                return EmptyNode()
            }

            override fun newArray(size: Int): Array<EmptyNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
