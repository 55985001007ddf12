/*
 * An answer the user can pick, with a display title, an optional short label for the path summary
 * and the id of the node it leads to. It can be written to a Parcel.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable
import ru.torlenia.models.TitledItem

/*
 * Answer option of a survey question, leading to the node with `nextId`.
 */
open class Answer : TitledItem, Parcelable {
    private val title: String
    val shortAnswer: String?
    val nextId: Int

    constructor(title: String, shortAnswer: String?, nextId: Int) {
        this.title = title
        this.shortAnswer = shortAnswer
        this.nextId = nextId
    }

    override fun getTitle() = title

    override fun describeContents() = 0

    /**
     * The Parcel constructor reads these fields back in this order. So does GedeonAnswer's, which
     * reads these three before its own field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(shortAnswer)
        dest.writeInt(nextId)
    }

    protected constructor(`in`: Parcel) {
        // title must have been written non-null, or the !! throws.
        title = `in`.readString()!!
        shortAnswer = `in`.readString()
        nextId = `in`.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            override fun createFromParcel(`in`: Parcel): Answer {
                return Answer(`in`)
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
