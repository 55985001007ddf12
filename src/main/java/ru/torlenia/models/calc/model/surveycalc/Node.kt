/*
 * The base of every survey node: it holds an int id, writes only that id to a Parcel and orders
 * nodes by it.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable
import ru.torlenia.models.HasId

/*
 * Calculator survey node of arbitrary nature.
 */
abstract class Node : Comparable<Node>, HasId, Parcelable {
    private val id: Int

    override fun getId(): Int = id

    constructor(id: Int) {
        this.id = id
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    /**
     * Nodes sort in ascending id order, e.g. 3 before 7.
     */
    override operator fun compareTo(other: Node) = id.compareTo(other.id)

    protected constructor(`in`: Parcel) {
        id = `in`.readInt()
    }
}
