/*
 * A question node with an optional string resource title and the answers that branch from it by
 * nextId.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/*
 * Contains question text and set of possible ways a user may branch
 * from it: `nextId` to particular `Node`.
 */
class QuestionNode(id: Int, @StringRes val titleId: Int?, val answers: List<Answer>) :
    Node(id) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // titleId is written as a string so that null survives; 5 becomes "5".
        dest.writeString(titleId?.toString())
        // writeList records each element's class, so GedeonAnswer items come back as GedeonAnswer.
        dest.writeList(answers)
    }

    /**
     * Reads the id, then the title string converted back with toInt, then the answer list, in
     * write order.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readString()?.toInt(),
        mutableListOf<Answer>().also { `in`.readList(it, Answer::class.java.classLoader) }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionNode?> = object : Parcelable.Creator<QuestionNode?> {
            override fun createFromParcel(`in`: Parcel): QuestionNode {
                return QuestionNode(`in`)
            }

            override fun newArray(size: Int): Array<QuestionNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
