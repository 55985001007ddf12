/*
 * A node that groups several ResultNode entries under one id. SurveyCalcModel.atResultNode treats
 * it as a result.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable

/*
 * Special type of result node that contains a list of `ResultNode`.
 */
class ListResultNode(id: Int, val resultNodes: List<ResultNode>) :
    Node(id) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // writeTypedList stores no class names, so the entries are rebuilt through
        // ResultNode.CREATOR.
        dest.writeTypedList(resultNodes)
    }

    /**
     * A null list read back becomes an empty list.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.createTypedArrayList(ResultNode.CREATOR) ?: emptyList()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListResultNode?> = object : Parcelable.Creator<ListResultNode?> {
            override fun createFromParcel(`in`: Parcel): ListResultNode {
                return ListResultNode(`in`)
            }

            override fun newArray(size: Int): Array<ListResultNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
