/*
 * Holds a favorite's id, title, color and path and parcels them as four strings; the Creator must
 * read them back in the same order they are written.
 */
package ru.torlenia.models.favorite

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Favorite(
    val id: String,
    val title: String,
    val color: String,
    val path: String,
) : Parcelable {

    /**
     * A fresh AppLink is built from path on every read.
     */
    val link get() = AppLink(path)
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(color)
        out.writeString(path)
    }

    class Creator : Parcelable.Creator<Favorite> {
        override fun createFromParcel(inp: Parcel): Favorite {
            return Favorite(inp.readString()!!, inp.readString()!!, inp.readString()!!, inp.readString()!!)
        }

        override fun newArray(size: Int): Array<Favorite?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Favorite> = Creator()
        fun createFor(appLink: AppLink, title: String, color: String, categoryId: String): Favorite {
            // Gets a new random UUID as its id and the link's string form as its path.
            return Favorite(UUID.randomUUID().toString(), title, color, appLink.toString())
        }
    }
}
