/*
 * List item for an insurance option with a title, subtitle, discount, rate and a changeable
 * selected flag, and it can travel in a Parcel. Equality compares only the id, so two instances
 * with the same id but different text or selection are equal. writeToParcel and the Parcel
 * constructor share a fixed field order, and CREATOR relies on it to rebuild the object.
 */
package ru.torlenia.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import items.ListItem;

import ru.torlenia.models.HasId;

public class InsuranceOptionViewModel extends ListItem implements HasId, Parcelable {

    private int id;
    private String title;
    private String subtitle;
    private float discount;
    private float rate;

    private boolean selected;

    /**
     * No method in this class sets position or count; they are only carried through the Parcel.
     */
    private int position;
    private int count;

    public InsuranceOptionViewModel(final int id,
                                    final String title,
                                    final String subtitle,
                                    final float discount,
                                    final float rate) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.discount = discount;
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public float getDiscount() {
        return discount;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object object) {
        // Objects of any other type, and null, are never equal to an option.
        if(object instanceof InsuranceOptionViewModel) {
            final InsuranceOptionViewModel optionViewModel =
                    (InsuranceOptionViewModel)object;
            // Title, discount, rate and selection are ignored here: a selected option with id 3
            // equals an unselected option with id 3.
            return id == optionViewModel.getId();
        }
        return false;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, title, subtitle, discount, rate, selected, position, count, and
        // the Parcel constructor must read exactly the same order; a new field goes in at the same
        // place in both.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeFloat(this.discount);
        dest.writeFloat(this.rate);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeInt(this.count);
    }

    protected InsuranceOptionViewModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.discount = in.readFloat();
        this.rate = in.readFloat();
        // Any nonzero byte reads back as selected.
        this.selected = in.readByte() != 0;
        this.position = in.readInt();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<InsuranceOptionViewModel> CREATOR = new Parcelable.Creator<InsuranceOptionViewModel>() {
        @Override
        public InsuranceOptionViewModel createFromParcel(Parcel source) {
            return new InsuranceOptionViewModel(source);
        }

        @Override
        public InsuranceOptionViewModel[] newArray(int size) {
            return new InsuranceOptionViewModel[size];
        }
    };
}
