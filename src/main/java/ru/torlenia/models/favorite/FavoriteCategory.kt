/*
 * A titled, dated category that owns a list of favorites and parcels itself: writeToParcel writes
 * the id, the title, the Date as a Serializable, a count and then each favorite inline, and the
 * Creator reads the same sequence back, using the count to know how many favorites to rebuild.
 */
package ru.torlenia.models.favorite

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList
import java.util.Date

data class FavoriteCategory(
    val id: String
    , val title: String
    , @SerializedName("created_at") val createdAt: Date = Date()
    , val favorites: List<Favorite> = listOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeSerializable(createdAt)
        // Writing the count first lets the reader presize its list and know where to stop; an
        // empty list writes 0 and nothing after it.
        dest.writeInt(favorites.size)
        for (f in favorites) f.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<FavoriteCategory> {
        override fun createFromParcel(inp: Parcel): FavoriteCategory {
            val id = inp.readString()!!
            val title = inp.readString()!!
            val date = inp.readSerializable() as Date
            val size = inp.readInt()
            val favorites = ArrayList<Favorite>(size)
            for (i in 0 until size) favorites.add(Favorite.CREATOR.createFromParcel(inp))
            return FavoriteCategory(id, title, date, favorites)
        }

        override fun newArray(size: Int): Array<FavoriteCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteCategory> = Creator()
    }
}
