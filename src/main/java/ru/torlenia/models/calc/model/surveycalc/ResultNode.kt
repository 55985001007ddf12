/*
 * An end-of-branch node holding an image resource, an optional title and an optional description.
 * These are written to the Parcel after the base id.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Nullable

/*
 * Indicates end of a branch, holding information to be shown to
 * a user after the survey is finished.
 */
open class ResultNode @JvmOverloads constructor(
    id: Int,
    @DrawableRes val imageRes: Int,
    @Nullable val title: String?,
    @Nullable val description: String? = null
) : Node(id) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order id, imageRes, title, description must match the Parcel constructor.
        // GedeonResultNode also relies on it through super(in).
        super.writeToParcel(dest, flags)
        dest.writeInt(imageRes)
        dest.writeString(title)
        dest.writeString(description)
    }

    /**
     * Reads id and imageRes as ints, then the two nullable strings.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readInt(),
        `in`.readString(),
        `in`.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultNode> = object : Parcelable.Creator<ResultNode> {
            override fun createFromParcel(`in`: Parcel): ResultNode {
                return ResultNode(`in`)
            }

            override fun newArray(size: Int): Array<ResultNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
