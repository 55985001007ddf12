/*
 * Region id and address, made Parcelable by hand, so writeToParcel and createFromParcel must keep
 * the same field order.
 */
package ru.torlenia.models.fennetra

import android.os.Parcel
import android.os.Parcelable

data class FenneTraRegion(
	val id: Int,
	val address: String
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(this.id)
		out.writeString(this.address)
	}

	class Creator : Parcelable.Creator<FenneTraRegion> {
		override fun createFromParcel(parcel: Parcel): FenneTraRegion {
			// Reads id then address, matching the write order; the !! throws if the address came
			// back null.
			return FenneTraRegion(parcel.readInt(), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<FenneTraRegion?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FenneTraRegion> = Creator()
	}
}
