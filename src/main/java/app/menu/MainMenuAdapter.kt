/*
 * RecyclerView adapter that shows menu items as cards, with an optional footer row. submitItems
 * copies the given list and appends the footer when it is short. It then hands the list to
 * AsyncListDiffer, which computes changes and updates the adapter; every position lookup reads the
 * differ's current list. getItemViewType marks FooterItem rows as FOOTER, and creation and binding
 * dispatch on that type. A tap reports the holder's adapter position to the click callback, and a
 * long press on a card asks the drag listener to start a drag.
 */
package app.menu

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
import app.core.AppUtils
import app.drag.OnStartDragListener
import ru.torlenia.R
import ru.torlenia.models.bookmarks.MainMenuItem

class MainMenuAdapter(
    private val onStartDragListener: OnStartDragListener, private val onItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One footer instance is reused for every submission.
     */
    private val footerItem = FooterItem(R.string.main_menu_footer)
    private val asyncDiff = AsyncListDiffer<Any>(this, MainMenuDiffCallback())

    private class MainMenuDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Identity uses the same test as content, so two rows match only when both are
            // MainMenuItem with equal id.
            return areContentsTheSame(oldItem, newItem)
        }

        // Any pair that includes the footer counts as different, so the footer row is removed and
        // inserted again on each submission.
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is MainMenuItem && newItem is MainMenuItem && oldItem.id == newItem.id
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var titleView: TextView = itemView.findViewById(R.id.menu_item_title)
        var iconView: ImageView = itemView.findViewById(R.id.menu_item_image)
        var cardView: CardView = itemView.findViewById(R.id.card_view)

        init {
            itemView.tag = itemView
            itemView.setOnClickListener(this)
        }

        var clickListener: ((Int) -> Unit)? = null

        override fun onClick(v: View) {
            // The position is read at tap time rather than bind time, so moves after binding are
            // reflected.
            clickListener?.invoke(adapterPosition)
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.footer_title)
    }

    internal class FooterItem(@param:StringRes var titleResId: Int)

    private fun bindFooter(holder: FooterViewHolder, position: Int) {
        /**
         * getItemViewType routes only FooterItem positions here, so the cast matches the list
         * entry.
         */
        val footer = getItem(position) as FooterItem?
        holder.titleView.setText(footer!!.titleResId)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = getItem(position) as MainMenuItem?
        if (item != null) {
            holder.titleView.text = item.title
            holder.iconView.setImageDrawable(
                AppUtils.getTintedIcon(
                    holder.iconView.context, item.iconId, R.color.main_color_1
                )
            )
            // A long press on the card hands this holder to the drag listener.
            holder.cardView.setOnLongClickListener { v ->
                onItemLongClick(holder, v)
                // Returning false leaves the long click unconsumed.
                false
            }
            // The callback is set on every bind, because holders are recycled.
            holder.clickListener = onItemClickListener
        }
    }

    private fun onItemLongClick(holder: ItemViewHolder, v: View): Boolean {
        onStartDragListener.onStartDrag(holder)
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            ViewType.ITEM -> holder = ItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_bookmark, parent, false
                )
            )
            ViewType.FOOTER -> holder = FooterViewHolder(
                inflater.inflate(
                    R.layout.activity_main_menu_footer, parent, false
                )
            )
        }
        // getItemViewType only yields ITEM or FOOTER, so one of the two branches has always
        // assigned the holder.
        return holder!!
    }

    internal fun getItem(position: Int): Any? {
        // getOrNull gives null for a position outside the current list instead of throwing.
        return asyncDiff.currentList.getOrNull(position)
    }

    fun submitItems(dataSet: List<Any>) {
        val items = dataSet.toMutableList()
        // short lists get a footer appended
        if (items.size < 3) {
            items.add(footerItem)
        }
        asyncDiff.submitList(items)
    }

    override fun getItemCount(): Int {
        return asyncDiff.currentList.size
    }

    /**
     * Anything that is not a FooterItem, including null for a position out of range, is treated as
     * a menu item row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is FooterItem) {
            ViewType.FOOTER
        } else {
            ViewType.ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ViewType.ITEM -> bindItem(holder as ItemViewHolder, position)
            ViewType.FOOTER -> bindFooter(holder as FooterViewHolder, position)
        }
    }

    companion object ViewType {
        const val ITEM = 0
        const val FOOTER = 1
    }
}
