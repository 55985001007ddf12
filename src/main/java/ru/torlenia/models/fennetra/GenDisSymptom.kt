/*
 * Symptom entry with a mutable checked flag that can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order. titleUpper is computed
 * from title, and toString yields the title so category joins show titles.
 */
package ru.torlenia.models.fennetra

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

data class GenDisSymptom(
        val id: Int = 0,
        val title: String? = null,
        val categoryId: Int = 0,
        var checked: Boolean = false
) : Parcelable {

    /**
     * Must read in the exact order writeToParcel writes: id, title, categoryId, the checked byte,
     * then titleUpper, which is read and dropped since it follows from title.
     */
    protected constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readByte().toInt() != 0
    ) {
        source.readString()
    }

    val titleUpper: String?
        get() {
            // Locale.ROOT keeps the result independent of the device locale, e.g. Turkish rules
            // would map i to dotted İ.
            return title?.uppercase(Locale.ROOT)
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeInt(id)
        writeString(title)
        writeInt(categoryId)
        // Written as 1 or 0; the constructor reads any nonzero byte as true.
        writeByte((if (checked) 1 else 0).toByte())
        writeString(titleUpper)
    }

    companion object {
        const val TABLE_NAME: String = "simptoms"

        @JvmField
        val CREATOR: Parcelable.Creator<GenDisSymptom> = object : Parcelable.Creator<GenDisSymptom> {
            override fun createFromParcel(source: Parcel): GenDisSymptom = GenDisSymptom(source)
            override fun newArray(size: Int): Array<GenDisSymptom?> = arrayOfNulls(size)
        }
    }
    override fun toString(): String {
        // A null title becomes an empty string, so joins never print null.
        return title ?: ""
    }
}
