package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel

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
        super.writeToParcel(dest, flags)
        dest.writeParcelable(gedeonWarning, flags)
    }

    /**
     * Reads the three Answer fields in the order Answer writes them, then the warning, which may
     * be null.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readString(),
        `in`.readInt(),
        `in`.readParcelable(GedeonWarning::class.java.classLoader)
    )
}
