/*
 * An Answer that can also carry a GedeonWarning, which is written to the Parcel after the base
 * fields.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable

/*
 * `Answer` with additional info related to Gedeon survey.
 */
class GedeonAnswer(
    title: String,
    shortAnswer: String?,
    nextId: Int,
    val gedeonWarning: GedeonWarning? = null
) : Answer(title, shortAnswer, nextId) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base fields go first so the Parcel constructor can read title, shortAnswer and nextId
        // before the warning.
        super.writeToParcel(dest, flags)
        dest.writeParcelable(gedeonWarning, flags)
    }

    /**
     * Reads in write order; a warning written as null comes back null.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readString(),
        `in`.readInt(),
        `in`.readParcelable(GedeonWarning::class.java.classLoader)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GedeonAnswer> = object : Parcelable.Creator<GedeonAnswer> {
            override fun createFromParcel(`in`: Parcel): GedeonAnswer {
                return GedeonAnswer(`in`)
            }

            override fun newArray(size: Int): Array<GedeonAnswer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
