/*
 * Shows a mixed list of FenneTraPortraitItem values, with Header items as section titles and Image
 * items as pictures loaded from the app's bundled assets. getItemViewType maps each item to a
 * type, and onCreateViewHolder builds the matching holder. onBindViewHolder checks the item's
 * subtype again before binding.
 */
package app.fennetra.ui

import base.BaseHolderAdapter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torlenia.R
import ru.torlenia.models.fennetra.FenneTraPortraitItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PortraitAdapter : BaseHolderAdapter<RecyclerView.ViewHolder, FenneTraPortraitItem>() {

    companion object {
        /**
         * Any item that is not a Header gets view type 2, which onCreateViewHolder handles as an
         * image row through its else branch.
         */
        private const val TYPE_HEADER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gen_disease_portrait_header, parent, false))
            else -> ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gen_disease_portrait_image, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItemAt(position) is FenneTraPortraitItem.Header) TYPE_HEADER else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        // The safe casts leave a holder unbound, rather than crashing, when its kind does not
        // match the item or the item is neither a Header nor an Image.
        if (item is FenneTraPortraitItem.Header) {
            (holder as? HeaderViewHolder)?.bind(item)
        } else if (item is FenneTraPortraitItem.Image) {
            (holder as? ImageViewHolder)?.bind(item)
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val sectionNameView = view.findViewById<TextView>(R.id.tvSectionName)

        fun bind(item: FenneTraPortraitItem.Header) {
            sectionNameView.text = item.name
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val portraitView = view.findViewById<ImageView>(R.id.ivPortrait)

        fun bind(item: FenneTraPortraitItem.Image) {
            Glide
                .with(portraitView)
                .load(Uri.parse("file:///android_asset/gen_disease/portraits/${item.imagePath}"))
                .centerCrop()
                .transform(RoundedCorners(portraitView.resources.getDimensionPixelSize(R.dimen.radius_6)))
                .into(portraitView)
        }
    }
}
