/*
 * A ResultNode that adds an optional GedeonWarning and a layout resource. It is built by copying
 * the fields of an existing ResultNode.
 */
package ru.torlenia.models.calc.model.surveycalc

import android.os.Parcel
import android.os.Parcelable
import ru.torlenia.R

/*
 * `ResultNode` with additional info related to Gedeon survey.
 */
class GedeonResultNode : ResultNode {
    val gedeonWarning: GedeonWarning?
    val resultLayout: Int

    /**
     * Copies id, imageRes, title and description from resultNode rather than keeping a reference
     * to it. resultLayout defaults to calc_gedeon_result_view.
     */
    constructor(
        resultNode: ResultNode, resultLayout: Int = R.layout.calc_gedeon_result_view,
        gedeonWarning: GedeonWarning?
    ) : super(
        resultNode.id,
        resultNode.imageRes,
        resultNode.title,
        resultNode.description
    ) {
        this.gedeonWarning = gedeonWarning
        this.resultLayout = resultLayout
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base fields go first, then the warning and the layout, matching the order the Parcel
        // constructor reads after super(in).
        super.writeToParcel(dest, flags)
        dest.writeParcelable(gedeonWarning, flags)
        dest.writeInt(resultLayout)
    }

    /**
     * super(in) consumes the ResultNode fields, leaving the warning and the layout int next.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        gedeonWarning = `in`.readParcelable(GedeonWarning::class.java.classLoader)
        resultLayout = `in`.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GedeonResultNode> = object : Parcelable.Creator<GedeonResultNode> {
            override fun createFromParcel(`in`: Parcel): GedeonResultNode {
                return GedeonResultNode(`in`)
            }

            override fun newArray(size: Int): Array<GedeonResultNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
