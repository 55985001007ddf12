/*
 * A Node holding optional text that survives Parcel round trips, with CREATOR rebuilding it
 * through the parcel constructor.
 */
package ru.torlenia.models.calc.model.surveycalc.nestlesurveycalc

import android.os.Parcel
import android.os.Parcelable
import ru.torlenia.models.calc.model.surveycalc.Node

class TextResultNode : Node {

    val text: String?

    constructor(id: Int, text: String?) : super(id) {
        this.text = text
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(text)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // Runs after the Node base constructor has read its fields, matching writeToParcel, which
        // writes the base fields before the text; a null text stays null.
        text = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextResultNode> = object : Parcelable.Creator<TextResultNode> {
            override fun createFromParcel(source: Parcel): TextResultNode {
                return TextResultNode(source)
            }

            override fun newArray(size: Int): Array<TextResultNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
