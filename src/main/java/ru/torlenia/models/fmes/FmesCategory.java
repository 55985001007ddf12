/*
 * Category record of id, code, title and parent_id, made Parcelable so Android can pass it between
 * components. writeToParcel and the Parcel constructor must keep one field order.
 */
package ru.torlenia.models.fmes;

import android.os.Parcel;
import android.os.Parcelable;

public class FmesCategory implements Parcelable {
	public int id;

	public String code;

	public String title;

	public int parent_id;

	public FmesCategory() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.code);
		dest.writeString(this.title);
		dest.writeInt(this.parent_id);
	}

	/**
	 * Reads in the order writeToParcel writes: int, two strings, then int. A new field must go at
	 * the same position in both.
	 */
	protected FmesCategory(Parcel in) {
		this.id = in.readInt();
		this.code = in.readString();
		this.title = in.readString();
		this.parent_id = in.readInt();
	}

	/**
	 * Android uses this creator to rebuild instances and to allocate typed arrays.
	 */
	public static final Parcelable.Creator<FmesCategory> CREATOR = new Parcelable.Creator<FmesCategory>() {
		@Override
		public FmesCategory createFromParcel(Parcel source) {
			return new FmesCategory(source);
		}

		@Override
		public FmesCategory[] newArray(int size) {
			return new FmesCategory[size];
		}
	};
}
