/*
 * Keeps the group's favorites as a read-only list that setItems replaces as a whole and then
 * redraws. saveState and restoreState carry that list through a Bundle as parcelables, so the rows
 * survive recreation. Each bound row shows its title rendered from HTML, the link type's label and
 * icon, and the favorite's color. Its click and long-click handlers are tied to the favorite at
 * that position.
 */
package wd

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.core.AnalyticsHelper
import app.core.AppLinkRouter
import app.core.ViewUtils
import ru.torlenia.R
import ru.torlenia.models.favorite.Favorite

/**
 * Favorites of one group on the group details screen. A click opens the favorite; a long click
 * offers to remove it from the group through [onRemove].
 */
class FavoriteGroupAdapter(
    private val context: Context,
    private val onRemove: (List<Favorite>) -> Unit
) : RecyclerView.Adapter<FavoriteGroupAdapter.ViewHolder>() {

    /**
     * Starts empty, so no rows show until setItems or restoreState supplies a list.
     */
    private var items: List<Favorite> = emptyList()

    fun setItems(items: List<Favorite>) {
        this.items = items
        // The whole list is swapped without a diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun saveState(outState: Bundle) {
        // Copied into an ArrayList because the Bundle call takes one. This compiles only because
        // Favorite is Parcelable.
        outState.putParcelableArrayList(KEY_ITEMS, ArrayList(items))
    }

    fun restoreState(savedInstanceState: Bundle) {
        // A bundle without the key leaves the current items as they are.
        savedInstanceState.getParcelableArrayList<Favorite>(KEY_ITEMS)?.let { setItems(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_favorite_main, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = ViewUtils.fromHtml(item.title)
        holder.type.setText(item.link.type.titleId)
        holder.icon.setImageResource(item.link.type.iconId)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // favorite's color must be a form such as "#FF0000".
        holder.color.setBackgroundColor(Color.parseColor(item.color))
        holder.itemView.setOnClickListener {
            val intent = AppLinkRouter.createFavoriteIntent(context, item, AnalyticsHelper.FromType.FAVORITE)
            // A favorite whose link yields no intent shows a short error toast instead of opening.
            if (intent != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, R.string.error_deep_link_open, Toast.LENGTH_SHORT).show()
            }
        }
        holder.itemView.setOnLongClickListener { view ->
            val popup = PopupMenu(context, view)
            popup.menu.add(R.string.dialog_button_remove).setOnMenuItemClickListener {
                // The removal goes to the caller as a one-element list. This adapter's list
                // changes only when the caller passes a new one to setItems.
                onRemove(listOf(item))
                true
            }
            popup.show()
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val type: TextView = itemView.findViewById(R.id.tv_type)
        val icon: ImageView = itemView.findViewById(R.id.icon_type)
        val color: View = itemView.findViewById(R.id.v_color)
    }

    private companion object {
        const val KEY_ITEMS = "adapter.favorites"
    }
}
