/*
 * Pairs an int instruction value with a WarningColor and writes both to a Parcel as ints.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable

class GedeonWarning(val additionalInstruction: Int, val color: WarningColor) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(additionalInstruction)
        // The color is stored by ordinal, so reordering the WarningColor constants changes what
        // parceled data decodes to.
        dest.writeInt(color.ordinal)
    }

    /**
     * An ordinal outside WarningColor.values() throws ArrayIndexOutOfBoundsException.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readInt(),
        WarningColor.values()[`in`.readInt()]
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GedeonWarning?> = object : Parcelable.Creator<GedeonWarning?> {
            override fun createFromParcel(`in`: Parcel): GedeonWarning {
                return GedeonWarning(`in`)
            }

            override fun newArray(size: Int): Array<GedeonWarning?> {
                return arrayOfNulls(size)
            }
        }
    }
}
