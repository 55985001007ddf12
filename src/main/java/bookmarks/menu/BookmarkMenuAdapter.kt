/*
 * Shows bookmark menu items in a RecyclerView and appends a footer row whenever fewer than three
 * items are submitted. Content changes go through submitItems, which hands a copy to an
 * AsyncListDiffer; item count, lookup and view type all read the differ's current list. A row is
 * typed as footer only when its element is a FooterItem. Long-pressing a card asks the drag
 * listener to start dragging that holder, and a tap reports the row's layout position to the click
 * callback.
 */
package bookmarks.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.drag.OnStartDragListener
import ru.torlenia.R
import ru.torlenia.models.bookmarks.MainMenuItem
import app.core.AppUtils

class BookmarkMenuAdapter(
    private val onStartDragListener: OnStartDragListener,
    private val onItemClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_VIEW_TYPE = 0
        private const val FOOTER_VIEW_TYPE = 1
    }

    /**
     * One instance is reused, so each submitted list carries the same footer object.
     */
    private val footerItem = FooterItem(R.string.main_menu_footer)

    /**
     * Both callbacks match only two MainMenuItems with equal id, so the footer never matches
     * anything and is removed and reinserted on every submit. A changed title or icon under the
     * same id also counts as unchanged and is not rebound.
     */
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areContentsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is MainMenuItem && newItem is MainMenuItem && oldItem.id == newItem.id
        }
    })

    class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val titleView: TextView = itemView.findViewById(R.id.menu_item_title)
        val imageView: ImageView = itemView.findViewById(R.id.menu_item_image)
        val cardView: CardView = itemView.findViewById(R.id.card_view)
        private var clickListener: ((Int) -> Unit)? = null

        fun setClickListener(listener: ((Int) -> Unit)?) {
            clickListener = listener
        }

        init {
            itemView.tag = itemView
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // layoutPosition is the row's position in the current layout, which can lag behind the
            // adapter during pending updates.
            clickListener?.invoke(layoutPosition)
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.footer_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            ITEM_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.list_item_bookmark, parent, false)
                holder = MenuItemViewHolder(view)
            }

            FOOTER_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.activity_main_menu_footer, parent, false)
                holder = FooterViewHolder(view)
            }
        }
        // getItemViewType returns only the two known types, so one branch above always assigns
        // holder.
        return holder!!
    }

    private fun bindMenuItem(holder: MenuItemViewHolder, position: Int) {
        (getItem(position) as MainMenuItem?)?.let { mainMenuItem ->
            holder.titleView.setText(mainMenuItem.title)
            holder.imageView.setImageDrawable(
                AppUtils.getTintedIcon(holder.imageView.context, mainMenuItem.iconId, R.color.main_color_1)
            )
            holder.cardView.setOnLongClickListener {
                onStartDragListener.onStartDrag(holder)
                // Returning false leaves the long click unconsumed.
                false
            }
            // Set on every bind because recycled holders are rebound to other rows.
            holder.setClickListener(onItemClickListener)
        }
    }

    private fun bindFooter(holder: FooterViewHolder, position: Int) {
        (getItem(position) as FooterItem).let {
            holder.titleView.setText(it.titleRes)
        }
    }

    fun submitItems(dataSet: List<Any>) {
        val list = dataSet.toMutableList()
        // For example, two items become three rows with the footer last, while three or more items
        // get no footer.
        if (list.size < 3) {
            list.add(footerItem)
        }
        differ.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ITEM_VIEW_TYPE -> bindMenuItem(holder as MenuItemViewHolder, position)
            FOOTER_VIEW_TYPE -> bindFooter(holder as FooterViewHolder, position)
        }
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * Out-of-range positions yield null, so bindMenuItem then binds nothing.
     */
    fun getItem(position: Int): Any? = differ.currentList.getOrNull(position)

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is FooterItem) FOOTER_VIEW_TYPE else ITEM_VIEW_TYPE
    }

    class FooterItem(@StringRes val titleRes: Int)
}
