/*
 * Binds Association objects to rows showing a logo, name and description. setItems swaps in the
 * new list and redraws every row, and each row's click hands its current position to the callback
 * given to the constructor.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torlenia.R
import ru.torlenia.models.Association

/**
 * Rows of the associations list. A click passes the row's position to [onClick].
 */
class AssociationsAdapter(
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<AssociationsAdapter.ViewHolder>() {

    private var items: List<Association> = emptyList()

    fun setItems(items: List<Association>) {
        // The list is kept as given, not copied.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_association, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.description.text = item.description
        // Glide is tied to the ImageView, so a recycled row's earlier load is dropped when the new
        // one starts.
        Glide.with(holder.logo).load(item.logoUrl).into(holder.logo)
        // bindingAdapterPosition is read at click time, so onClick may get NO_POSITION (-1) if the
        // row is being removed.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.iv_association_logo)
        val name: TextView = itemView.findViewById(R.id.tv_association_name)
        val description: TextView = itemView.findViewById(R.id.tv_association_description)
    }
}
